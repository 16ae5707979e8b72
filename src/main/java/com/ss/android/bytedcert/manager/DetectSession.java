/*
 * Collects the ordered steps of one detection run together with its outcome, then sends them all
 * as a single "sdk_final_result" tracking event. addStep skips consecutive duplicates, and the
 * setters fill in success, failure reason and error code. reset returns the step list and all
 * three outcome fields to their initial values so the object can serve the next run. The
 * package-private constructor limits creation to this package.
 */
package com.ss.android.bytedcert.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录检测流程步骤并上报最终结果
 */
public class DetectSession {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_LIVE_TYPE = "动作活体";
    public static final String COLOR_LIVE_TYPE = "炫彩活体";
    public static final String VIDEO_LIVE_TYPE = "视频活体";
    public static final String SILENT_LIVE_TYPE = "静默活体";
    public static final String FACE_COMPARE_TYPE = "人脸比对";
    public static final String OCR_TYPE = "OCR识别";

    private boolean success = false;
    private String failReason = "";
    private int errorCode = 0;


    private final ArrayList<String> steps = new ArrayList<>();

    DetectSession() {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e57b6e40ddd85971b13ca143ba7cccc5") != null) {
            return;
        }

        this.steps.clear();
        success = false;
        failReason = "";
        errorCode = 0;
    }

    public void addStep(String curStep) {
        if (PatchProxy.proxy(new Object[]{curStep}, this, changeQuickRedirect, false, "c23fa9d71a889cb068cf7f1811834282") != null) {
            return;
        }

        // An empty list has no last step to compare with, so the first step is always stored.
        if (this.steps.isEmpty()) {
            this.steps.add(curStep);
            return;
        }

        // Only an immediate repeat is skipped: adding A, A, B, A leaves [A, B, A].
        if (!TextUtils.equals(curStep, this.steps.get(this.steps.size() - 1))) {
            this.steps.add(curStep);
        }
    }

    public void reportFinalResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30aa65f2b8d430cf0b47ada4700b3f8b") != null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Each step is followed by a comma, so [A, B] becomes "A,B," and no steps give an
            // empty string.
            StringBuilder builder = new StringBuilder();
            for (String step : steps) {
                builder.append(step).append(",");
            }

            object.put("skd_process", builder.toString());
            object.put("fail_reason", failReason);
            object.put("error_code", errorCode);
            // result is 1 on success and 2 otherwise.
            object.put("result", success ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even if building the JSON threw; it then carries only the fields put
        // before the failure.
        EventTracker.onEvent("sdk_final_result", object);
    }
}
