// Stands in for J2V8's com.eclipsesource.v8.V8Function: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    V8Function(V8 v8, Object js) {
        super(v8, js);
    }

    /** A null receiver calls with the global object as this; null parameters pass no arguments. */
    public Object call(V8Object receiver, V8Array parameters) {
        checkReleased();
        Scriptable scope = (Scriptable) v8.js;
        Context cx = V8.enter();
        try {
            Object result = ((Function) js).call(cx, scope, receiver == null ? scope : (Scriptable) receiver.js,
                    parameters == null ? new Object[0] : parameters.toArgs());
            return v8.toJava(result);
        } finally {
            Context.exit();
        }
    }
}
