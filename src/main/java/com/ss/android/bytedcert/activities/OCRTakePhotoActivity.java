/*
 * Captures a single photo for identity OCR: the card front, the card back or a hand-held shot,
 * chosen by the "type" intent extra. The launcher from getLaunchApi puts that extra into the
 * intent, sets the static CameraConfig.cameraType and asks for camera permission. A shutter tap
 * passes this activity to MyPreview.takePhoto as the callback. onTakePhoto then decodes the JPEG
 * on a background thread, reads its EXIF, stores a scaled PhotoData in CertConstants.imageCache
 * under the type, and reports success or cancel before finishing on the UI thread. mTakeFlag
 * blocks repeated captures and mLedStat tracks the torch state across stop and resume.
 */
package com.ss.android.bytedcert.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.constants.CertConstants;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.PhotoData;
import com.ss.android.bytedcert.utils.BitmapUtils;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.StatusBarUtils;
import com.ss.android.bytedcert.view.camera.CameraConfig;
import com.ss.android.bytedcert.view.camera.MyPreview;
import com.ss.android.bytedcert.view.camera.TakePhotoCallback;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.CameraUtils;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.util.HashMap;

/**
 * Implements TakePhotoCallback so that MyPreview can hand the captured JPEG bytes back through
 * onTakePhoto.
 */
public class OCRTakePhotoActivity extends BytedCertSdkActivity implements TakePhotoCallback {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever that call returns non-null,
     * the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyPreview mMypreview = null;
    private Button mCancle;
    private TextView mTextView;
    private ImageView mBtnTakePhoto;
    private String mTypeTip = null;
    /**
     * Torch state: 1 means on, 0 means off, and -1 means unknown, which is the start value and the
     * value set again in onStop; onResume reapplies only 0 or 1 to the preview.
     */
    private int mLedStat = -1;
    private ImageView mLedView;
    Resources mResources;
    /**
     * 0 means a capture may start and 1 means one is in progress; set by the shutter tap and
     * cleared only in onResume.
     */
    private int mTakeFlag = 0;
    private ImageView mMaskView;
    private String mType;
    private BytedCertManager mbyteManager;
    /**
     * Holds the same key as the "type" literal that the code uses directly when it writes and
     * reads the extra.
     */
    public static final String PARAM_TYPE = "type";

