// Stands in for J2V8's com.eclipsesource.v8.V8Object: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class V8Object extends V8Value {

    /** JS undefined as Java sees it: not null, its text is "undefined". */
    static final V8Object UNDEFINED = new V8Object(null, Undefined.instance);

    Object js;

    public V8Object(V8 v8) {
        this(v8, null);
        Context cx = V8.enter();
        try {
            js = cx.newObject((Scriptable) v8.js);
        } finally {
            Context.exit();
        }
    }

    V8Object(V8 v8, Object js) {
        super(v8);
        this.js = js;
    }

    public V8Object add(String key, V8Object value) {
        checkReleased();
        ScriptableObject.putProperty((Scriptable) js, key, V8.toJs(value));
        return this;
    }

    public V8Object getObject(String key) {
        checkReleased();
        return (V8Object) v8.toJava(ScriptableObject.getProperty((Scriptable) js, key));
    }

    /** Defines a JS function on this object that calls back into Java. */
    public V8Object registerJavaMethod(final JavaCallback callback, String name) {
        checkReleased();
        Scriptable scope = (Scriptable) v8.js;
        BaseFunction function = new BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
            @Override
            public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                V8Object receiver = new V8Object(v8, thisObj);
                V8Array parameters = new V8Array(v8, cx.newArray(s, args));
                try {
                    return V8.toJs(callback.invoke(receiver, parameters));
                } finally {
                    receiver.release();
                    parameters.release();
                }
            }
        };
        ScriptableObject.putProperty((Scriptable) js, name, function);
        return this;
    }

    @Override
    public String toString() {
        V8.enter();
        try {
            return Context.toString(js);
        } finally {
            Context.exit();
        }
    }
}
