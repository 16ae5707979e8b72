// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.mobile.thread.call.aa;
import com.bytedance.sdk.account.mobile.thread.call.c;
import com.bytedance.sdk.account.mobile.thread.call.v;
import com.bytedance.sdk.account.mobile.thread.call.w;

import java.util.Map;

/** The passport's mobile API (impl.d). */
public interface i {
    /** Sends an SMS code of the scene to the phone. */
    void a(String mobile, int scene, int retry, String ticket, int unbindExist, int autoRead,
           String captcha, String sharkTicket, Map<String, ?> extra, v callback);

    /** Checks an SMS code sent to the current account's phone; the answer carries a ticket. */
    void a(String code, int scene, boolean needTicket, aa callback);

    void a(String code, int scene, boolean needTicket, int retry, String captcha, aa callback);

    /** Logs in with the phone and the SMS code sent to it. */
    void a(String mobile, String code, String captcha, c callback);

    /** Moves the current account to a new phone, proven by its SMS code and that code's sms token. */
    void a(String mobile, String code, String captcha, String smsToken, c callback);

    /** Sets the current account's password. */
    void a(String password, String captcha, w callback);
}
