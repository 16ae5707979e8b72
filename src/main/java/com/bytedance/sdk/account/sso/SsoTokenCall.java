/*
 * Requests token details for an access token from a caller-given host and turns the reply into a
 * TokenInfo that is then reported as a monitoring event. create builds the request and the
 * constructor hands it to BaseApiCall. The parse hooks store their result in the shared tokenInfo
 * field, and createResponse returns that same object through buildTokenInfo with the request URL
 * and log id stamped on. The parsed object is returned only if a parse hook has run before
 * createResponse; otherwise a fresh TokenInfo is built from the boolean alone. onResponse passes
 * the result on to reportTokenInfo.
 */
package com.bytedance.sdk.account.sso;

import android.content.Context;

import com.bytedance.sdk.account.AccountCallback;
import com.bytedance.sdk.account.AccountConstants2;
import com.bytedance.sdk.account.api.call.AccountCall;
import com.bytedance.sdk.account.api.response.TokenInfo;
import com.bytedance.sdk.account.execute.ApiRequest;
import com.bytedance.sdk.account.execute.ExecuteParams;
import com.bytedance.sdk.account.impl.BaseApiCall;
import com.bytedance.sdk.account.monitor.EventMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SsoTokenCall extends BaseApiCall {

    // Hot-fix hook consulted by every PatchProxy.proxy call below
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced with a new object by each parse hook, so fields from an earlier parse do not carry
     * over, then read and updated by buildTokenInfo.
     */
    private TokenInfo tokenInfo;

    @Override
    public void onResponse(AccountCall accountCall) {
        // A non-null patch result means the patch has handled the call, so the default reporting
        // is skipped.
        if (PatchProxy.proxy(new Object[]{accountCall}, this, changeQuickRedirect, false, "1294194f51ff9d909cd3b4d2c4eb1b89") != null) {
            return;
        }
        // The cast holds because createResponse returns buildTokenInfo's TokenInfo unless a patch
        // supplies some other result.
        reportTokenInfo((TokenInfo) accountCall);
    }

    @Override
    protected AccountCall createResponse(boolean z, ExecuteParams executeParams) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the patch argument
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), executeParams}, this, changeQuickRedirect, false, "0804aef9d276bdececccd2ee1bad2c69");
        return (AccountCall) (proxy != null ? proxy.result : buildTokenInfo(z, executeParams));
    }

    public SsoTokenCall(Context context, ApiRequest apiRequest, AccountCallback<TokenInfo> accountCallback) {
        super(context, apiRequest, accountCallback);
    }

    public static SsoTokenCall create(Context context, String str, String str2, Map<String, String> map, AccountCallback<TokenInfo> accountCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, map, accountCallback}, null, changeQuickRedirect, true, "2a70859c6119e6c4ba437690008c687d");
        if (proxy != null) {
            return (SsoTokenCall) proxy.result;
        }
        // str is only the host and the scheme is prefixed here. The fixed access_token and
        // ignore-common-param entries are set before the caller's map is added.
        ApiRequest apiRequest = new ApiRequest.ApiRequestBuilder().url("https://" + str + AccountConstants2.TOKEN_INFO_PATH).param("access_token", str2).param("account_sdk_ignore_common_param", "1").params(map).build();
        return new SsoTokenCall(context, apiRequest, accountCallback);
    }

    protected TokenInfo buildTokenInfo(boolean z, ExecuteParams executeParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), executeParams}, this, changeQuickRedirect, false, "0804aef9d276bdececccd2ee1bad2c69");
        if (proxy != null) {
            return (TokenInfo) proxy.result;
        }
        // The object is created here only when no parse hook has run, and z then becomes the
        // TokenInfo constructor flag.
        if (this.tokenInfo == null) {
            this.tokenInfo = new TokenInfo(z);
        }
        // These values are written on every call, overwriting earlier ones, even on an object that
        // a parse hook filled.
        this.tokenInfo.requestUrl = executeParams.requestUrl;
        this.tokenInfo.logId = executeParams.logId;
        return this.tokenInfo;
    }

    @Override
    protected void parseSimpleToken(JSONObject jSONObject, JSONObject jSONObject2) {
        if (PatchProxy.proxy(new Object[]{jSONObject, jSONObject2}, this, changeQuickRedirect, false, "3c2c0a73933816a56aa1af0a8f2a02f9") != null) {
            return;
        }
        // The simple-token path keeps only the raw JSON and uses the false flag, unlike
        // parseOpenToken.
        this.tokenInfo = new TokenInfo(false);
        this.tokenInfo.rawResult = jSONObject;
    }

    @Override
    protected void parseOpenToken(JSONObject jSONObject, JSONObject jSONObject2) throws Exception {
        JSONArray optJSONArray;
        if (PatchProxy.proxy(new Object[]{jSONObject, jSONObject2}, this, changeQuickRedirect, false, "389b2b8f018ffbe7929f3e14d4da4b81") != null) {
            return;
        }
        this.tokenInfo = new TokenInfo(true);
        this.tokenInfo.rawResult = jSONObject;
        // With no second object, clientKey, openId and scopes keep TokenInfo's defaults.
        if (jSONObject2 == null) {
            return;
        }
        // optString gives an empty string, not null, when the key is absent.
        this.tokenInfo.clientKey = jSONObject2.optString("client_key");
        this.tokenInfo.openId = jSONObject2.optString("open_id");
        // A missing or empty array leaves scopes unset rather than storing an empty list.
        if ((optJSONArray = jSONObject2.optJSONArray("scopes")) == null || optJSONArray.length() <= 0) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < optJSONArray.length(); i++) {
            // A JSONException from getString leaves this method through its throws clause before
            // scopes is assigned.
            arrayList.add(optJSONArray.getString(i));
        }
        this.tokenInfo.scopes = arrayList;
    }

    public void reportTokenInfo(TokenInfo tokenInfo) {
        if (PatchProxy.proxy(new Object[]{tokenInfo}, this, changeQuickRedirect, false, "5269090277ceb20146a7b8f68522fd27") != null) {
            return;
        }
        // extraInfo comes from BaseApiCall, and the two middle arguments are passed as null.
        EventMonitor.report("passport_open_token_info", null, null, tokenInfo, this.extraInfo);
    }
}
