/*
 * Declares the game room service: setup, reporting room state, reading user and friend data,
 * inviting players, creating and joining Aweme groups, and opening or playing Aweme profile pages
 * and game card videos. Most operations return void and hand their outcome to an ICallback typed
 * with a dedicated result bean, so callers get results only through those callbacks. Two members
 * have empty default bodies, so an implementation that does not override them does nothing and
 * never invokes the callback it was given.
 */
package com.bytedance.ttgame.module.gameroom.api;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.gameroom.api.bean.ActivityCard;
import com.bytedance.ttgame.module.gameroom.api.bean.GameFriendListResult;
import com.bytedance.ttgame.module.gameroom.api.bean.GamePlayerInfo;
import com.bytedance.ttgame.module.gameroom.api.bean.GameRoomInvitation;
import com.bytedance.ttgame.module.gameroom.api.bean.GameRoomStatus;
import com.bytedance.ttgame.module.gameroom.api.bean.GameUserInfoResult;
import com.bytedance.ttgame.module.gameroom.api.bean.PlatformCode;
import com.bytedance.ttgame.module.gameroom.api.callback.VideoStateCallback;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeGroupCreateResult;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeGroupInfoResult;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeGroupJoinResult;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeGroupRecommendResult;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeProfileDataResult;
import com.bytedance.ttgame.module.gameroom.api.result.CommonResult;
import com.bytedance.ttgame.module.gameroom.api.result.InvitePlayersResult;

import java.util.List;

/**
 * As an IModuleApi subtype, this contract can be used wherever that framework type is expected;
 * every member is abstract except the two default methods.
 */
public interface IGameRoomService extends IModuleApi {
    
    public abstract void init(Context context, String appId, String channel);
    
    public abstract void initTicketSDK();
    
    public abstract void updateGameRoomState(int platform, String roleId, String serverId, int state, GameRoomStatus roomStatus, ICallback<UploadRoomInfoResult> callback);
    
    /**
     * The full form takes two callbacks, one receiving a GameUserInfoResult and one a plain
     * String, so a string outcome can be reported apart from the typed result.
     */
    public abstract void getUserInfo(int platform, String roleId, PlatformCode platformCode, ICallback<GameUserInfoResult> callback, ICallback<String> extraCallback);
    
    /**
     * The empty default body does not delegate to the five-argument overload, so unless an
     * implementation overrides it the call does no work and the callback is never invoked.
     */
    default public void getUserInfo(int platform, String roleId, PlatformCode platformCode, ICallback<GameUserInfoResult> callback) {
    }
    
    public abstract void getFriendList(int platform, String roleId, PlatformCode platformCode, boolean refresh, int count, String cursor, ICallback<GameFriendListResult> callback);
    
    /**
     * Takes no callback and returns void, so nothing this call produces comes back through this
     * method.
     */
    public abstract void getFriendsActiveStatus(int platform, String roleId, PlatformCode platformCode, List<String> friendIds);
    
    public abstract void getGamePlayerList(int platform, String roleId, ICallback<InvitePlayersResult> callback);
    
    /**
     * Both invite methods take the same room status and invitation beans; this panel variant has
     * no friendId, while inviteFriendDirectly adds one and reports through a different result
     * type.
     */
    public abstract void inviteFriendsFromPanel(Activity activity, int platform, String roleId, String serverId, int type, String title, String description, String extra, GameRoomStatus roomStatus, GameRoomInvitation invitation, ICallback<InviteFromPanelResult> callback);
    
    public abstract void inviteFriendDirectly(Activity activity, int platform, String roleId, String serverId, int type, String friendId, String title, String description, String extra, GameRoomStatus roomStatus, GameRoomInvitation invitation, ICallback<InviteDirectlyResult> callback);
    
    public abstract void createAwemeGroup(String roleId, String serverId, int groupType, String groupName, String groupAvatar, String description, int maxCount, String extra, ICallback<AwemeGroupCreateResult> callback);
    
    public abstract void downloadAweme(Context context);
    
    public abstract void getGroupInfo(String groupId, int groupType, ICallback<AwemeGroupInfoResult> callback);
    
    public abstract void checkJoinGroupState(String groupId, int groupType, String roleId, String serverId, ICallback<AwemeGroupJoinResult> callback);
    
    public abstract void queryAwemeGroupInfo(String groupId, int groupType, String roleId, String serverId, ICallback<AwemeGroupRecommendResult> callback);
    
    public abstract void joinAwemeGroupChat(Activity activity, String groupId, String roleId, String serverId, String extra, int groupType, ICallback<CommonResult> callback);
    
    public abstract void switchVideoOrderMode(Activity activity, String userId, String mode, ICallback<CommonResult> callback);
    
    public abstract void jumpAwemeVideoPage(Activity activity, String videoId, ICallback<CommonResult> callback);
    
    public abstract void jumpAwemePersonalPage(Activity activity, String userId, String secUserId, ICallback<CommonResult> callback);
    
    public abstract void getGameCardData(String userId, String secUserId, int type, ICallback<AwemeProfileDataResult> callback);
    
    public abstract void followAwemeUser(String userId, String secUserId, ICallback<CommonResult> callback);
    
    /**
     * Takes a CommonResult callback plus a separate VideoStateCallback; the ByPosition variant
     * below adds a Pair of integers and is otherwise the same.
     */
    public abstract void playGameCardVideo(Activity activity, String userId, String videoId, int index, ICallback<CommonResult> callback, VideoStateCallback videoStateCallback);
    
    public abstract void playGameCardVideoByPosition(Activity activity, String userId, String videoId, int index, Pair<Integer, Integer> position, ICallback<CommonResult> callback, VideoStateCallback videoStateCallback);
    
    public abstract void closeGameCardVideo(String userId, String videoId, ICallback<CommonResult> callback);
    
    /**
     * Empty default body: an implementation that does not override it ignores the card and never
     * calls back.
     */
    default public void sendGameActivityCard(Activity activity, ActivityCard card, ICallback<CommonResult> callback) {
    }
    
    /**
     * Unlike the other invite methods, this takes no Activity and names the invitee with a
     * GamePlayerInfo object instead of a friend id string.
     */
    public abstract void inviteCampFriend(String roleId, String serverId, GamePlayerInfo playerInfo, GameRoomStatus roomStatus, GameRoomInvitation invitation, ICallback<CommonResult> callback);
}
