/*
 * Runs a camera-or-album screen that captures one ID-card photo, sends it for OCR and returns the
 * recognised identity fields to the caller through the activity result. A capture from MyPreview
 * goes through onTakePhoto on a background task, while an album pick arrives through the
 * PhotoPickHelper callback or onActivityResult and then savePickedPhoto. Both paths end in
 * doOCRManual, which crops the cached "front" image by the returned card corners and calls
 * setOcrResult. mTakeFlag blocks repeat captures until onResume or a reshoot resets it. The shared
 * CertConstants.imageCache and BytedCertManager singleton carry the photo and timing data out of
 * the screen.
 */
package com.ss.android.bytedcert.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.callback.SelectionCallback;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.constants.CertConstants;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.dialog.LoadingDialogManager;
import com.ss.android.bytedcert.helper.PhotoPickHelper;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.PhotoData;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.bytedcert.utils.BitmapUtils;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.UriUtils;
import com.ss.android.bytedcert.utils.StatusBarUtils;
import com.ss.android.bytedcert.view.camera.MyPreview;
import com.ss.android.bytedcert.view.camera.CameraConfig;
import com.ss.android.bytedcert.view.camera.TakePhotoCallback;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.CameraUtils;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OCRManualActivity extends BytedCertSdkActivity implements TakePhotoCallback {

    public static final String TAG = "OCRManualActivity ";
    public static final String PARAM_TYPE = "type";
    /**
     * Passed to every PatchProxy.proxy call in this class; each method body below runs only when
     * that call returns null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mReturnBackView;
    private TextView mFromAlum;
    private Button mTakePhoto;
    private MyPreview mMyPreview = null;

    private TextView mPromptTextView;
    private View mMaskTop;
    private View mMaskRight;
    private ImageView mFaceFront;
    /**
     * Prompt text chosen in initView from mType; it stays null for any type other than "front",
     * and initComponents then shows an empty prompt.
     */
    private String mTypeTip = null;
    private String mType = null;

    /**
     * Capture guard: 0 means a tap may start a photo, 1 means one is already in progress. Only
     * onResume and restartCamera set it back to 0.
     */
    private int mTakeFlag = 0;
    /**
     * Bound to the main looper so that work posted from the background capture thread or the
     * network callback, such as showing or dismissing the loading dialog, runs on the UI thread.
     */
    private final Handler mHandler = new WeakHandler(Looper.getMainLooper(), null);
    /**
     * Shared singleton that stores timing and upload-type fields read outside this screen;
     * onCreate and onTakePhoto write its duration fields.
     */
    private BytedCertManager mByteManager;

    /**
     * Created anew on every doOCRManual call; the response callback dismisses whichever instance
     * was created last.
     */
    private LoadingDialogManager loadingDialog = null;

    /**
     * Builds the launcher the caller uses to open this screen for one document type, captured in
     * the closure and passed on as the "type" extra.
     */
    public static LaunchApi getLaunchApi(final String type) {
        PatchProxyResult tmp = PatchProxy.proxy(new Object[] { type }, null, changeQuickRedirect, true, "40d26246e2adc3f9c68d54909cd66c59");
        if (tmp != null) {
            return (LaunchApi) tmp.result;
        }
        return new LaunchApi() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Intent createPermissionIntent(Context context, boolean needSelection) {
                PatchProxyResult tmp = PatchProxy.proxy(new Object[] { context, Byte.valueOf(needSelection ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, "1206b759c6b23ddf17d814fd5f1aecd2");
                if (tmp != null) {
                    return (Intent) tmp.result;
                }
                // The launch needs an Activity context; any other context yields a null intent, so
                // no launch intent is produced.
                if (!(context instanceof Activity)) {
                    return null;
                }
                Intent intent = new Intent(context, OCRManualActivity.class);
                intent.putExtra(PARAM_TYPE, type);
                // Sets a static camera mode before the screen opens; this write is global and
                // applies to every MyPreview that reads CameraConfig afterwards.
                CameraConfig.captureMode = 0;
                return intent;
            }

            @Override
            public HashMap<String, PermissionItem> getRequiredPermissions(Context context) {
                PatchProxyResult tmp = PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, "2c6331b75fc371c305118fa391278851");
                if (tmp != null) {
                    return (HashMap<String, PermissionItem>) tmp.result;
                }
                // Only the camera permission is required. The map is keyed by the item's own
                // permission name, so adding a second item with the same name would replace the
                // first.
                HashMap<String, PermissionItem> requirePermissions = new HashMap<>();
                PermissionItem permissionItem = PermissionItem.createCamera(context);
                requirePermissions.put(permissionItem.permissionName, permissionItem);
                return requirePermissions;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, "9c0b99151ee7d1128e365f4168e17208") == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.byted_activity_take_ocr_photo);
            StatusBarUtils.setStatusBarTransparent(this);
            mByteManager = BytedCertManager.getInstance();
            // Marks when the screen opened; onTakePhoto subtracts this from the capture time to
            // get stayInnerTime.
            mByteManager.processDuration = CameraUtils.getCurrentTimeMillis();

            // initView must run first because it sets mType and mTypeTip, which initComponents
            // reads to fill the prompt.
            initView();
            initComponents();
        }
    }

    private void initComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9bdf42419aff6515d77ec0dbaaf58e6") == null) {
            int screenWidth = StatusBarUtils.getScreenWidth(this);
            mPromptTextView = findViewById(R.id.ocr_take_photo_prompt_text);
            // Shifts the prompt left by three eighteenths of the screen width plus 20dp. For a
            // 1080px screen where dp2px(20) returns 60, the offset is 1080/18*3 + 60 = 240, so
            // translationX becomes -240.
            int offsetX = (int) (screenWidth / 18.0 * 3 + StatusBarUtils.dp2px(this, 20));
            mPromptTextView.setTranslationX(-offsetX);
            if (mTypeTip != null) {
                mPromptTextView.setText(mTypeTip);
            } else {
                mPromptTextView.setText("");
            }
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "37a8015da0ee96b1e4ad2232df385bb2") == null) {
            mType = getIntent().getStringExtra(PARAM_TYPE);
            mMyPreview = findViewById(R.id.ocr_take_photo_surface);
            mReturnBackView = findViewById(R.id.ocr_take_photo_return_back);
            mFromAlum = findViewById(R.id.ocr_from_ablum_txt);
            mTakePhoto = findViewById(R.id.ocr_take_photo_take);
            mMaskTop = findViewById(R.id.mask_top);
            mMaskRight = findViewById(R.id.right);
            mFaceFront = findViewById(R.id.byted_front_new);

            EventTracker.onEvent("manual_detection_camera_show");
            // A missing extra becomes "" so the later equals check, the imageCache key and
            // savePhotoPath never receive null.
            if (mType == null) {
                mType = "";
            }
            if ("front".equals(mType)) {
                mTypeTip = getString(R.string.byted_ocr_take_front);
            }
            mTakePhoto.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, "c15bc1275f38001bb08f53b12bbfbd2c") == null) {
                        // The flag is set before takePhoto starts, so a second tap while the first
                        // capture is still running returns here and does nothing.
                        if (mTakeFlag != 0) {
                            return;
                        }
                        mTakeFlag = 1;
                        if (mMyPreview != null) {
                            mMyPreview.takePhoto(OCRManualActivity.this);
                        }
                    }
                }
            });
            StatusBarUtils.setClickableSpan(mFromAlum, mFromAlum.getText().toString(), getString(R.string.byted_take_front_photo_album_upgrade), "",  new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, "3c6f1ffc8c13b056187ef77138d0dbca") == null) {
                        // Marks the singleton's upload source before the picker opens, so code
                        // that reads uploadType later sees the album path.
                        BytedCertManager.getInstance().uploadType = "from_album";
                        // Request code 3 must match the check in onActivityResult, which handles
                        // results that come back through the system picker.
                        PhotoPickHelper.pickPhoto(OCRManualActivity.this, 3, BytedCertManager.getInstance().faceDetectListener, new SelectionCallback.ItemCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onItems(String[] items, int selected, String type) {
                                if (PatchProxy.proxy(new Object[] { items, Integer.valueOf(selected), type }, this, changeQuickRedirect, false, "109ad2f14dd8d44aad276d9fd36b50ea") == null) {
                                    // Only selection index 0 counts as a chosen photo, and its
                                    // path is items[0]; any other index shows the OCR error dialog
                                    // instead.
                                    if (selected == 0) {
                                        savePickedPhoto(items[0]);
                                    } else {
                                        showOcrErrorDialog(OCRManualActivity.this, CertConstants2.CertErrorCode.ocrError.second);
                                    }
                                }
                            }
                        }, new PermissionHelper.PermissionRequestCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRequest(boolean completed, boolean granted, HashMap<String, PermissionItem> result) {
                                if (PatchProxy.proxy(new Object[] { Byte.valueOf(completed ? (byte) 1 : (byte) 0), Byte.valueOf(granted ? (byte) 1 : (byte) 0), result }, this, changeQuickRedirect, false, "f72699fcf29b14335b8d1197e8ccffc9") == null) {
                                    // A denied permission shows the error dialog whose reshoot
                                    // button reopens the camera; a grant here does nothing further
                                    // in this callback.
                                    if (!granted) {
                                        showOcrErrorDialog(OCRManualActivity.this, CertConstants2.CertErrorCode.permissionDenied.second);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            mReturnBackView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, "975326bdd5e1c412b31f5b2847f9809b") == null) {
                        // Leaving through the on-screen back arrow finishes with the back code,
                        // the same result as the hardware back key.
                        setOcrResult(false, CertConstants2.CertErrorCode.backCode.first, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), data }, this, changeQuickRedirect, false, "bc7f7d075fa6417dd09cfc0301389515") == null) {
            // Only the album request (code 3) is handled; other request codes are ignored. A
            // missing intent, a missing URI or a URI that resolves to an empty path all show the
            // OCR error dialog.
            if (requestCode == 3) {
                if (data != null && data.getData() != null) {
                    String path = UriUtils.getPath(this, data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        savePickedPhoto(path);
                    } else {
                        showOcrErrorDialog(this, CertConstants2.CertErrorCode.ocrError.second);
                    }
                } else {
                    showOcrErrorDialog(this, CertConstants2.CertErrorCode.ocrError.second);
                }
            }
        }
    }


    /**
     * Reports one analytics event per OCR response, with success or fail plus the error code and
     * fail info. It is reached only from the response callback, after res has been made non-null.
     */
    private void onPhotoEvent(ApiResponse res) {
        if (PatchProxy.proxy(new Object[] { res }, this, changeQuickRedirect, false, "675e2e57856d578badd03d727fac78bc") == null) {
            try {
                JSONObject params = new JSONObject();
                params.put("result", res.success ? "success" : "fail");
                params.put("submit_type", "camera");
                params.put("error_code", res.errorCode);
                params.put("fail_info", res.failInfo);
                EventTracker.onEvent("manual_detection_photo_result", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exactly one of the two sources is expected: filePath for an album photo, or exif for a
     * camera photo. The response handler uses the first that is present to rebuild the cached
     * front image.
     */
    private void doOCRManual(final String filePath, final ExifInterface exif) {
        if (PatchProxy.proxy(new Object[] { filePath, exif }, this, changeQuickRedirect, false, "6e0641a61a400a0f9ee0c3cd9bae8e33") == null) {
            loadingDialog = LoadingDialogManager.create(this);
            // The show is posted rather than called directly because onTakePhoto reaches this
            // method from a BackgroundTask thread.
            mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e3c3bf16c56613acb255db32cb04c530") == null) {
                        loadingDialog.show();
                    }
                }
            });
            CertNetwork.requestOcr(new NetCallbacks.ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(ApiResponse res) {
                    if (PatchProxy.proxy(new Object[] { res }, this, changeQuickRedirect, false, "ecb55db21fcaf28b79721d8641eeb7aa") == null) {
                        // The dismiss is posted to the main thread, and the result handling below
                        // continues right away without waiting for it to run.
                        mHandler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "80b2eb32e854931b9c1bc50adfc3d143") == null) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
                        if (res != null && res.success) {
                            JSONObject data = res.json.optJSONObject("data");
                            if (data != null) {
                                JSONArray points = data.optJSONArray("front_image_card_corners");
                                // Exactly eight values are needed, read as x,y pairs in order:
                                // top-left (0,1), top-right (2,3), bottom-left (4,5), bottom-right
                                // (6,7). Any other length skips the crop but still reports
                                // success.
                                if (points != null && points.length() == 8) {
                                    // Each entry is read with optString and parsed with
                                    // Integer.parseInt, so every value must be an integer string.
                                    Point topLeft = new Point(Integer.parseInt(points.optString(0)), Integer.parseInt(points.optString(1)));
                                    Point topRight = new Point(Integer.parseInt(points.optString(2)), Integer.parseInt(points.optString(3)));
                                    Point bottomLeft = new Point(Integer.parseInt(points.optString(4)), Integer.parseInt(points.optString(5)));
                                    Point bottomRight = new Point(Integer.parseInt(points.optString(6)), Integer.parseInt(points.optString(7)));
                                    // The crop always reads and replaces the "front" entry,
                                    // whatever mType is. If that entry or its bitmap is missing,
                                    // the uncropped state is left as it is.
                                    PhotoData f_photoData = CertConstants.imageCache.get("front");
                                    if (f_photoData != null) {
                                        Bitmap bitmap = f_photoData.getBitmap();
                                        if (null != bitmap) {
                                            // 按返回的证件四角裁剪正面照
                                            Bitmap result = BitmapUtils.cropByCorners(bitmap, topLeft, topRight, bottomLeft, bottomRight);
                                            if (result != null) {
                                                try {
                                                    // An album file gives its EXIF by re-reading the
                                                    // file; a camera capture passes in the EXIF it
                                                    // already read. If neither is present, the crop
                                                    // result is thrown away and the cache keeps the
                                                    // original.
                                                    if (filePath != null && !TextUtils.isEmpty(filePath)) {
                                                        ExifInterface exifInterface = new ExifInterface(filePath);
                                                        CertConstants.imageCache.put("front", new PhotoData(result, exifInterface));
                                                    } else if (exif != null) {
                                                        CertConstants.imageCache.put("front", new PhotoData(result, exif));
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }
                                }

                            }

                            // Success is reported whenever the response says success, even if the
                            // corner data was missing and nothing was cropped; the identity fields
                            // come from the same "data" object.
                            setOcrResult(true, 0, res.json.optJSONObject("data"));
                        } else {
                            if (res == null) {
                                // A null response is replaced with a network-error response, so
                                // onPhotoEvent and the log below always get a non-null res with
                                // its failInfo.
                                res = new ApiResponse(CertConstants2.CertErrorCode.networkError);
                            }

                            try {
                                showOcrErrorDialog(OCRManualActivity.this, res.failInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the dialog cannot be shown, the same message appears as a
                                // short toast instead. The screen then stays open with no dialog,
                                // and mTakeFlag stays as it was.
                                Toast.makeText(OCRManualActivity.this, res.failInfo, Toast.LENGTH_SHORT).show();
                            }
                        }
                        onPhotoEvent(res);
                        Log.d(TAG, "onRequestFinish: "+res);
                    }
                }
            }, 90, null);
        }
    }

    private void savePickedPhoto(String path) {
        if (PatchProxy.proxy(new Object[] { path }, this, changeQuickRedirect, false, "b7df11404033240361316034306ebbde") == null) {
            // The path is first recorded under the current type. OCR then runs with null EXIF, so
            // doOCRManual reads EXIF from the file itself.
            PhotoPickHelper.savePhotoPath(mType, path);
            doOCRManual(path, null);
        }
    }

    /**
     * Shows a blocking error dialog with two outcomes: exit finishes the screen with the cancel
     * code, and reshoot reopens the camera.
     */
    private void showOcrErrorDialog(Activity activity, String msg) {
        if (PatchProxy.proxy(new Object[] { activity, msg }, this, changeQuickRedirect, false, "a1670f9660c2da664adda5a324fdb341") == null) {

            final CommonDialog dialog = new CommonDialog(activity);
            dialog.setTitleText(getString(R.string.byted_dialog_upgrade_identity));
            dialog.setMessage(msg);
            dialog.setCancelText(getString(R.string.byted_dialog_exit_process));
            dialog.setConfirmText(getString(R.string.byted_dialog_reshoot));
            // 不可取消
            dialog.setCancelable(false);

            dialog.setButtonListener(new CommonDialog.ButtonClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancelClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2de1c777440cf6298fa01f8159bc8124") == null) {
                        dialog.dismiss();
                        setOcrResult(false, CertConstants2.CertErrorCode.cancelCode.first, null);
                    }
                }

                @Override
                public void onConfirmClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f01d23998d7b5f839e619d25383848f5") == null) {
                        // A reshoot tap after the screen has already finished is ignored, so the
                        // camera is never reopened on a finished activity.
                        if (OCRManualActivity.this.isFinished()) {
                            return;
                        }

                        // 重拍，相机清零
                        restartCamera();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Clearing mTakeFlag first lets the next tap capture again once the preview is back.
     * mMyPreview is used without a null check, so initView must have found the preview view.
     */
    private void restartCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4b45ae918f1e51c30589a3d29b15a02b") == null) {
            mTakeFlag = 0;
            mMyPreview.openCamera();
        }
    }


    @Override
    public void onTakePhoto(final String filePath, final byte[] data) {
        if (PatchProxy.proxy(new Object[] { filePath, data }, this, changeQuickRedirect, false, "91d7a2b1d4d8de4d548571df53dac529") == null) {
            Runnable runnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98779f69aab3e7091a80118a2ada5bd5") == null) {
                        // Runs on the BackgroundTask thread, so decoding and file writes stay off
                        // the UI thread. A byte array that does not decode gives a null bitmap,
                        // and nothing is cached for this capture.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        // The bytes are written to a temporary file because EXIF is read here
                        // through the path-based ExifInterface constructor. The file is deleted
                        // once the EXIF has been read.
                        String tempPath = FileUtils.saveBytes(data, "img_old.jpg");
                        ExifInterface exif = null;
                        try {
                            if (!TextUtils.isEmpty(tempPath)) {
                                exif = new ExifInterface(tempPath);
                                FileUtils.deleteFile(tempPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //获取拍摄时间
                        mByteManager.stepDuration = CameraUtils.getCurrentTimeMillis();
                        // Time from screen open to capture. For example, opened at 1000 ms and
                        // captured at 4500 ms gives 3500 ms.
                        mByteManager.stayInnerTime = mByteManager.stepDuration - mByteManager.processDuration;
                        Logger.e("image time:", mByteManager.stayInnerTime + "ms");

                        if (null != bitmap) {
                            PhotoData photoData = new PhotoData(bitmap, exif);
                            // Cached under the current type, so the crop in doOCRManual finds it
                            // only when mType is "front".
                            CertConstants.imageCache.put(mType, photoData);
                        }

                        // OCR is requested even when decoding failed; in that case the crop step
                        // finds no cached bitmap and success or failure depends only on the server
                        // response.
                        doOCRManual(null, exif);
                    }
                }
            };
            BackgroundTask task = new BackgroundTask(runnable);
            task.start();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1e66ce17e229d8547239bf3bfee19b5e") == null) {
            // The result is set before the default back handling so the caller receives the back
            // code rather than the default cancelled result with no data.
            setOcrResult(false, CertConstants2.CertErrorCode.backCode.first, null);
            super.onBackPressed();
        }
    }

    /**
     * Turns the outcome into the activity result and always finishes the screen. Success returns
     * RESULT_OK with identity_code and identity_name, which become "" when the keys are missing.
     * Failure returns RESULT_CANCELED. Both carry the status code.
     */
    private void setOcrResult(boolean isSuccess, int status, JSONObject object) {
        if (PatchProxy.proxy(new Object[] { Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0), Integer.valueOf(status), object }, this, changeQuickRedirect, false, "f68698cfdf6b7e991cdba46e317fd9fb") == null) {
            Intent intent = new Intent();
            if (isSuccess) {
                if (object != null) {
                    intent.putExtra("identity_code", object.optString("identity_code"));
                    intent.putExtra("identity_name", object.optString("identity_name"));
                }
                intent.putExtra("status", status);
                setResult(Activity.RESULT_OK, intent);
            } else {
                intent.putExtra("status", status);
                setResult(Activity.RESULT_CANCELED, intent);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "12846f0e83f25db825cf726033ace51d") == null) {
            super.onResume();
            // Returning to the screen, for example from the album picker or the background, clears
            // the capture guard so the shutter button works again.
            mTakeFlag = 0;
        }
    }
}
