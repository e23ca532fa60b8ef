// Stands in for J2V8's com.eclipsesource.v8.V8, the runtime: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino, interpreted, in ES6 mode. Like
// J2V8's runtime it is used on the thread that created it.
package com.eclipsesource.v8;

import com.eclipsesource.v8.utils.MemoryManager;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class V8 extends V8Object {

    public MemoryManager memoryManager;

    private V8() {
        super(null, null);
        v8 = this;
        Context cx = enter();
        try {
            js = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** Runs a script; a script error is thrown as an unchecked RhinoException. */
    public Object executeScript(String script) {
        checkReleased();
        Context cx = enter();
        try {
            return toJava(cx.evaluateString((Scriptable) js, script, "script", 1, null));
        } finally {
            Context.exit();
        }
    }

    public boolean executeBooleanScript(String script) {
        Object result = executeScript(script);
        if (!(result instanceof Boolean)) {
            throw new IllegalStateException("Not a boolean result: " + result);
        }
        return (Boolean) result;
    }

    public void close() {
        release();
    }

    public void release(boolean reportMemoryLeaks) {
        release();
    }

    /** JS value to Java: undefined is not null, integral numbers are Integers, objects are wrapped. */
    Object toJava(Object value) {
        if (value == Scriptable.NOT_FOUND || Undefined.isUndefined(value)) {
            return UNDEFINED;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == (int) d ? (Object) (int) d : (Object) d;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Function) {
            return new V8Function(this, value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(this, value);
        }
        if (value instanceof Scriptable) {
            return new V8Object(this, value);
        }
        return value;
    }

    static Object toJs(Object value) {
        return value instanceof V8Object ? ((V8Object) value).js : value;
    }
}
