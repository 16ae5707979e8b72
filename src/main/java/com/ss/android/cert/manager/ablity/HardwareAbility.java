package com.ss.android.cert.manager.ablity;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;

/**
 * 与硬件相关的能力：相机、传感器、录音、权限申请等
 */
public interface HardwareAbility {

    /**
     * Hardware calls go through this interface so CertManager can switch between the default
     * DeviceHardwareProxy and a loaded adapter.
     */
    void requestPermissions(Activity activity, String[] permissions, int requestCode);

    Camera openCamera();

    Camera openCamera(int id);

    void releaseCamera(Camera camera);

    void startRecord(AudioRecord record);

    void stopRecord(AudioRecord record);

    void releaseRecord(AudioRecord record);

    Sensor getDefaultSensor(SensorManager manager, int type);

}
