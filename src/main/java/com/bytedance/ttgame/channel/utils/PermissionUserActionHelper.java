package com.bytedance.ttgame.channel.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps what the game says about itself (name, role, server ...) for the permission requests the
 * SDK makes on its behalf.
 */
public class PermissionUserActionHelper {

    static final String SP_NAME = "gsdk_permission";
    static final String KEY_GAME_INFO = "game_info";

    public static void setGameInfo(Context context, JSONObject gameInfo) {
        if (context == null || gameInfo == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_GAME_INFO, gameInfo.toString()).apply();
    }
}
