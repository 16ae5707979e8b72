package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

/**
 * The game's info as the SDK server keeps it for this app and channel.
 */
public interface IGameInfoService extends IModuleApi {
    /** Success carries the server's data; failure carries {code, message}. */
    void fetchGameInfo(ICallback<JSONObject> callback);
}
