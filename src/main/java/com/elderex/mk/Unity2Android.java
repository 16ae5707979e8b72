package com.elderex.mk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Unity 与 Android 之间的通道：取 Unity 当前运行的 Activity，并向 Unity 场景里的对象发消息
 * (object 为对象名，method 为其脚本方法名，arg 为唯一的字符串参数)。
 */
public class Unity2Android {

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public static void callUnity(String object, String method, String arg) {
        UnityPlayer.UnitySendMessage(object, method, arg);
    }
}
