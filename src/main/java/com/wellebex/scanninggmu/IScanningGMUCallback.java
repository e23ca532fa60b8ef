package com.wellebex.scanninggmu;

/** Told the text of the code that the scan page read (or, when the camera fails, the error text). */
public interface IScanningGMUCallback {

    void scanResultCallback(String result);
}
