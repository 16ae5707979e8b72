/*
 * Contract for the host of the video step, implemented by VideoUploadActivity: switch between the
 * two fragment tags, show loading, dialogs and prompts, count retries, and end with an
 * ApiResponse.
 */
package com.ss.android.bytedcert.activities;

import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.net.ApiResponse;

public interface VideoUploadView {
    String FRAGMENT_PLAY_TAG = "fragment_play";
    String FRAGMENT_RECORD_TAG = "fragment_record";

    void activityFinish(ApiResponse apiResponse);

    void changeFragment(String str, int i);

    void dismissLoading();

    void showDialog(String str, String str2, String str3, CommonDialog.ButtonClickListener buttonClickListener);

    void showLoading();

    void showPromptText(String str);

    void startRecord();

    void updateUploadTimes();

    void updateVideoRetryTimes();
}
