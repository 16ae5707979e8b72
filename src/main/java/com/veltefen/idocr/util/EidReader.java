/*
 * Exposes the SDK's public entry points through one shared reader object. Configuration setters
 * write static fields of SdkConfig2. Read, sign and open calls hand their work to other
 * singletons, such as PassportApiHolder, AccountServiceHolder, TravelCardReader, NfcReader,
 * EidCardReader and EidManager. Most read and sign calls follow one order: reject a null
 * ReadListener with -13008, register the listener, then delegate. The device identity reaches
 * SdkConfig2.cacheKey through setDeviceSnValue, which keeps at most the last 17 characters and
 * resets currentState to 0. readSnFromDevice picks a vendor-specific source for that identity from
 * the holder's reader type.
 */
package com.veltefen.idocr.util;

import android.app.Activity;
import android.bld.DeviceManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.aeye.ro.sn.AEDeviceUtils;
import com.althico.readsn.DevInfo;
import com.csii.iivp.adapter.DeviceAdapter;
import com.veltefen.idocr.sdk.ReaderApi;
import com.veltefen.idocr.sdk.bean.CardReaderHolder;
import com.veltefen.idocr.sdk.bean.ReaderConfig;
import com.veltefen.idocr.sdk.listener.InitListener;
import com.veltefen.idocr.sdk.listener.OpenCallback;
import com.veltefen.idocr.sdk.listener.OpenListener;
import com.veltefen.idocr.sdk.listener.ReadCallback;
import com.veltefen.idocr.sdk.listener.ReadListener;
import com.veltefen.idocr.sdk.listener.ResultListener;
import com.veltefen.idocr.sdk.listener.SnListener;
import com.veltefen.jni.EIDReadCardJNI;
import com.honeywell.ezservice.EzServiceManager;
import com.hyatta.hdms.device.DeviceControlManager;
import com.openfox.sn.SnUtils;
import com.qc.iot.util.ImeiUtil;
import com.sunmi.sunmiopenservice.SunmiOpenServiceWrapper;
import com.sunshinegood.SgReader;
import com.sunshinegood.util.ToolFun;
import com.suoii.reader.ReaderFactory;
import com.ums.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * 公共接口类.
 */
public class EidReader extends BaseReader {

    /**
     * Shared reader created lazily by getInstance. The field is public and static, so other code
     * can also read it directly, and init returns it.
     */
    public static EidReader instance;

    public EidReader() {
    }

    public static EidReader getInstance() {
        // Double-checked creation: the outer check skips locking once the reader exists, and the
        // inner check under the class lock stops two threads that both saw null from each creating
        // a reader.
        if (instance == null) {
            synchronized (EidReader.class) {
                if (instance == null) {
                    instance = new EidReader();
                }
            }
        }
        return instance;
    }

    public ReaderApi init(ReaderConfig config, InitListener listener) {
        Logger2.log(" init", Logger2.LEVEL_API);
        // Unpacks the config into initialize. The return value is the static instance field, not
        // necessarily this object.
        initialize(config.getContext(), config.getAppId(), config.getHost(), config.getPort(), config.getEnvironment(), listener);
        return instance;
    }


    /*
     * 设置 isVisible 标志
     **/
    @Override
    public void setAutoOpen(boolean state) {
        // setReadMode also writes this flag, so whichever of the two calls runs last decides its
        // value.
        SdkConfig2.isVisible = state;
    }

    /*
     * 设置读取模式（轮询间隔 18 或 8）
     **/
    @Override
    public void setReadMode(boolean state) {
        // true gives a poll interval of 18 and turns isVisible on; false gives 8 and turns it off.
        if (state) {
            SdkConfig2.pollInterval = 18;
            SdkConfig2.isVisible = true;
        } else {
            SdkConfig2.pollInterval = 8;
            SdkConfig2.isVisible = false;
        }
    }

    /**
     * 设置 enableVerify 标志
     *
     * @param isVisible
     */
    @Override
    public void setAlternateMode(boolean isVisible) {
        SdkConfig2.enableVerify = isVisible;
    }

    /**
     * 设置是否从SDK获取数据
     *
     * @param isSuccess
     */
    @Override
    public void setGetDataFromSdk(boolean isSuccess) {
        Logger2.log("setGetDataFromSdk", Logger2.LEVEL_API);
        // The value is stored in SdkConfig2.isCancelled.
        SdkConfig2.isCancelled = isSuccess;
    }

