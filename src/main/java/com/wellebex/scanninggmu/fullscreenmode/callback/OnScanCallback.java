package com.wellebex.scanninggmu.fullscreenmode.callback;

import android.graphics.Bitmap;

/** What the scan view tells its page, on the main thread. */
public interface OnScanCallback {

    /** A code was chosen: its text and a grey thumbnail of the frame it was read from. */
    void onScanSuccess(String resultTxt, Bitmap barcodeBmp);

    /** Several codes were found: scanning stops while the user picks one of their markers. */
    void onStopScan();

    void onRestartScan();

    /** The camera could not be used. */
    void onFail(String error);
}
