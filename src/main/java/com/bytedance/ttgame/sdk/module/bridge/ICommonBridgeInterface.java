package com.bytedance.ttgame.sdk.module.bridge;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * A bridge a dynamic page calls by name: its events, with their parameters and a result callback,
 * and the activity results it may consume.
 */
public abstract class ICommonBridgeInterface {
    public abstract String getName();

    public abstract void onBridgeCalled(String eventName, HashMap<?, ?> eventParam, IResultCallback callback);

    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
