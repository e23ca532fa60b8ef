// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), which no registry serves:
// told when the user leaves the auth page with the back key.
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {
    void onBackPressed();
}
