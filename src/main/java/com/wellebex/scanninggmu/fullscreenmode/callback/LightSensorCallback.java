package com.wellebex.scanninggmu.fullscreenmode.callback;

/** The light sensor's verdict on the surroundings, at each reading. */
public interface LightSensorCallback {

    void checkLight();

    void checkDark();
}
