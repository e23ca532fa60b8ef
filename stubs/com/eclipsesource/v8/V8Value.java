// Stands in for J2V8's com.eclipsesource.v8.V8Value: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8;

public abstract class V8Value {

    protected V8 v8;
    private boolean released;

    V8Value(V8 v8) {
        this.v8 = v8;
        if (v8 != null && v8.memoryManager != null) {
            v8.memoryManager.track(this);
        }
    }

    public boolean isReleased() {
        return released || (v8 != null && v8 != this && v8.isReleased());
    }

    public void release() {
        released = true;
        if (v8 != null && v8.memoryManager != null) {
            v8.memoryManager.untrack(this);
        }
    }

    void checkReleased() {
        if (isReleased()) {
            throw new IllegalStateException("Object released");
        }
    }
}
