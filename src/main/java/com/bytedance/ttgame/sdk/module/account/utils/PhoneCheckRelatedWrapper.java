/*
 * Checks and formats phone number input. isPhoneNumber reads a flag from preferences to choose
 * between a quick prefix-and-length test and the configured regex, and only the regex path logs
 * its result and elapsed time through sendCheckPhoneNumberSegment. formatPhoneNumber regroups an
 * EditText's text as 3, 4 and 4 characters while keeping the cursor in place, with the given
 * TextWatcher detached during the rewrite.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckRelatedWrapper {
    private static final String TAG = "gsdk_account_phone_check_related_wrapper";
    public static final String BSDK_CHECK_PHONE_NUMBER_SEGMENT = "check_phone_number_segment";

    /**
     * 是否是手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        final long beginTime=System.currentTimeMillis();
        if (!isPhoneNumCheckActive()) {
            // With checking off, any 11-character string starting with 1 passes, and nothing is
            // logged.
            return phoneNumber.startsWith("1") && phoneNumber.length()==11;
        }
        final boolean isSuccess=phoneNumber.matches(AccountConstants.AuthConfig.phoneNumReg);
        sendCheckPhoneNumberSegment(isSuccess,(System.currentTimeMillis()-beginTime));
        return isSuccess;
    }

    /**
     * A missing key and a failed read both yield true, so the regex path is the default.
     */
    private static boolean isPhoneNumCheckActive(){
        try {
            SharedPreferences sp = ModuleManager.INSTANCE.getAppContext().getSharedPreferences("shared_prefs_doraemon",Context.MODE_PRIVATE);
           return sp.getBoolean("phone_num_check_flag_open", true);
        } catch (Exception e) {
            LoginLogger.e(TAG, e);
            return true;
        }
    }

    /**
     * 自定义为xxx xxxx xxxx的形式
     */
    public static void formatPhoneNumber(CharSequence charSequence, EditText editText, TextWatcher textWatcher) {
        if (charSequence == null || charSequence.length() == 0 || editText == null || textWatcher == null) {
            return;
        }
        // index starts at the old cursor and shifts by one for each space removed or inserted
        // before it.
        int index = editText.getSelectionEnd();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            // A space survives only at index 3 or 8, and never as the last character.
            if ((i != 3 && i != 8 || i == charSequence.length() - 1) && charSequence.charAt(i) == ' ') {
                if (i < editText.getSelectionEnd()) {
                    index--;
                }
            } else {
                stringBuilder.append(charSequence.charAt(i));
                // At output lengths 4 and 9, a space goes before the last character, so 12345678
                // becomes 123 4567 8.
                if (stringBuilder.length() == 4 || stringBuilder.length() == 9) {
                    char c = stringBuilder.charAt(stringBuilder.length() - 1);
                    if (c != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                        if (i < editText.getSelectionEnd()) {
                            index++;
                        }
                    }
                }
            }
        }

        if (!charSequence.toString().equals(stringBuilder.toString())) {
            // Detaching the watcher keeps setText from re-entering it with the formatted text.
            editText.removeTextChangedListener(textWatcher);
            editText.setText(stringBuilder.toString());
            String str = editText.getText().toString();
            if (TextUtils.isEmpty(str)) {
                index = 0;
            } else {
                // Clamp so that setSelection never goes past the end of the new text.
                if (index > str.length()) {
                    index = str.length();
                }
            }
            editText.setSelection(index);
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Logs a status of 1 or 0 and the duration in milliseconds; a JSONException is ignored.
     */
    public static void sendCheckPhoneNumberSegment(boolean isSuccess,long duration){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", isSuccess? 1 :0);
            jsonObject.put("duration",duration);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(BSDK_CHECK_PHONE_NUMBER_SEGMENT, jsonObject);
        } catch (JSONException e) {
        }
    }
}
