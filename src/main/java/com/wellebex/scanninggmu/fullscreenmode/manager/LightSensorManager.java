/*
 * Runs one shared light-sensor listener and turns each reading into a dark or light verdict. start
 * registers on the default light sensor after stop has dropped any earlier registration, and stop
 * unregisters. Readings below DARK_LUX call checkDark and all others call checkLight, on the
 * callback that was set last. Callback and registration are set apart, so the callback can be set
 * before or after start.
 */
package com.wellebex.scanninggmu.fullscreenmode.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.wellebex.scanninggmu.fullscreenmode.callback.LightSensorCallback;

/** Reads the light sensor and tells the callback dark (below {@link #DARK_LUX}) or light; no sensor, no calls. */
public class LightSensorManager implements SensorEventListener {
    static final float DARK_LUX = 10f;
    private static final LightSensorManager instance = new LightSensorManager();

    private SensorManager sensorManager;
    private LightSensorCallback callback;

    public static LightSensorManager getInstance() {
        return instance;
    }

    public void setLightSensorCallback(LightSensorCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        // Dropping any earlier registration first keeps only one registration active.
        stop();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The field is read once, so the null check and the call use the same callback even if it
        // is replaced meanwhile.
        LightSensorCallback current = callback;
        if (current == null) {
            return;
        }
        // values[0] is the lux reading: 9.5 calls checkDark, and 10 or more calls checkLight.
        // Every reading makes a call, not only a change of verdict.
        if (event.values[0] < DARK_LUX) {
            current.checkDark();
        } else {
            current.checkLight();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
