/*
 * The host's AppLog. It is set up with a context, an InitConfig and an activity. It then gives
 * device and user ids, takes header info and user ids, and adds common params either to a URL or
 * into a map. It records events in two ways: raw through the onEventV3 overloads, or through the
 * ready-made game events for register, login, payment, level and play.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ISessionObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.event.IEventHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The host's AppLog: ids, header, events and the game events built on them. */
public interface AppLogDelegate {
    /**
     * Takes the InitConfig that getInitConfig later returns, with the context and an activity.
     */
    void init(Context context, InitConfig config, Activity resumeActivity);

    InitConfig getInitConfig();

    void setActiveCustomParams(IActiveCustomParamsCallback callback);

    /**
     * AppLogService.getDid and getIid forward to this and to getIid.
     */
    String getDid();

    String getIid();

    String getSsid();

    String getAppId();

    String getUdid();

    String getClientUdid();

    void setUserUniqueID(String id);

    String getUserUniqueID();

    String getOpenUdid();

    /**
     * Takes the user id as a long, while getUserID gives it back as a String.
     */
    void setUserID(long id);

    String getUserID();

    void setExternalAbVersion(String version);

    void setEncryptAndCompress(boolean encryptAndCompress);

    boolean getEncryptAndCompress();

    /**
     * Takes header values as Object; AppLogService widens its string map to fit.
     */
    void setHeaderInfo(Map<String, Object> custom);

    /**
     * Returns the URL with the common params added at the given Level; AppLogService always passes
     * Level L1 and the SDK context.
     */
    String addNetCommonParams(Context context, String url, boolean isApi, Level level);

    /**
     * The map form of addNetCommonParams: it returns nothing and takes the params map to fill, not
     * a URL.
     */
    void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level);

    /**
     * Three onEventV3 overloads: the event name alone, the name with JSON params, or the name and
     * params with an int eventType.
     */
    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);

    void onEventV3(String event, JSONObject params, int eventType);

    /**
     * AppLogService.flush forwards here.
     */
    void flush();

    void setUserAgent(String ua);

    void addDataObserver(IDataObserver dataObserver);

    void addSessionHook(ISessionObserver hook);

    void setEventHandler(IEventHandler handler);

    /**
     * Register, login and account-access events each carry a method or type string and whether the
     * step succeeded.
     */
    void onEventRegister(String method, boolean isSuccess);

    void onEventLogin(String method, boolean isSuccess);

    void onEventAccessAccount(String accountType, boolean isSuccess);

    void onEventCreateGameRole(String gameRoleId);

    void onEventViewContent(String contentType, String contentName, String contentId);

    void onEventAddToFavorite(String contentType, String contentName, String contentId, int contentNumber, boolean isSuccess);

    void onEventAddCart(String contentType, String contentName, String contentId, int contentNumber, boolean isSuccess);

    void onEventQuest(String questId, String questType, String questName, int questNo, boolean isSuccess, String description);

    void onEventUpdateLevel(int level);

    void onEventAccessPaymentChannel(String paymentChannel, boolean isSuccess);

    /**
     * Counts and amounts are ints; currencyAmount is a whole number in the given currency.
     */
    void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                         String paymentChannel, String currency, boolean isSuccess, int currencyAmount);

    /**
     * isVirtualCurrency chooses between the virtualCurrency and currency strings that are passed
     * with it.
     */
    void onEventCheckOut(String contentType, String contentName, String contentId, int contentNumber,
                         boolean isVirtualCurrency, String virtualCurrency, String currency, boolean isSuccess,
                         int currencyAmount);

    /**
     * Like the other play events below, this one takes an extra HashMap of params beside its fixed
     * arguments.
     */
    void levelUp(int lev, int getExp, String method, int aflev, HashMap<String, Object> otherParams);

    void startPlay(String ectypeName, HashMap<String, Object> otherParams);

    /**
     * result takes one of IAppLogWhalerGameHelper's values: uncompleted, success or fail.
     */
    void endPlay(String ectypeName, String result, int duration, HashMap<String, Object> otherParams);

    void getCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams);

    void costCoins(String coinType, String method, int coinNum, HashMap<String, Object> otherParams);
}
