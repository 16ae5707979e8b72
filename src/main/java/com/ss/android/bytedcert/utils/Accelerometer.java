/*
 * Tracks the latest accelerometer reading between `start` and `stop`, storing it in `lastValues`.
 * The sensor is looked up through the compliance `HardwareAbility`, so without one, without a
 * sensor service, or without a sensor, nothing registers.
 */
package com.ss.android.bytedcert.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.ablity.HardwareAbility;

/**
 * Listens to the accelerometer while a liveness screen runs; the sensor is found through the
 * compliance HardwareAbility. A device without the sensor just gets no readings.
 */
public class Accelerometer implements SensorEventListener {

    private final SensorManager sensorManager;
    /**
     * True only after a successful `registerListener`; this blocks double registration and makes
     * `stop` a no-op otherwise.
     */
    private boolean started;
    public float[] lastValues;

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        HardwareAbility compliance = CertManager.getInstance().getCompliance();
        if (started || sensorManager == null || compliance == null) {
            return;
        }
        Sensor sensor = compliance.getDefaultSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // A failed registration leaves `started` false, so a later `start` tries again.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Cloned because Android may reuse the event object and its array for later readings.
        lastValues = event.values.clone();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