    /**
     * 设置读取次数，负数忽略
     *
     * @param count
     */
    @Override
    public void setReadCount(int count) {
        Logger2.log("setReadCount--count", Logger2.LEVEL_API);
        // Zero is accepted as a count. A negative count leaves the previous maxAttempts unchanged.
        if (count >= 0) {
            SdkConfig2.maxAttempts = count;
        }
    }

    /**
     * 0 清除标志，其他值设置标志
     *
     * @param count
     */
    @Override
    public void setSuccessFlag(int count) {
        // Any non-zero value, negative ones included, sets the flag.
        if (count == 0) {
            SdkConfig2.isSuccess = false;
        } else {
            SdkConfig2.isSuccess = true;
        }
    }

    /**
     * 设置 frameHeight
     *
     * @param current
     */
    @Override
    public void setMode(int current) {
        SdkConfig2.frameHeight = current;
    }

    /**
     * 设置设备类型并检查能否取得设备id（-1 直接通过，1 序列号，0 设备标识）
     *
     * @param type
     */
    @Override
    public boolean setDeviceTypeChecked(int type) {
        // Types other than -1, 0 and 1 fall through and return false.
        boolean isClear = false;
        Logger2.log("setDeviceType:" + type, Logger2.LEVEL_API);
        SdkConfig2.currentState = type;
        // The cached sn is cleared for every type, -1 included, so it has to be read again
        // afterwards.
        SdkConfig2.cacheKey = null;
        if (type == -1) {
            return true;
        }
        if (type == 1) {
            String serialNumber = DeviceInfo2.getSerialNumber();
            // Rejects an empty serial, one containing lowercase "unknown", and one equal to
            // "UNKNOWN" in any case, such as "Unknown".
            if (!TextUtils.isEmpty(serialNumber) && !serialNumber.contains("unknown")
                    && !serialNumber.toUpperCase().equals("UNKNOWN")) {
                isClear = true;
            }
        } else if (type == 0) {
            // Without a stored context, type 0 fails before any telephony id is read.
            if (SdkConfig2.context == null) {
                return false;
            }
            String telephonyId = DeviceInfo2.getTelephonyId();
            if (TextUtils.isEmpty(telephonyId)) {
                isClear = false;
            } else {
                isClear = true;
            }

        }
        return isClear;
    }

    /**
     * 设置特殊设备sn码 银联
     *
     * @param context
     */
    @Override
    public void setUnionpaySn(Context context) {
        Logger2.log("setUnionpaySn", Logger2.LEVEL_API);
        try {
            // ==========获取设备基本信息：
            String info = AppHelper.getBaseSysInfo(context);
            // getString throws when the "SN" key is missing. The catch below turns that into
            // -13004.
            JSONObject object = new JSONObject(info);
            String deviceId = object.getString("SN");
            // Set as soon as the SN key has been read, even when its value is empty.
            SdkConfig2.hasPermission = true;
            if (!TextUtils.isEmpty(deviceId)) {
                // A 20-character SN keeps only its last 17 characters. setDeviceSnValue applies
                // the same trim again, which changes nothing here.
                if (deviceId.length() > 17) {
                    deviceId = deviceId.substring(deviceId.length() - 17);
                }
            }
            // An empty SN clears cacheKey here without any failure notification.
            setDeviceSnValue(deviceId);
        } catch (Exception e) {
            // Any failure from the helper or the JSON parsing is reported as -13004, and the
            // cached sn is cleared.
            notifyInitFailed(-13004);
            SdkConfig2.cacheKey = null;
        }
    }

    /**
     * 通过 DeviceAdapter 设置设备sn码
     *
     * @param context
     */
    @Override
    public void setDeviceSn(Context context, int deviceType) {
        Logger2.log("setDeviceSn", Logger2.LEVEL_API);
        try {
            String deviceId = null;
            deviceId = DeviceAdapter.getInstance().getSerialNo();
            if (!TextUtils.isEmpty(deviceId)) {
                if (deviceId.length() > 17) {
                    deviceId = deviceId.substring(deviceId.length() - 17);
                }
            }
            // Stores the trimmed serial, or clears cacheKey when the adapter returned nothing.
            setDeviceSnValue(deviceId);
        } catch (Exception e) {
            Log.e("setDeviceTypeSn", "error");
            notifyInitFailed(-13004);
            SdkConfig2.cacheKey = null;
        }

    }

