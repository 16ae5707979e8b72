package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * What the network layer needs to know of the rest of the SDK: the analytics library's common
 * params and headers, the signed-in user, and the carrier the device is on.
 */
public class TTNetUtil {

    public interface AppLogInfoContext {
        Bundle getCustomHeaders();

        String getAppsFlyerUID(Context context);

        String getAdjustDid();

        String addCommonParams(String url, boolean isApi);
    }

    public interface UserInfoContext {
        String getUserId();
    }

    private static volatile String networkOperator;
    private static volatile AppLogInfoContext appLogInfoContext;
    private static volatile UserInfoContext userInfoContext;

    public static void init(Context context, String operator, SdkConfig config) {
        networkOperator = operator;
    }

    public static void setAppLogInfoContext(AppLogInfoContext context) {
        appLogInfoContext = context;
    }

    public static void setUserInfoContext(UserInfoContext context) {
        userInfoContext = context;
    }

    /** The url with the analytics common params (and the user id once signed in). */
    public static String addCommonParams(String url, boolean isApi) {
        AppLogInfoContext logContext = appLogInfoContext;
        String result = logContext == null ? url : logContext.addCommonParams(url, isApi);
        UserInfoContext user = userInfoContext;
        String userId = user == null ? null : user.getUserId();
        if (result != null && userId != null && !userId.isEmpty() && !result.contains("user_id=")) {
            result = android.net.Uri.parse(result).buildUpon().appendQueryParameter("user_id", userId).build().toString();
        }
        return result;
    }

    /** The mobile country and network code of the carrier, empty when unknown. */
    public static String getNetworkOperator() {
        return networkOperator == null ? "" : networkOperator;
    }
}
