/*
 * A push service for tokens. It saves tokens per int type and reads them back as one token, a
 * per-type token, a pair or a triple. It checks whether a token is valid, present or already sent,
 * reports and sends tokens with a Context, and registers third-party push. It also attaches a
 * Service and decodes byte arrays, optionally compressed, to JSON or strings.
 */
package com.bytedance.push.interfaze;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Pair;

import com.bytedance.push.BasePushService;
import com.bytedance.push.third.ThirdPartyPush;
import com.ss.android.push.Triple;
import com.ss.android.pushmanager.PushDefaults;

import java.io.IOException;
import java.util.zip.DataFormatException;

import org.json.JSONObject;

public interface PushTokenManager extends BasePushService {
    /**
     * This value comes from PushDefaults when the interface is initialised, so it is not a
     * compile-time constant and is not inlined into callers.
     */
    public static final String DEFAULT_TOKEN_TAG = PushDefaults.getDefaultTag();
    public static final String SS_PUSH_TAG = "ss_push";
    public static final String TOKEN_SENT_KEY = "push_token_sent";

    void attachService(Service service);

    JSONObject decodeJson(byte[] data, boolean compressed) throws DataFormatException, IOException;

    String decodeString(int type, byte[] data, boolean compressed) throws DataFormatException, IOException;

    String getDeviceId();

    Pair<String, String> getPairForType(int type);

    String getToken();

    String getTokenForType(Context context, int type);

    Triple<String, String, String> getTokenPair();

    boolean hasToken(Context context, String token);

    boolean isActivityVisible(Activity activity);

    boolean isTokenSent(String token);

    boolean isTokenValid(Context context);

    void registerThirdParty(Context context, ThirdPartyPush thirdPartyPush);

    void reportToken(Context context, int type, String token);

    void saveToken(int type, String token, String extra);

    void sendTokenJson(Context context, String token, JSONObject extra);

    void sendTokenRequest(Context context, String token, int type, String extra);
}