    /**
     * 查询eID是否开通
     *
     * @param context
     */
    @Override
    public void eidIsOpen(Context context, OpenListener openListener) {
        Logger2.log("eidIsOpen", Logger2.LEVEL_API);
        // Passes the application context and false as the flag. eidIsOpenWithFlag passes the
        // caller's flag instead.
        EidManager.getInstance().initEngine(context.getApplicationContext(), false, openListener);
    }

    @Override
    public void eidIsOpenWithFlag(Context context, boolean open, final OpenListener openListener) {
        Logger2.log("eidIsOpen", Logger2.LEVEL_API);
        EidManager.getInstance().initEngine(context.getApplicationContext(), open, openListener);
    }

    @Override
    public void setLogListener(ResultListener resultListener) {
        Logger2.log("getEidLog", Logger2.LEVEL_API);
        // These are static Logger2 fields, so the listener receives logs from the whole process
        // and replaces any earlier listener.
        Logger2.enableCallback = true;
        Logger2.listener = resultListener;
    }

    /**
     * 开通eID
     *
     * @param openCallback
     */
    @Override
    public void eidToOpen(OpenCallback openCallback) {
        Logger2.log("eidToOpen", Logger2.LEVEL_API);
        EidManager.getInstance().openEid(openCallback);
    }

    /**
     * 获取 appeidcode
     *
     * @param readListener
     */
    @Override
    public void eidGetAppeidcode(ReadListener readListener) {
        // The listener is registered before the fetch starts.
        setReadListener(readListener);
        Logger2.log("eidGetAppeidcode", Logger2.LEVEL_API);
        EidCardReader.getInstance().fetchAppeidCode();
    }

    /**
     * 对于设备唯一id的设置
     */
    @Override
    public void setSn(final String sn) {
        // Unlike setDeviceSnValue, which trims, this method rejects a value over 17 characters. An
        // 18-character sn fails with -13004 and clears the cache.
        if (TextUtils.isEmpty(sn) || sn.length() > 17) {
            notifyInitFailed(-13004);
            SdkConfig2.cacheKey = null;
            return;
        }
        SdkConfig2.cacheKey = sn;
        // A valid sn also marks reading as running and resets currentState to 0.
        SdkConfig2.isRunning = true;
        SdkConfig2.currentState = 0;
    }

    /**
     * 验证签名
     *
     * @param sn
     * @param dataToBeSigned
     * @param readListener
     */
    @Override
    public void eidAuth(String sn, String dataToBeSigned, ReadListener readListener) {
        Logger2.log("eidAuth--dataToSign", Logger2.LEVEL_API);
        // vType "1" marks authentication, while eidSign passes "2". Both leave signType and
        // digestAlgoType null.
        eidSignAuth(sn, dataToBeSigned, null, null, "1", readListener);
    }

    public final void eidSignAuth(String sn, String dataToBeSigned, String signType, String digestAlgoType, String vType, ReadListener readListener) {
        Logger2.log("eidSignAuth--dataToSign", Logger2.LEVEL_API);
        // A null listener is reported as -13008, and the method returns before anything is
        // registered or sent on.
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        PassportApiHolder.getInstance().readEidSign(sn, dataToBeSigned, signType, digestAlgoType, vType);

    }

    /**
     * 验证签名
     *
     * @param dataToBeSigned
     * @param readListener
     */
    @Override
    public void eidAuthDisplay(String dataToBeSigned, ReadListener readListener) {
        Logger2.log("eidAuth--dataToBeDisplayed", Logger2.LEVEL_API);
        // Delegates with a null sn.
        eidAuth(null, dataToBeSigned, readListener);
    }

    /**
     * 签名
     *
     * @param sn
     * @param dataToBeSigned
     * @param readListener
     */
    @Override
    public void eidSign(String sn, String dataToBeSigned, ReadListener readListener) {
        Logger2.log("eidSign", Logger2.LEVEL_API);
        // vType "2" selects signing in the shared eidSignAuth path.
        eidSignAuth(sn, dataToBeSigned, null, null, "2", readListener);

    }

