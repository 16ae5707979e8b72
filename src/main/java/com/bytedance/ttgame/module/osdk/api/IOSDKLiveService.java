/*
 * Declares a live-streaming service: feature checks, asynchronous SDK initialization, paged video
 * list requests, room entry with an EnterRoomConfig, play-mode and floating-window control, and
 * room-state listeners. Results of the asynchronous calls arrive through LiveSdkResultCallBack,
 * and room changes arrive as the integer event codes declared here.
 */
package com.bytedance.ttgame.module.osdk.api;

import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface IOSDKLiveService extends IModuleApi {

    /**
     * Feature id to pass to isSupportFeature.
     */
    int LIVESDK_FEATURE_AUDIENCE = 0;

    boolean isSupportFeature(int feature);

    void initLiveSdkService(Context context, LiveSdkResultCallBack<Void> callback);

    boolean isInited();

    class VideoItem {
        public String roomID;
        public String title;
        public String coverURL;
        public String nickname;
        public String avatar;
        public long onlineCount;
    }

    /**
     * For initLiveSdkService T is Void, so onSuccess can only receive null there; failures arrive
     * as a Throwable.
     */
    interface LiveSdkResultCallBack<T> {
        void onSuccess(T result);

        void onFailed(Throwable throwable);
    }

    /**
     * 请求房间对应视频列表
     *
     * @param context        上下文
     * @param roomScene      缺省，比赛是match
     * @param page           页码
     * @param pageSize       一页的数据数量
     * @param resultCallBack 结果回调
     */
    void requestVideos(Context context, String roomScene, int page, int pageSize, LiveSdkResultCallBack<List<VideoItem>> resultCallBack);

    void requestFollowVideos(Context context, LiveSdkResultCallBack<List<VideoItem>> resultCallBack);



    /**
     * Values for setLivingPlayMode and getCurrentLivingPlayMode: 0 is full screen and 1 is the
     * small floating window.
     */
    int LIVE_PLAY_MODE_FULL_SCREEN = 0;
    int LIVE_PLAY_MODE_SMALL_WINDOW = 1;
    /**
     * 设置直播播放模式
     *
     * @param livePlayMode
     * {@link #LIVE_PLAY_MODE_FULL_SCREEN}
     * {@link #LIVE_PLAY_MODE_SMALL_WINDOW}
     */
    void setLivingPlayMode(int livePlayMode);

    /**
     * 设置悬浮窗位置
     *
     * @param x x坐标
     * @param y y坐标
     */
    void setWindowPosition(int x, int y);

    int getCurrentLivingPlayMode();

    boolean isInLivingRoom();

    void closeLivingRoom();

    /**
     * 房间默认场景
     */
    String SCENE_COMMON = "common";

    /**
     * 房间场景：比赛
     */
    String SCENE_MATCH = "match";

    /**
     * Defaults: floating window on with size (0, 0), comment and gift views hidden. extra starts
     * as Collections.emptyMap(), which rejects put, so callers must assign their own map instead
     * of adding entries.
     */
    class EnterRoomConfig {
        /**
         * 是否启用悬浮窗口
         */
        public boolean enableMiniWindows = true;

        /**
         * 直播窗口大小(宽,高)
         */
        public Pair<Integer, Integer> miniWindowSize = new Pair<>(0, 0);

        /**
         * 是否显示评论界面
         */
        public boolean showCommentView = false;

        /**
         * 是否显示礼物界面
         */
        public boolean showGiftView = false;

        /**
         * 房间传入额外参数
         */
        public Map<String, String> extra = Collections.emptyMap();
    }

    /**
     * 进入指定房间
     *
     * @param context    上下文
     * @param roomId     直播房间号
     * @param roomConfig 房间配置
     */
    void enterRoom(Context context, String roomId, EnterRoomConfig roomConfig);


    /**
     * Codes passed to onLivingRoomStateChange, grouped by tens: 10 and 11 for audience enter and
     * leave, 20 and 21 for full-screen show and close, and 22 and 23 for the floating window.
     */
    int EVENT_STATE_AUDIENCE_ENTER = 10;
    int EVENT_STATE_AUDIENCE_LEAVE = 11;
    int EVENT_FULL_SCREEN_SHOW = 20;
    int EVENT_FULL_SCREEN_CLOSE = 21;
    int EVENT_MINI_WINDOW_SHOW = 22;
    int EVENT_MINI_WINDOW_CLOSE = 23;

    interface LiveSdkRoomEventListener {
        /**
         * 监听到直播房间变化
         *
         * @param roomEvent 房间状态
         */
        void onLivingRoomStateChange(int roomEvent);
    }

    /**
     * 注册直播房间状态监听
     *
     * @param listener 状态监听器
     */
    void registerRoomStateListenerV2(LiveSdkRoomEventListener listener);

    /**
     * 取消注册直播房间状态监听
     *
     * @param listener 状态监听器
     */
    void unRegisterRoomStateListenerV2(LiveSdkRoomEventListener listener);
}
