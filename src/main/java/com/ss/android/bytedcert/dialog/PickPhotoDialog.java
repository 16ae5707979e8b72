/*
 * Shows a full-width bottom sheet offering to take a photo, pick one from the album, or cancel,
 * for one side of an ID card. showDialog stores the side, result callback and permission callback
 * in fields, then shows the dialog on the UI thread. Views are built in onCreate, which runs on
 * first show, and the click handlers read those fields at click time. Each choice records an
 * upload type on the shared BytedCertManager instance and tracks a click event before acting.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.activities.OCRTakePhotoActivity;
import com.ss.android.bytedcert.callback.SelectionCallback;
import com.ss.android.bytedcert.helper.PhotoPickHelper;
import com.ss.android.bytedcert.manager.AutoTestManager;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class PickPhotoDialog extends BaseActivityDialog {

    private static final String TAG = "PickPhotoDialog";

    private TextView takePhotoButton;
    private TextView pickPictureButton;
    private TextView cancelButton;

    private String side;
    private SelectionCallback.ItemCallback callback;
    private PermissionHelper.PermissionRequestCallback permissionRequest;

    public PickPhotoDialog(Activity activity) {
        super(activity, R.style.byted_common_dialog_style);
        // Stored as owner so getOwnerActivity() can later launch the camera and the picker and
        // post the show to the UI thread.
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike CommonDialog, views exist only after onCreate, so the button fields stay null
        // until the dialog is first shown.
        initViews();
        setupWindow();
    }

    private void initViews() {
        setContentView(R.layout.byted_button_dialog);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        takePhotoButton = findViewById(R.id.btn_take_photo);
        pickPictureButton = findViewById(R.id.btn_pick_picture);
        cancelButton = findViewById(R.id.btn_cancel);

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: take");
                BytedCertManager.getInstance().uploadType = "take_photo";
                reportClick("take_photo");
                // Request code 1 marks the camera launch and the side chooses the launch API;
                // callback is not passed to this launch.
                OCRTakePhotoActivity.checkPermissionAndLaunch(getOwnerActivity(),
                        1,
                        OCRTakePhotoActivity.getLaunchApi(side),
                        permissionRequest);
                dismiss();
            }
        });

        pickPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: pick");
                BytedCertManager.getInstance().uploadType = "from_album";
                reportClick("from_album");
                // Auto Test mode
                if (AutoTestManager.getInstance().isAutoTest()
                        && !TextUtils.isEmpty(AutoTestManager.getInstance().getFrontImagePath())
                        && !TextUtils.isEmpty(AutoTestManager.getInstance().getBackImagePath())) {
                    // In auto-test mode with both image paths set, no picker opens: side "front"
                    // yields the front path, any other side (including null) the back path,
                    // reported as type 0 with no best image.
                    String resultOcrImagePath = "front".equals(side) ? AutoTestManager.getInstance().getFrontImagePath()
                            : AutoTestManager.getInstance().getBackImagePath();
                    if (callback != null) {
                        callback.onItems(new String[]{resultOcrImagePath}, 0, null);
                    }
                } else {
                    // Request code 2 marks the album picker; the wrapper forwards results to
                    // whatever callback the field holds when they arrive, and drops them if it is
                    // null.
                    PhotoPickHelper.pickPhoto(getOwnerActivity(), 2, BytedCertManager.getInstance().faceDetectListener, new SelectionCallback.ItemCallback() {
                        @Override
                        public void onItems(String[] items, int type, String bestImagePath) {
                            if (callback != null) {
                                callback.onItems(items, type, bestImagePath);
                            }
                        }
                    }, permissionRequest);
                }
                // Dismiss runs straight after starting the picker, without waiting for a result,
                // and does not fire the cancel listener.
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: cancel");
                reportClick("upload_cancel");
                // cancel() rather than dismiss() is used, so the OnCancelListener from showDialog
                // fires, just as when tapping outside or pressing back.
                cancel();
            }
        });
    }

    protected void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.byted_btn_fade);
        }
    }

    public void showDialog(String side,
                           SelectionCallback.ItemCallback callback,
                           PermissionHelper.PermissionRequestCallback permissionRequest,
                           DialogInterface.OnCancelListener cancelListener) {
        this.side = side;
        this.callback = callback;
        this.permissionRequest = permissionRequest;
        setOnCancelListener(cancelListener);
        // Posting show() to the UI thread lets showDialog be called from any thread; the fields
        // are set before the post so the handlers see them.
        getOwnerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void reportClick(String button) {
        Map<String, String> metaData = new HashMap<>();
        metaData.put("button", button);
        EventTracker.track("id_card_photo_upload_alert_click", metaData);
    }

}