    /**
     * Returns a LaunchApi whose inner methods capture the given type, so the type fixes both the
     * intent extra and the camera setting.
     */
    public static LaunchApi getLaunchApi(final String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, "9720f1a80cff42b9dbe1154cecdb0858");
        if (proxyResult != null) {
            return (LaunchApi) proxyResult.result;
        } else {
            return new LaunchApi() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Intent createPermissionIntent(Context context, boolean forceUseActivity) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(forceUseActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d6d2ad6654e888c3bba29da5b57b54b7");
                    if (proxyResult != null) {
                        return (Intent) proxyResult.result;
                    } else if (!(context instanceof Activity)) {
                        return null;
                    } else {
                        Intent intent = new Intent(context, OCRTakePhotoActivity.class);
                        intent.putExtra("type", type);

                        // 1 for the hand-held photo, 0 for the card photos
                        if ("hold".equals(type)) {
                            CameraConfig.cameraType = 1;
                        } else {
                            CameraConfig.cameraType = 0;
                        }
                        return intent;
                    }
                }

                @Override
                public HashMap<String, PermissionItem> getRequiredPermissions(Context context) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "d9a0de712ffd389e088c5085cc33c634");
                    if (proxyResult != null) {
                        return (HashMap) proxyResult.result;
                    } else {
                        HashMap<String, PermissionItem> hashMap = new HashMap<>();
                        PermissionItem camera = PermissionItem.createCamera(context);
                        hashMap.put(camera.permissionName, camera);
                        return hashMap;
                    }
                }
            };
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "10b5374ce92a6edf46f2c4176e3ff5dc") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTransparent(this);
        // Applies the status and navigation bar colours from the shared settings before the layout
        // is inflated.
        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        StatusBarUtils.setStatusBarColor(this, settings.faceLiveScreenBgColor());
        StatusBarUtils.setNavigationBarColor(this, settings.faceLiveNavBarColor());
        setContentView(R.layout.byted_activity_ocr_take_photo);
        mbyteManager = BytedCertManager.getInstance();
        // onTakePhoto subtracts this start time, so the measured cost includes the time spent on
        // screen before the tap. For example, a start at 1000 ms and a capture at 4500 ms give a
        // photoCostTime of 3500 ms.
        mbyteManager.photoStartTime = CameraUtils.getCurrentTimeMillis();
        // Looked up before initView runs, because initView sets the drawables and listeners on
        // these two views.
        mMaskView = (ImageView) findViewById(R.id.ocr_take_photo_mask);
        mLedView = (ImageView) findViewById(R.id.ocr_take_photo_led);
        mResources = getResources();
        initView();
    }

    /**
     * Wires the shutter, torch and cancel buttons and picks the mask image and tip text from the
     * type extra.
     */
    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78c6ec5b89d2bf32343440bd64adee8e") != null) {
            return;
        }

        mMypreview = (MyPreview) findViewById(R.id.ocr_take_photo_surface);
        mBtnTakePhoto = (ImageView) findViewById(R.id.ocr_take_photo_take);
        mBtnTakePhoto.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "df5899963a61d0e4c09a29906e949046") != null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8ca7d68994accf2cabc71ee723e617f1") != null) {
                            return;
                        }
                        // ignore repeated taps until the current photo is handled
                        if (mTakeFlag != 0) {
                            return;
                        }
                        // The flag is set before takePhoto, so a second tap arriving before the
                        // callback is ignored; a failed capture keeps the button blocked until
                        // onResume resets the flag.
                        mTakeFlag = 1;
                        if (mMypreview != null) {
                            mMypreview.takePhoto(OCRTakePhotoActivity.this);
                        }
                    }
                });
            }
        });
        mCancle = (Button) findViewById(R.id.ocr_take_photo_cancle);
        Drawable ledDraw = getResources().getDrawable(R.mipmap.byted_poweroff);
        mLedView.setImageDrawable(ledDraw);
        mType = getIntent().getStringExtra("type");
        // A missing extra becomes "" because switching on a null String throws
        // NullPointerException. Any value other than front, back or hold leaves the layout's
        // default mask and a null mTypeTip, so initComponents shows empty text.
        if (mType == null) {
            mType = "";
        }
        Drawable dr;
        switch (mType) {
            case "front":
                dr = mResources.getDrawable(R.mipmap.byted_front);
                mMaskView.setImageDrawable(dr);
                mTypeTip = getString(R.string.byted_ocr_take_front);
                break;
            case "back":
                dr = mResources.getDrawable(R.mipmap.byted_back);
                mMaskView.setImageDrawable(dr);
                mTypeTip = getString(R.string.byted_ocr_take_back);
                break;
            case "hold":
                dr = mResources.getDrawable(R.mipmap.byted_hold);
                mMaskView.setImageDrawable(dr);
                mTypeTip = getString(R.string.byted_ocr_handheld);
                break;
        }
        mLedView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "a8fa768f22fc2ccfcec9c99644613ff8") != null) {
                    return;
                }
                // Toggles the torch: from -1 or 0 it turns on, and from 1 it turns off. The
                // else-if test below can only be true when it is reached.
                if (mLedStat != 1) {
                    mLedStat = 1;
                    Drawable ledDraw = mResources.getDrawable(R.mipmap.byted_poweron);
                    mLedView.setImageDrawable(ledDraw);
                    ledOn();
                } else if (mLedStat == 1) {
                    mLedStat = 0;
                    Drawable ledDraw = mResources.getDrawable(R.mipmap.byted_poweroff);
                    mLedView.setImageDrawable(ledDraw);
                    ledOff();
                }
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "400b77d26fd002c9067e8ad09cacf36b") != null) {
                    return;
                }
                // Turns the torch off only when this class recorded it as on, and then reports a
                // cancel before closing.
                if (mLedStat == 1) {
                    mLedStat = 0;
                    ledOff();
                }
                setOcrResult(false);
                OCRTakePhotoActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dab9009f7ad31ac5be8c26d480f27eff") != null) {
            return;
        }
        // The back key also reports a cancel, with status 1 and RESULT_CANCELED.
        setOcrResult(false);
        super.onBackPressed();
    }

    /**
     * Posts the change to the UI thread, so it can be called from any thread; it needs mMypreview,
     * which initView assigns.
     */
    public void ledOff() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "04e4e6431c82b265fba59d68cee4dfbf") != null) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2e060f507f8f22455ba16501d3953c06") != null) {
                    return;
                }
                mMypreview.ledOff();
            }
        });

    }

    public void ledOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "743479536ab00efd8094df12cb039766") != null) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b01dd080bee8c8673e263123ebffd6da") != null) {
                    return;
                }
                mMypreview.ledOn();
            }
        });
    }

    /**
     * Handles the capture off the UI thread and returns to the UI thread only to set the result
     * and finish.
     */
    @Override
    public void onTakePhoto(final String tag, final byte[] data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, "d42c3951485a41644bc908f5df370862") != null) {
            return;
        }
        new BackgroundTask(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7179f8b5a483cec73444417ad4a6a956") != null) {
                    return;
                }
                // Reads the raw extra again instead of mType, so when the extra is missing the
                // cache key here is null rather than "".
                String type = getIntent().getStringExtra("type");
                // A null bitmap, from undecodable bytes, takes the failure branch and reports a
                // cancel.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // write the jpeg to a temporary file only to read its EXIF data
                String localFile = FileUtils.saveBytes(data, "img_old.jpg");
                // oldFis stays null when saving fails or ExifInterface throws, and PhotoData then
                // gets null. The temporary file is deleted only after the ExifInterface is built.
                ExifInterface oldFis = null;
                try {
                    if (!TextUtils.isEmpty(localFile)) {
                        oldFis = new ExifInterface(localFile);
                        FileUtils.deleteFile(localFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mbyteManager.photoEndTime = CameraUtils.getCurrentTimeMillis();
                mbyteManager.photoCostTime = mbyteManager.photoEndTime - mbyteManager.photoStartTime;
                Logger.e("image time:", mbyteManager.photoCostTime + "ms");
                if (bitmap != null) {
                    // Scales the decoded bitmap with 0.7 as the factor on both axes before it is
                    // cached.
                    Bitmap tmp = BitmapUtils.scaleBitmap(bitmap, 0.7f, 0.7f);
                    final PhotoData photoData = new PhotoData(tmp, oldFis);
                    // The cache is filled before the result is set and the activity finishes, so a
                    // caller that gets RESULT_OK can already find the photo under this type.
                    CertConstants.imageCache.put(type, photoData);
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "49e61a45716749ae9640972fe9ebc9b7") != null) {
                                return;
                            }
                            setOcrResult(true);
                            finish();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1cf267f805e7b9d772eab21757e4d0ac") != null) {
                                return;
                            }
                            setOcrResult(false);
                            finish();
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Success puts status 0 with RESULT_OK and failure puts status 1 with RESULT_CANCELED. Every
     * caller here follows it with finish, which delivers the result.
     */
    private void setOcrResult(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "16e19f1af428f07a8918edc54fbb1b82") != null) {
            return;
        }
        Intent intent = new Intent();
        if (isSuccess) {
            intent.putExtra("status", 0);
            setResult(Activity.RESULT_OK, intent);
        } else {
            intent.putExtra("status", 1);
            setResult(Activity.RESULT_CANCELED, intent);
        }
    }

    /**
     * Runs on each resume. It sets the tip text and shifts the label left by three tenths of the
     * screen width plus 19 dp. For example, a 1080 px screen at density 3 gives 324 + 57 = 381, so
     * translationX is -381.
     */
    void initComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ae30aeffb8318ea56800ce50c34f6d30") != null) {
            return;
        }

        int mWidthPixels = StatusBarUtils.getScreenWidth(this);
        mTextView = (TextView) findViewById(R.id.ocr_take_photo_ver_text);
        float totalLength = StatusBarUtils.dp2px(this, 19.0f);
        double mt = mWidthPixels / 10.0 * 3.0;
        mTextView.setTranslationX((int) -(mt + totalLength));

        if (mTypeTip != null) {
            mTextView.setText(mTypeTip);
        } else {
            mTextView.setText("");
        }

    }

    @Override
    protected void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9ce3ea81ae582e6a3fc878c76db2194a") != null) {
            return;
        }
        super.onStop();
        // Resetting to -1 means the next onResume neither forces the torch on nor off and shows
        // the off icon; the torch itself is not switched off here.
        mLedStat = -1;
    }

    @Override
    protected void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c99e68b6e6a7c39449d999242e64b1ee") != null) {
            return;
        }
        super.onResume();
        initComponents();
        // Clears the capture guard so that the shutter works again after the activity comes back
        // to the foreground.
        mTakeFlag = 0;
        // Reapplies a known torch state to the preview; -1 leaves the preview as it is.
        if (mLedStat == 1) {
            mMypreview.ledOn();
        } else if (mLedStat == 0) {
            mMypreview.ledOff();
        }
        if (mLedStat != 1) {
            Drawable ledDraw = getResources().getDrawable(R.mipmap.byted_poweroff);
            mLedView.setImageDrawable(ledDraw);
        } else if (mLedStat == 1) {
            Drawable ledDraw = getResources().getDrawable(R.mipmap.byted_poweron);
            mLedView.setImageDrawable(ledDraw);
        }
    }
}
