// Stand-in for the native smash task's shared state (see CameraDisplay): the reason the last
// detection failed.
package com.ss.android.bytedcert.labcv.smash.task;

public class TaskState {
    public static String failReason = "";
}