    /**
     * 签名
     *
     * @param dataToBeSigned
     * @param readListener
     */
    @Override
    public void eidSignDisplay(String dataToBeSigned, ReadListener readListener) {
        Logger2.log("eidSign--dataToBeDisplayed", Logger2.LEVEL_API);
        eidSign(null, dataToBeSigned, readListener);
    }

    @Override
    public void readIdCardIntent(Activity activity, Intent intent, ReadListener readListener) {
        Logger2.log("readIDCard--intent", Logger2.LEVEL_API);
        // Type 0 makes readIdCardTag choose the reader from the tag's technologies. An intent
        // without EXTRA_TAG yields a null tag.
        readIdCardTag(activity, 0, (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG), readListener);
    }

    /***
     * 读取Ec卡
     */
    @Override
    public void readWalletEcWithSeq(String sequenceId, String content, ReadListener readListener) {
        Logger2.log("readWalletEC--sequenceId:" + sequenceId, Logger2.LEVEL_API);
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        // Passes the sequence id as given. readWalletEc calls this method with null.
        PassportApiHolder.getInstance().readWebEcDefault(sequenceId, content);
    }

    @Override
    public void readCardBluetooth(Activity activity, int type, ReadCallback readCallback, String sn, ReadListener readListener) {
        Logger2.log("readCardBT--type", Logger2.LEVEL_API);
        // The activity is stored before the listener check, so it is kept even when the call is
        // rejected.
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        // The raw sn replaces cacheKey, trimmed to 17 characters or cleared when empty, before the
        // session starts with that same raw sn.
        setDeviceSnValue(sn);
        AccountServiceHolder.getInstance().setSessionAndStart(type, readCallback, sn);
    }

