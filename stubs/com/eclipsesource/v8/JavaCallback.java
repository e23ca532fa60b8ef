// Stands in for J2V8's com.eclipsesource.v8.JavaCallback: J2V8 is not served for this host
// (see README.md), so this replacement runs the scripts on Rhino.
package com.eclipsesource.v8;

public interface JavaCallback {

    Object invoke(V8Object receiver, V8Array parameters);
}
