// Stands in for J2V8's com.eclipsesource.v8.V8Array: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

public class V8Array extends V8Object {

    V8Array(V8 v8, Object js) {
        super(v8, js);
    }

    public int length() {
        checkReleased();
        return ((Number) ((Scriptable) js).get("length", (Scriptable) js)).intValue();
    }

    public Object get(int index) {
        checkReleased();
        return v8.toJava(((Scriptable) js).get(index, (Scriptable) js));
    }

    public V8Object getObject(int index) {
        return (V8Object) get(index);
    }

    Object[] toArgs() {
        Object[] args = new Object[length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ((Scriptable) js).get(i, (Scriptable) js);
        }
        return args;
    }
}