    /**
     * 读取旅行证件
     *
     * @param activity
     * @param readCallback
     * @param docNumber
     * @param dateBirth
     * @param noLocks
     */
    @Override
    public void readTravel(Activity activity, ReadCallback readCallback, String docNumber, String dateBirth, String dateExpiry, boolean noLocks, ReadListener readListener) {
        Logger2.log("readTravel", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        String docNumberConvert = docNumber;
        // The document number is upper-cased, so "e12345678" becomes "E12345678". A null or empty
        // value is passed on unchanged.
        if (!TextUtils.isEmpty(docNumber)) {
            docNumberConvert = docNumber.toUpperCase();
        }
        TravelCardReader.getInstance().readTravelWithCallback(readCallback, docNumberConvert, dateBirth, dateExpiry, noLocks);
    }

    /**
     * 读取旅行证件（通过回调读取，tag 未使用）
     *
     * @param activity
     * @param docNumber
     * @param dateBirth
     */
    @Override
    public void readTravelTagWithListener(Activity activity, Tag tag, String docNumber, String dateBirth, String dateExpiry, boolean noLocks, ReadCallback readCallback, ReadListener readListener) {
        Logger2.log("readTravel--tag", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);

        String docNumberConvert = docNumber;
        if (!TextUtils.isEmpty(docNumber)) {
            docNumberConvert = docNumber.toUpperCase();
        }
        // Delegates to the same callback-based read as readTravel.
        TravelCardReader.getInstance().readTravelWithCallback(readCallback, docNumberConvert, dateBirth, dateExpiry, noLocks);
    }

    /**
     * 通过 tag 读取旅行证件
     *
     * @param activity
     * @param tag
     * @param docNumber
     * @param dateBirth
     * @param noLocks
     */
    @Override
    public void readTravelTag(Activity activity, Tag tag, String docNumber, String dateBirth, String dateExpiry, boolean noLocks, ReadListener readListener) {
        Logger2.log("readTravel--tag", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        String docNumberConvert = docNumber;
        if (!TextUtils.isEmpty(docNumber)) {
            docNumberConvert = docNumber.toUpperCase();
        }
        // This variant hands the tag itself to readNfcCard instead of using a callback.
        TravelCardReader.getInstance().readNfcCard(tag, docNumberConvert, dateBirth, dateExpiry, noLocks);
    }

    /**
     * 按 token 和类型读卡
     *
     * @param activity
     * @param token
     * @param card_type
     * @param readCallback
     * @param readListener
     */
    @Override
    public void readIdCardByType(Activity activity, String token, int card_type, ReadCallback readCallback, ReadListener readListener) {
        Logger2.log("readIDCard--type", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        // The token and card type go to AccountServiceHolder together with the callback.
        AccountServiceHolder.getInstance().startReadWithToken(token, card_type, readCallback);
    }

    /**
     * 读类型
     */
    @Override
    public void readIdCardWithType(Activity activity, int card_type, ReadCallback readCallback, ReadListener readListener) {
        Logger2.log("readIDCard--type", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        AccountServiceHolder.getInstance().startReadCard(card_type, readCallback);
    }

    @Override
    public void readIdCardIntentByType(Activity activity, int type, Intent intent, ReadListener readListener) {
        Logger2.log("readIDCard--type--intent", Logger2.LEVEL_API);
        readIdCardTag(activity, type, (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG), readListener);
    }

    @Override
    public void readIdCardTagDefault(Activity activity, Tag tag, ReadListener readListener) {
        // Type 0 means the reader is chosen from the tag's technologies.
        readIdCardTag(activity, 0, tag, readListener);
    }

    /**
     * 类型1走 NfcReader，类型2走 EidCardReader，其他类型按 tag 是否支持 NfcB 决定
     *
     * @param activity
     * @param card_type
     * @param tag
     * @param readListener
     */
    @Override
    public void readIdCardTag(Activity activity, int card_type, Tag tag, ReadListener readListener) {
        Logger2.log("readIDCard--type--tag", Logger2.LEVEL_API);
        SdkConfig2.activity = activity;
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        // true routes the tag to NfcReader, false to EidCardReader. Type 1 forces NfcReader and
        // type 2 forces EidCardReader.
        boolean flag = false;
        try {
            if (card_type == 1) {
                flag = true;
            } else if (card_type == 2) {
                flag = false;
            } else {
                // With a null tag and any type other than 1 or 2, flag stays false, so
                // EidCardReader receives the null tag.
                if (tag != null) {
                    // The loop does not stop at the first match. Any NfcB entry sets flag, and
                    // other entries never clear it.
                    for (int i = 0; i < tag.getTechList().length; i++) {
                        Logger2.log(tag.getTechList()[i], Logger2.LEVEL_DETAIL);
                        if (tag.getTechList()[i].equals(NfcB.class.getName())) {
                            flag = true;
                        }
                    }
                }
            }
            if (flag) {
                NfcReader.getInstance().onNfcTagDiscovered(null, tag);
            } else {
                EidCardReader.getInstance().onNfcTagDiscovered(null, tag);
            }
        } catch (Exception e) {
            // Any exception from the tag inspection or the dispatch is reported as -1.
            notifyReadFailed(-1);
        }


    }

    /**
     * 读取Ec卡
     */
    @Override
    public void readWalletEc(String content, ReadListener readListener) {
        Logger2.log("readWalletEC", Logger2.LEVEL_API);
        readWalletEcWithSeq(null, content, readListener);
    }

    /**
     * 读取Ec卡
     *
     * @param sequenceId
     * @param content
     */
    @Override
    public void readWalletEcWithSeq3(String sequenceId, String content, String bcl, ReadListener readListener) {
        Logger2.log("readWalletEC--sequenceId:" + sequenceId, Logger2.LEVEL_API);
        if (readListener == null) {
            notifyReadFailed(-13008);
            return;
        }
        setReadListener(readListener);
        // bcl is passed through only on this path. readWalletEcWithSeq uses readWebEcDefault
        // instead.
        PassportApiHolder.getInstance().readWebEc(sequenceId, content, bcl);
    }

    /**
     * 设置 isRunning，关闭时清除缓存的sn
     *
     * @param pay
     */
    @Override
    public void setReading(boolean pay) {
        // false clears the cached sn and resets currentState to 0. true leaves both as they are.
        if (!pay) {
            SdkConfig2.cacheKey = null;
            SdkConfig2.currentState = 0;
        }
        SdkConfig2.isRunning = pay;
    }

    /**
     * 分段加密超长字符串（每段2000字符）
     */
    @Override
    public String encryptLong(String content) {
        // Splits the content into 2000-character chunks and concatenates the encrypted chunks in
        // order, with no separator. For 4500 characters, count is 2 and the chunks are [0,2000),
        // [2000,4000) and [4000,4500). When the length is an exact multiple, such as 4000, the
        // final pass still encrypts the empty remainder. A null content throws at length().
        int level = 2000;
        StringBuffer sb = new StringBuffer();
        int length = content.length();
        int count = length / level;
        String temp;
        for (int i = 0; i < count + 1; i++) {
            if (i == count) {
                temp = content.substring(i * level);
            } else {
                temp = content.substring(i * level, (i + 1) * level);
            }
            sb.append(EIDReadCardJNI.getInstance().encryptJNI(
                    temp, 1, 26814));
        }

        return sb.toString();
    }

    /**
     * 设置读取长度，须在20到250之间，否则使用128
     *
     * @param length
     */
    @Override
    public void setReadLength(int length) {
        Logger2.log("setReadLength--length", Logger2.LEVEL_API);
        // The bounds are inclusive: 20 and 250 are accepted. A length of 19 stores 128 and reports
        // -13009.
        if (length < 20 || length > 250) {
            SdkConfig2.bufferSize = 128;
            notifyInitFailed(-13009);
            return;
        }
        SdkConfig2.bufferSize = length;
    }

    /**
     * NFC 的读取 图片
     */
    @Override
    public void setReadPicture(boolean isRead) {
        Logger2.log("setReadPicture", Logger2.LEVEL_API);
        // The flag is stored in SdkConfig2.enableLog.
        SdkConfig2.enableLog = isRead;
    }


    /**
     * 释放功能模块
     */
    @Override
    public void release() {
        Logger2.log("release", Logger2.LEVEL_API);
        try {
            // isPaused is set before the channels close, so it stays set even if closing throws.
            // Exceptions are only logged, never rethrown.
            SdkConfig2.isPaused = true;
            NfcChannel.getInstance().closeChannels();
            readListener = null;
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * 获取设备的唯一id
     */
    @Override
    public String readSn(CardReaderHolder holder) {
        // Passes no listener, so the type 10015 path can only update cacheKey and cannot report
        // back.
        return readSnFromDevice(holder, null);
    }

    /**
     * 按设备类型读取设备sn码
     *
     * @param holder
     * @param snCallback
     */
    @Override
    public String readSnFromDevice(CardReaderHolder holder, final SnListener snCallback) {
        // Returns cacheKey as it stands when the method ends. Branches that set nothing leave an
        // earlier value in place. Reader type 10015 sets it later, after this method has
        // returned. snCallback is only used by type 10015.
        Logger2.log("setOtherDevice", Logger2.LEVEL_API);
        // A null holder returns null and leaves cacheKey untouched.
        if (holder == null) {
            return null;
        }
        // Reader type 0 also returns null without touching cacheKey.
        if (holder.getReaderType() == 0) {
            return null;
        } else if (holder.getReaderType() == 10001) {
            try {
                String cacheKeys;
                // currentState 0 selects the telephony id, any other state selects the serial. An
                // empty result falls back to the device fingerprint.
                if (SdkConfig2.currentState == 0) {
                    cacheKeys = DeviceInfo2.getTelephonyId2();
                } else {
                    cacheKeys = DeviceInfo2.getSerialNumber();
                }
                if (TextUtils.isEmpty(cacheKeys)) {
                    cacheKeys = DeviceInfo2.getDeviceFingerprint();
                }
                setDeviceSnValue(cacheKeys);
            } catch (Exception e) {
                // A failure while reading is reported as -13004, and the cache is cleared.
                notifyInitFailed(-13004);
                SdkConfig2.cacheKey = null;
                return null;
            }
        } else if (holder.getReaderType() == 10002) {
            Logger2.log("setZKSn", Logger2.LEVEL_API);
            // A missing ZK reader clears the cache and returns null.
            if (holder.getZkReader() == null) {
                SdkConfig2.cacheKey = null;
                return null;
            }
            try {
                String sn2 = holder.getZkReader().queryTerminalCode();
                setDeviceSnValue(sn2);
            } catch (Exception e) {
                SdkConfig2.cacheKey = null;
                return null;
            }
        } else if (holder.getReaderType() == 10003) {
            // A fresh 12-character random challenge is hashed with SHA-256 together with a fixed
            // suffix. The device must sign its sn in a way that matches that digest.
            String challenge = CryptoUtils.randomAlphaNumeric(12);
            byte[] keyBytes = CryptoUtils.sha256(challenge + "JLEIDR");
            if (holder.getReaderHandle() != null) {
                // The device answers the challenge with its sn and a signature.
                DevInfo.DevSnInfo info = new DevInfo().getDevSnInfo(challenge, holder.getReaderHandle());
                boolean pass = false;
                // A missing sign or sn makes setDeviceSnValue clear cacheKey, so this branch
                // returns null.
                if (info.sign == null || TextUtils.isEmpty(info.sn)) {
                    setDeviceSnValue("");
                    return SdkConfig2.cacheKey;
                }
                // The first 48 hex characters of the digest serve as the key to encrypt the sn.
                // The result is compared with the signature's hex form, ignoring case.
                String encKey = CryptoUtils
                        .desEncrypt(HexCodec.bytesToHex(keyBytes).substring(0, 48), info.sn);
                // 判断sign是否相等
                String signHexStr = HexCodec.bytesToHex(info.sign);
                if (encKey.equalsIgnoreCase(signHexStr)) {
                    pass = true;
                }
                // On a mismatch cacheKey keeps its earlier value.
                if (pass) {
                    setDeviceSnValue(info.sn);
                }
            }
        } else if (holder.getReaderType() == 10004) {
            if (holder.getPort() != null) {
                // The port has to be set on ReaderFactory before readSn, which reads through it.
                ReaderFactory.setCmdPort(holder.getPort());
                byte[] byteSn = ReaderFactory.readSn();
                if (byteSn != null && byteSn.length > 0) {
                    // The sn bytes pass through bytesToHex and then HexCodec.fromHexString before
                    // being stored.
                    setDeviceSnValue(HexCodec
                            .fromHexString(HexCodec.bytesToHex(byteSn)));
                }
            }
        } else if (holder.getReaderType() == 10005) {

            try {
                // The class and method are looked up by reflection. Any failure, including a
                // missing class, is printed and swallowed, and cacheKey is left as it was.
                Class<?> clazz = Class.forName("com.android.telecom.Telecom");
                Method method = Class.forName("com.android.telecom.Telecom").getMethod("authorizeKEY");
                Object auth = method.invoke(clazz.newInstance());
                if (auth != null) {

                    setDeviceSnValue(auth.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getReaderType() == 10006) {
            DeviceManager manager = new DeviceManager();
            String snStr = manager.getSN();
            if (!TextUtils.isEmpty(snStr)) {
                setDeviceSnValue(snStr);
            }
        } else if (holder.getReaderType() == 10007) {
            byte[] stLibVersion = new byte[16];
            byte[] stAppVersion = new byte[16];
            byte[] stFWVersion = new byte[16];
            byte[] stHWVerion = new byte[16];
            // The hardware version buffer, rendered as hex, is used as the sn. setDeviceSnValue
            // trims it to its last 17 characters.
            SgReader ROUTER = holder.getSgReader();
            if (ROUTER != null) {
                ROUTER.getDeviceVersionInfo(stLibVersion, stAppVersion, stFWVersion, stHWVerion);
                String sn = ToolFun.bytes2HexString(stHWVerion);
                if (!TextUtils.isEmpty(sn)) {
                    setDeviceSnValue(sn);
                }
            }
        } else if (holder.getReaderType() == 10008) {
            final SunmiOpenServiceWrapper sunmiService = holder.getSunmiService();
            // The task runs on the calling thread before this method returns cacheKey.
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    String deviceInfo = sunmiService.getDeviceInfo();
                    try {
                        // getString throws JSONException when "sn" is absent. The exception is
                        // printed and cacheKey is left unchanged.
                        JSONObject jsonObject = new JSONObject(deviceInfo);
                        String productionDate = jsonObject.getString("sn");
                        if (productionDate != null) {
                            setDeviceSnValue(productionDate);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            task.run();
        } else if (holder.getReaderType() == 10009) {
            String snStr = SnUtils.getSN(SdkConfig2.context);
            if (snStr != null && !TextUtils.isEmpty(snStr)) {
                setDeviceSnValue(snStr);
            }
        } else if (holder.getReaderType() == 10010) {
            // Falls back to the telephony id or the serial as type 10001 does, but has no
            // fingerprint fallback. If both are empty, cacheKey is unchanged.
            String snStr = AEDeviceUtils.getSnProperty();
            if (snStr != null && !TextUtils.isEmpty(snStr)) {
                setDeviceSnValue(snStr);
            } else {
                String sn = "";
                if (SdkConfig2.currentState == 0) {
                    sn = DeviceInfo2.getTelephonyId2();
                } else {
                    sn = DeviceInfo2.getSerialNumber();
                }
                if (sn != null && !TextUtils.isEmpty(sn)) {
                    setDeviceSnValue(sn);
                }
            }
        } else if (holder.getReaderType() == 10013) {
            String manufactureName = holder.getReaderName();
            // An empty reader name uses the device serial. "IDATA", "HYATTA" and "UROVO" each
            // select their own API. Any other name leaves snStr null, which clears cacheKey.
            if (TextUtils.isEmpty(manufactureName)) {
                setDeviceSnValue(DeviceInfo2.getSerialNumber());
            } else {
                String snStr = null;
                switch (manufactureName) {
                    case "IDATA":
                        snStr = Build.getSerial();
                        break;
                    case "HYATTA":
                        DeviceControlManager deviceControlManager = new DeviceControlManager();
                        snStr = deviceControlManager.getDeviceSN();
                        break;
                    case "UROVO":
                        android.device.DeviceManager deviceManager = new android.device.DeviceManager();
                        snStr = deviceManager.getDeviceId();
                        break;
                }
                setDeviceSnValue(snStr);
            }
        } else if (holder.getReaderType() == 10014) {
            android.device.DeviceManager deviceManager = new android.device.DeviceManager();
            setDeviceSnValue(deviceManager.getDeviceId());
        } else if (holder.getReaderType() == 10015) {
            // The result arrives through the callback. a() stores the serial and calls onSuccess,
            // or reports -13004 with its description when the serial is empty. b() reports -13004
            // with an onServiceDisconnected message.
            EzServiceManager.initService(SdkConfig2.context,
                    new EzServiceManager.CallBack() {
                        public void a() {
                            String serialNumber = EzServiceManager.getSerialNumber();
                            if (!TextUtils.isEmpty(serialNumber)) {
                                setDeviceSnValue(serialNumber);
                                if (snCallback != null) {
                                    snCallback.onSuccess(serialNumber);
                                }
                            } else {
                                if (snCallback != null) {
                                    snCallback.onFailure(-13004, ErrorCode.getDescription(-13004));
                                }
                            }
                        }

                        public void b() {
                            if (snCallback != null) {
                                snCallback.onFailure(-13004, "onServiceDisconnected");
                            }
                        }
                    });
        } else if (holder.getReaderType() == 10016) {

            // Only the names "1" and "0" are parsed and passed to getImei as an int. Any other
            // name leaves cacheKey unchanged.
            if (holder.getReaderName().equals("1") || holder.getReaderName().equals("0")) {
                int name = Integer.parseInt(holder.getReaderName());
                String sn = ImeiUtil.getImei(SdkConfig2.context, name);
                setDeviceSnValue(sn);
            }

        } else if (holder.getReaderType() == 10017) {
            String sn = DeviceInfo2.getCarderSn();
            setDeviceSnValue(sn);
        } else if (holder.getReaderType() == 10018) {
            DeviceControlManager deviceControlManager = new DeviceControlManager();
            String snStr = deviceControlManager.getDeviceSN();
            setDeviceSnValue(snStr);
        }
        return SdkConfig2.cacheKey;
    }

    /**
     * An empty id sets cacheKey to null and leaves currentState alone. A longer id keeps its last
     * 17 characters, so a 20-character id loses its first 3. Every non-empty id also resets
     * currentState to 0.
     */
    private void setDeviceSnValue(String deviceId) {
        Logger2.log("setDeviceSn" + deviceId, Logger2.LEVEL_DETAIL);
        if (TextUtils.isEmpty(deviceId)) {
            SdkConfig2.cacheKey = null;
        } else {
            if (deviceId.length() > 17) {
                SdkConfig2.cacheKey = deviceId.substring(deviceId.length() - 17);
                SdkConfig2.currentState = 0;
            } else {
                SdkConfig2.cacheKey = deviceId;
                SdkConfig2.currentState = 0;
            }
        }
    }


}
