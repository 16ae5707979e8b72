/*
 * Indirection over SensorManager: sensor lookup, listener registration and unregistration go
 * through an implementation of this interface instead of direct SensorManager calls.
 */
package com.bytedance.common.interfaze;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public interface SensorAccessor {

  Sensor getSensor(SensorManager sensorManager, int type);

  boolean registerListener(SensorManager sensorManager,
                           SensorEventListener sensorEventListener,
                           Sensor sensor,
                           int sensorDelay);

  void unregisterListener(SensorManager sensorManager,
                          SensorEventListener sensorEventListener,
                          Sensor sensor);
}
