/*
 * Registers itself for the default light sensor when constructed and keeps the latest reading in
 * lightValue. That value stays -1 until an event arrives, and stays there if the device has no
 * light sensor.
 */
package pritalia;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;

public class LightSensor implements SensorEventListener {
    public static ChangeQuickRedirect patchRedirect;
    public float lightValue;
    public SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public LightSensor(Context context) {
        this.lightValue = -1.0f;
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // Sensor type 5 is Android's light sensor, and rate 0 requests the fastest delivery.
        Sensor lightSensor = this.sensorManager.getDefaultSensor(5);
        if (lightSensor != null) {
            this.sensorManager.registerListener(this, lightSensor, 0);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        this.lightValue = event.values[0];
    }
}
