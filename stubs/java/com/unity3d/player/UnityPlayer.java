// Stand-in for the Unity engine's player class (Unity is an engine and is not rebuilt): it holds
// the activity the engine runs in and takes the messages the Android side sends to engine objects,
// handing each to the listener that plays the engine's part (the start command, a test), or
// printing it when none is set.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public interface MessageListener {
        void onMessage(String gameObject, String method, String message);
    }

    public static MessageListener listener;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        MessageListener l = listener;
        if (l != null) {
            l.onMessage(gameObject, method, message);
        } else {
            System.out.println("[unity] " + gameObject + "." + method + " " + message);
        }
    }
}
