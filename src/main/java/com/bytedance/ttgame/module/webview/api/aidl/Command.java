package com.bytedance.ttgame.module.webview.api.aidl;

import android.content.Context;

import java.util.Map;

/**
 * An action a web page asks the app for, by name, with its parameters.
 */
public interface Command {
    String name();

    Map execute(Context context, Map params);
}
