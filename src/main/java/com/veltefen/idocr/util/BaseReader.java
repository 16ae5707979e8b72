/*
 * Abstract card-reader base that validates init parameters into the shared static SdkConfig2 and
 * turns reader events into listener callbacks on the main thread. Each notify or start method
 * first checks SdkConfig2.isPaused and then posts a Message with a numeric code to handler. The
 * handler's switch dispatches on that code to readListener or initListener, and drops read
 * callbacks while paused. initialize must succeed before reads: it stores the configuration, sets
 * the debug flag, and generateSessionId posts the init-success message. Result and failure paths
 * close the NFC channels and clear isFinished, and the handler clears SdkConfig2.title after
 * delivering.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReader implements com.veltefen.idocr.sdk.CardReaderApi {
    /**
     * Receives the start, executing, success and failure callbacks; it is set through
     * setReadListener and read only inside handler.
     */
    public com.veltefen.idocr.sdk.listener.ReadCardListener readListener;
    /**
     * Assigned by initialize before any parameter check, so failures posted by notifyInitFailed
     * reach the caller's listener.
     */
    public com.veltefen.idocr.sdk.listener.InitListener initListener;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * calls the notify methods, and messages are handled in the order they were posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            String reqId, packetData;
            switch (msg.what) {
                case 10000001:
                    // Pause is checked again here because it can be set after the message was
                    // posted but before it is handled.
                    if (readListener != null && !SdkConfig2.isPaused) {
                        Logger2.log("读卡开始", Logger2.pendingLevel);
                        readListener.onStart();
                    }
                    break;
                case 10000002:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        Logger2.log("指令执行", Logger2.pendingLevel);
                        readListener.onExecuting();
                    }
                    break;
                case 20000000:
                    // The field is copied to a local so the null check and the call use the same
                    // reference.
                    com.veltefen.idocr.sdk.listener.InitListener _initListener = initListener;
                    if (_initListener != null) {
                        _initListener.onSuccess();
                    }
                    break;
                case 21111111:
                    if (initListener != null) {
                        // The error code travels in arg1, as set by notifyInitFailed.
                        int errorCode = msg.arg1;
                        Logger2.log("初始化失败，错误码:" + errorCode, Logger2.pendingLevel);
                        initListener.onFailed(errorCode);
                    }
                    break;
                case 30000003:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        // A null payload, as posted by notifyReadResult(null), becomes an empty
                        // result so the setters below can run.
                        VeltefenResult signResult = msg.obj != null ? (VeltefenResult) msg.obj : new VeltefenResult((String) null, (String) null);
                        Logger2.log(" msg.obj:" + SdkConfig2.region, Logger2.pendingLevel);
                        if (!TextUtils.isEmpty(SdkConfig2.region)) {
                            // For a 40-character region, characters 18-19 are replaced by title;
                            // with a 2-character title the length stays 40. The rewritten value is
                            // stored back into SdkConfig2.region, so later messages see it too.
                            if (SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && SdkConfig2.region.length() == 40) {
                                SdkConfig2.region = SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);
                            }
                            signResult.setReqId(SdkConfig2.region);
                        }
                        Logger2.log(" msg.obj:" + SdkConfig2.region, Logger2.pendingLevel);
                        // With enableLog set, only data starting with the fixed header is parsed
                        // into card info; with logging off, only data of exactly 512 or 514
                        // characters is parsed. Any other data is delivered without card info.
                        if (SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && (signResult.getData().startsWith("AAAAAA9669050800009001000400") || signResult.getData().startsWith("aaaaaa9669050800009001000400"))){
                            // collapse a doubled header into a single one
                            if (signResult.getData().startsWith("AAAAAA9669050800009001000400AAAAAA9669050800009001000400")
                                    ){
                                // replace acts on every occurrence of the doubled header, not just
                                // the leading one, and only the uppercase form is collapsed.
                                signResult.setData(signResult.getData().replace("AAAAAA9669050800009001000400AAAAAA9669050800009001000400", "AAAAAA9669050800009001000400"));
                            }
                            signResult.setCardInfo(PacketParser.parse(signResult.getData()));
                        }else if (!SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && signResult.getData().length() == 512
                                ||!SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && signResult.getData().length() == 514
                        ){
                            signResult.setCardInfo(PacketParser.parse(signResult.getData()));
                        }
                        Logger2.log("读卡成功，reqId:" + signResult.getReqId(), Logger2.pendingLevel);
                        // lastUpdate records the delivery time, and title is cleared so the next
                        // read starts with no replacement.
                        SdkConfig2.lastUpdate = System.currentTimeMillis();
                        SdkConfig2.title = null;
                        readListener.onSuccess(signResult);
                    }
                    break;
                case 30000004:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        // Works like the 30000003 case, but the result is used exactly as posted
                        // by notifyReadResultDecrypted, with no empty-result substitute and no
                        // region applied to reqId.
                        VeltefenResult signResult = (VeltefenResult) msg.obj;
                        Logger2.log(" msg.obj:" + SdkConfig2.region, Logger2.pendingLevel);
                        if (SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && (signResult.getData().startsWith("AAAAAA9669050800009001000400") || signResult.getData().startsWith("aaaaaa9669050800009001000400"))){
                            if (signResult.getData().startsWith("AAAAAA9669050800009001000400AAAAAA9669050800009001000400")){
                                signResult.setData(signResult.getData().replace("AAAAAA9669050800009001000400AAAAAA9669050800009001000400", "AAAAAA9669050800009001000400"));
                            }

                            signResult.setCardInfo(PacketParser.parse(signResult.getData()));
                        }else if (!SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && signResult.getData().length() == 512
                                ||!SdkConfig2.enableLog && !TextUtils.isEmpty(signResult.getData()) && signResult.getData().length() == 514
                        ){
                            signResult.setCardInfo(PacketParser.parse(signResult.getData()));
                        }
                        Logger2.log("读卡成功，reqId:" + signResult.getReqId(), Logger2.pendingLevel);
                        SdkConfig2.lastUpdate = System.currentTimeMillis();
                        SdkConfig2.title = null;
                        readListener.onSuccess(signResult);
                    }
                    break;
                case 50000005:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        // The JSON string is built by notifySignSuccess with the keys reqID and
                        // packetData.
                        String json = (String) msg.obj;
                        reqId = null;
                        packetData = null;
                        Logger2.log("读卡成功，json:" + json, Logger2.pendingLevel);

                        // If a key is missing, parsing stops and that field and any later one stay
                        // null, yet success is still reported; for example a null reqID is dropped
                        // by put, so both values arrive as null.
                        try {
                            JSONObject jo = new JSONObject(json);
                            reqId = (String) jo.get("reqID");
                            packetData = (String) jo.get("packetData");
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                        SdkConfig2.title = null;
                        readListener.onSuccess(new VeltefenResult(reqId, packetData));
                    }
                    break;
                case 90000009:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        int errorCode = msg.arg1;
                        Logger2.log("读卡失败，错误码:" + errorCode, Logger2.pendingLevel);
                        // bizid stays empty unless region is set, in which case it is the fixed
                        // prefix followed by region.
                        String bizid = "";
                        SdkConfig2.title = null;
                        if (!TextUtils.isEmpty(SdkConfig2.region)) {
                            bizid = "jlbizid" + SdkConfig2.region;
                        }
                        // ErrorMessages maps the numeric code to the text handed to the listener.
                        readListener.onFailed(errorCode, ErrorMessages.getMessage(errorCode),
                                bizid);
                    }
                    break;
                case 90000010:
                    if (readListener != null && !SdkConfig2.isPaused) {
                        String errorMsg = (String) msg.obj;
                        Logger2.log("读卡失败，错误信息:" + errorMsg, Logger2.pendingLevel);
                        SdkConfig2.title = null;
                        // Text-only failures always report code -1 and an empty bizid.
                        readListener.onFailed(-1, errorMsg,
                                "");
                    }
                    break;
            }

        }
    };
    /**
     * Checks run in order and the first failure stops: null context gives -53007, null or empty
     * statusApi -53009, timeout outside 1..65535 -53010, empty url -13001, url length other than
     * 20 or 7 -13003. Apart from the context case, the code is also stored in responseCode. For
     * example, timeout 70000 with a valid url fails with -53010 before url is checked.
     */
    public void initialize(Context context, String url, String statusApi, int timeout, int busFlag, com.veltefen.idocr.sdk.listener.InitListener initListener) {
        // Unpausing here lets later reads and their callbacks be delivered again.
        SdkConfig2.isPaused = false;
        this.initListener = initListener;
        if (context == null) {
            notifyInitFailed(-53007);
            return;
        }
        SdkConfig2.context = context;
        // "".endsWith(x) is true only for an empty x
        if (statusApi == null || "".endsWith(statusApi)) {
            SdkConfig2.responseCode = -53009;
            notifyInitFailed(-53009);
            return;
        }

        if (timeout <= 0 || timeout > 65535) {
            SdkConfig2.responseCode = -53010;
            notifyInitFailed(-53010);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            SdkConfig2.responseCode = -13001;
            notifyInitFailed(-13001);
            return;
        }

        if (url.length() != 20 && url.length() != 7) {
            SdkConfig2.responseCode = -13003;
            notifyInitFailed(-13003);
            return;
        }

        SdkConfig2.responseCode = 0;
        Logger2.log("初始化ip:" + statusApi + ",length:" + statusApi.length(), Logger2.pendingLevel);

        // Debug mode is on only when busFlag equals SdkConfig2.protocolMarker.
        if (busFlag==SdkConfig2.protocolMarker){
            SdkConfig2.isDebug = true;
        }else {
            SdkConfig2.isDebug = false;
        }
        // The values are stored under other config names: statusApi as appKey, url as apiUrl,
        // timeout as port and busFlag as quality.
        SdkConfig2.appKey = statusApi;
        SdkConfig2.apiUrl = url;
        SdkConfig2.port = timeout;
        SdkConfig2.quality = busFlag;
        // Success is reported only after a fresh session id has been generated.
        generateSessionId();

    }
    /**
     * Same flow as notifyReadResult, but it posts code 30000004, whose handler case does not apply
     * region to reqId.
     */
    public void notifyReadResultDecrypted(VeltefenResult result) {
        if (SdkConfig2.isPaused) {
            return;
        }
        byte[] msgbytes;
        // data behind this 20-character marker is hex-encoded text
        if (result != null && !TextUtils.isEmpty(result.getData()) && result.getData().startsWith("41414141414141454444")) {
            // The first 20 characters are dropped before decoding, and new String uses the
            // platform default charset.
            msgbytes = HexCodec.hexToBytes(result.getData().substring(20));
            result.setData(new String(msgbytes));
        }

        // Channels are closed before posting, so the reader is released even when no listener is
        // set.
        NfcChannel.getInstance().closeChannels();
        SdkConfig2.isFinished = false;
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.pendingLevel);
        Message message = new Message();
        message.what = 30000004;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * The start is logged even while paused, but the message is posted only when not paused.
     */
    public void startRead() {
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~开始读卡~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.pendingLevel);
        if (SdkConfig2.isPaused) {
            return;
        }
        handler.sendEmptyMessage(10000001);
    }

    public void generateSessionId() {
        // The session id is a random UUID with its four hyphens removed, giving 32 hex characters,
        // stored as SdkConfig2.sign.
        SdkConfig2.sign = UUID.randomUUID().toString().replace("-", "");
        handler.sendEmptyMessage(20000000);
    }

    public void notifyInitFailed(int errno) {
        Message message = new Message();
        message.what = 21111111;
        message.arg1 = errno;
        handler.sendMessage(message);
    }

    /**
     * Setting the same listener again does nothing; setting null stops all read callbacks.
     */
    public void setReadListener(com.veltefen.idocr.sdk.listener.ReadCardListener listener) {
        if (listener != readListener) {
            this.readListener = listener;
        }
    }

    public void executeCommand() {
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~指令执行~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.pendingLevel);
        if (SdkConfig2.isPaused) {
            return;
        }
        handler.sendEmptyMessage(10000002);
    }

    /**
     * Posts the result for delivery on the main thread; a null result is allowed and becomes an
     * empty result in the handler.
     */
    public void notifyReadResult(VeltefenResult result) {
        if (SdkConfig2.isPaused) {
            return;
        }
        byte[] msgbytes;
        if (result != null && !TextUtils.isEmpty(result.getData()) && result.getData().startsWith("41414141414141454444")) {
            msgbytes = HexCodec.hexToBytes(result.getData().substring(20));
            result.setData(new String(msgbytes));
        }

        NfcChannel.getInstance().closeChannels();
        SdkConfig2.isFinished = false;
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.pendingLevel);
        Message message = new Message();
        message.what = 30000003;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * The code goes in arg1, and the handler adds the message text from ErrorMessages.
     */
    public void notifyReadFailed(int errno) {
        if (SdkConfig2.isPaused) {
            return;
        }
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡失败~~~~~~~~~~~~~~~~~~~~~~~~~~~~~错误码:" + errno, Logger2.pendingLevel);
        NfcChannel.getInstance().closeChannels();
        SdkConfig2.isFinished = false;
        Message message = new Message();
        message.what = 90000009;
        message.arg1 = errno;
        handler.sendMessage(message);
    }

    /**
     * errno is only logged; the listener receives -1 together with msg.
     */
    public void notifyReadError(int errno, String msg) {
        if (SdkConfig2.isPaused) {
            return;
        }
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡失败~~~~~~~~~~~~~~~~~~~~~~~~~~~~~错误码:" + errno, Logger2.pendingLevel);
        NfcChannel.getInstance().closeChannels();
        SdkConfig2.isFinished = false;
        Message message = new Message();
        message.what = 90000010;
        message.obj = msg;
        handler.sendMessage(message);
    }

    public void notifySignSuccess(String reqId, String packetData) {
        if (SdkConfig2.isPaused) {
            return;
        }
        // When visible and title is set, characters 18-19 of reqId are replaced by title. Only a
        // reqId of at least 20 characters is changed.
        if (!TextUtils.isEmpty(reqId) && SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && reqId.length() >= 20) {
            reqId = reqId.substring(0, 18) + SdkConfig2.title + reqId.substring(20);
        }
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~eID签名成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.pendingLevel);
        SdkConfig2.isFinished = false;
        JSONObject res = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null reqId leaves reqID out and the
            // handler's parse then fails.
            res.put("reqID", reqId);
            res.put("packetData", packetData);
            // The socket is closed inside the try, so a failure there is only logged and the
            // message is still posted.
            TcpManager.getInstance().closeSocket();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        Message message = new Message();
        message.what = 50000005;
        message.obj = res.toString();
        handler.sendMessage(message);
    }
}
