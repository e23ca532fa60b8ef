// Stands in for J2V8's com.eclipsesource.v8.utils.MemoryManager: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** Tracks the values made on a runtime from its creation on, and releases them all at once. */
public class MemoryManager {

    private final Set<V8Value> values = new LinkedHashSet<V8Value>();
    private boolean released;

    public MemoryManager(V8 v8) {
        v8.memoryManager = this;
    }

    public void track(V8Value value) {
        if (!released) {
            values.add(value);
        }
    }

    public void untrack(V8Value value) {
        values.remove(value);
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        for (V8Value value : new ArrayList<V8Value>(values)) {
            value.release();
        }
        values.clear();
    }
}
