/*
 * Runs two wallet-based identity operations on a shared singleton: reading a mirror card code and
 * producing an eID signature. The public read methods check the display text, build a colon-joined
 * request packet, and then on a new thread resolve the query host before calling handleWebEc or
 * handleEidSign. Those handlers exchange data with native encryption over the TcpManager socket.
 * The card-code path then opens a wallet deep link and polls an HTTP endpoint through the
 * main-looper handler and responseCallback. Fields such as ecUuid, the poll counters,
 * walletResult, operationType and signEngine are shared by every run, so overlapping operations
 * overwrite each other, and every failure goes through reportError.
 */
package com.veltefen.idocr.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import cn.eid.mobile.opensdk.openapi.TeIDSignEngine;
import cn.eid.mobile.opensdk.openapi.req.ReqParams;
import cn.eid.mobile.opensdk.openapi.resp.StringResult;
import cn.eid.mobile.opensdk.openapi.resp.TeIDResultCode;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 钱包读卡
 */

public class WalletReader extends ReaderBridge{
    /**
     * URL prefix for the card-code deep link; launchWallet appends the encrypted chunk data
     * directly after the trailing "request=".
     */
    public String eidCodeUrl = "wallet://com.huawei.wallet/openwallet?action=com.huawei.wallet.action.geteidcode&request=";
    /**
     * URL prefix for the signing deep link; message 658 appends walletResult after the trailing
     * "sign=".
     */
    public String eidSignUrl ="wallet://com.huawei.wallet/openwallet?action=com.huawei.wallet.action.eidsign&sign=";
    /**
     * Random 32-hex-character id created by each handleWebEc run; it is placed in the encrypted
     * payload and later sent as serialNumber in every poll query.
     */
    public String ecUuid = "";
    /**
     * Non-empty msg from a successful "sign" poll, kept until message 658 appends it to
     * eidSignUrl.
     */
    public String walletResult = "";
    /**
     * Number of EcertResult queries sent in the current run; handleWebEc resets it to 0 and the
     * handler stops polling once it reaches 20.
     */
    public int ecertQueryCount = 0;
    /**
     * Number of SignPass queries sent in the current run; reset by handleWebEc, capped at 10 by
     * the handler.
     */
    public int signPassQueryCount = 0;
    /**
     * Port used with the resolved SdkConfig.appKey host to build the poll query URL.
     */
    public int queryPort = 10999;
    /**
     * Output of buildSequenceId for the current run, passed to the handlers as dataToSign.
     */
    public String requestPacket;
    public String displayData;
    /**
     * "3" for the card-code read and "4" for eID signing; reportError and the success branch of
     * responseCallback send it with every sendSD call.
     */
    public String operationType;
    public static WalletReader instance;
    /**
     * Created in getEidReqPacket and reused by performEidSign, so a signature can only be made
     * after the request packet has been fetched in the same run.
     */
    public TeIDSignEngine signEngine;

    /**
     * Double-checked creation under the class lock, so racing first callers end up sharing one
     * instance.
     */
    public static WalletReader getInstance() {
        if (instance == null) {
            //锁定代码块
            synchronized (WalletReader.class) {
                if (instance == null) {
                    instance = new WalletReader();
                }
            }
        }
        return instance;

    }

    /**
     * 读镜像卡
     * @param sequenceId 事务id
     * @param dataToBeDisplayed 签名明文
     */
    public void readWebEcDefault(String sequenceId,String dataToBeDisplayed){
        // With a null signConfig the payload has only three fields, and a successful read launches
        // the wallet with tag 0, which starts SignPass polling.
        readWebEc(sequenceId,dataToBeDisplayed,null);
    }
    public void readWebEc(String sequenceId,String dataToBeDisplayed,String signConfig) {
        try {
            Logger.log("readWebEC  sequenceId=" + sequenceId + "     dataToBeDisplayed=" + dataToBeDisplayed, Logger.pendingLevel);
            Logger.log("   厂商   " + android.os.Build.MANUFACTURER, Logger.logLevel);
            // Clears the pause flag and any earlier result code before a new read starts.
            SdkConfig.isPaused = false;
            SdkConfig.resultCode = null;
            operationType="3";
            if (SdkConfig.isStatusOk()) {
                if (TextUtils.isEmpty(dataToBeDisplayed)) {
                    reportError(-13008);
                } else {
                    // Display text is limited to 140 characters; 141 or more fails with -13009
                    // before anything is sent.
                    if (dataToBeDisplayed.length() > 140) {
                        reportError(-13009);
                    } else {
                        startReading();
                        Logger.log("  readWEBECImpl   读卡开始  ", Logger.pendingLevel);
                        displayData = dataToBeDisplayed;
                        requestPacket = buildSequenceId(sequenceId, dataToBeDisplayed, signConfig);
                        // An empty region stops the run through reportReadFailure alone, so unlike
                        // reportError no code is sent over TcpManager.
                        SdkConfig.region=DeviceId.splitReqId();
                        if(TextUtils.isEmpty(SdkConfig.region)){
                            reportReadFailure(-13004);
                            return;
                        }
                        // The DNS lookup and socket exchange run on a new thread, which keeps them
                        // off the calling thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The host address is resolved only once and cached in
                                // SdkConfig.appKey; on failure it is reset to null so the next
                                // call tries again.
                                if (TextUtils.isEmpty(SdkConfig.appKey)) {
                                    try {
                                        SdkConfig.appKey = InetAddress.getByName(SdkConfig.serialNumber).getHostAddress();
                                        SdkConfig.responseCode = 0;
                                    } catch (UnknownHostException e) {
                                        SdkConfig.responseCode = -13010;
                                        Logger.logException(e);
                                        SdkConfig.appKey = null;
                                        reportReadFailure(SdkConfig.responseCode);
                                        return;
                                    }
                                }
                                // Pads the language string toward 32 characters by passing 32
                                // minus its length, so a 2-character language asks repeatFabLower
                                // for 30.
                                String decryptedStr = SdkConfig.language+ HexCodec.repeatFabLower((32-SdkConfig.language.length()));
                                // apiUrl goes in as cid, the region as reqid and the padded string
                                // as seid, matching the order of sendBizData's first three
                                // arguments.
                                handleWebEc(SdkConfig.apiUrl,SdkConfig.region, decryptedStr, requestPacket, displayData, signConfig);
                            }
                        }).start();
                    }
                }
            } else {
                reportError(SdkConfig.responseCode);
            }
        } catch (SecurityException e) {
            // A SecurityException gets its own code; any other exception is reported as -53001.
            reportError(-13002);
            Logger.logException(e);
        } catch (Exception e) {
            reportError(-53001);
            Logger.logException(e);
        }
    }

    /**
     * 读eid签名
     * @param sequenceId 事务id
     * @param dataToBeDisplayed 签名明文
     * @param signaturrAlgorithm
     * @param practitionerId
     * @param practitionerName
     */
    public void readEidSign(String sequenceId, String dataToBeDisplayed, String signaturrAlgorithm,String practitionerId,
                            String practitionerName){
        // Same checks and thread handoff as readWebEc, but it marks the operation as "4" and sends
        // no signConfig into the packet.
        try {
            SdkConfig.isPaused = false;
            SdkConfig.resultCode = null;
            operationType="4";
            if (SdkConfig.isStatusOk()) {
                if (TextUtils.isEmpty(dataToBeDisplayed)) {
                    reportError(-13008);
                }else {
                    if (dataToBeDisplayed.length() > 140) {
                        reportError(-13009);
                    } else {
                        startReading();
                        Logger.log("  readeIDSign   读卡开始  ", Logger.pendingLevel);
                        displayData = dataToBeDisplayed;
                        requestPacket = buildSequenceId(sequenceId, dataToBeDisplayed, null);
                        SdkConfig.region=DeviceId.splitReqId();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(SdkConfig.appKey)) {
                                    try {
                                        SdkConfig.appKey = InetAddress.getByName(SdkConfig.serialNumber).getHostAddress();
                                        SdkConfig.responseCode = 0;
                                    } catch (UnknownHostException e) {
                                        SdkConfig.responseCode = -13010;
                                        Logger.logException(e);
                                        SdkConfig.appKey = null;
                                        reportReadFailure(SdkConfig.responseCode);
                                        return;
                                    }
                                }
                                String decryptedStr = SdkConfig.language+ HexCodec.repeatFabLower((32-SdkConfig.language.length()));
                                // Algorithm and practitioner fields are passed through unchecked
                                // here; handleEidSign validates them before any socket work.
                                handleEidSign(SdkConfig.apiUrl,SdkConfig.region, decryptedStr, requestPacket, displayData,
                                        signaturrAlgorithm,practitionerId,practitionerName);
                            }
                        }).start();
                    }
                }
            } else {
                reportError(SdkConfig.responseCode);
            }
        } catch (SecurityException e) {
            reportError(-13002);
            Logger.logException(e);
        } catch (Exception e) {
            reportError(-53001);
            Logger.logException(e);
        }
    }
    //获取镜像码
    public final void handleWebEc(String cid, String reqid, String seid, String dataToSign, String dataToBeDisplayed,String signConfig) {
        // Runs on the worker thread: open the socket, send business data, send the encrypted
        // payload, read a header, fetch each data chunk, then launch the wallet; each failure
        // closes the socket and reports a code.
        try {
            Logger.log("web EC   cid=" + cid + "   reqid=" + reqid + "   seid=" + seid + "   dataToBeDisplayed=" + dataToBeDisplayed + "    dataToSign=" + dataToSign, Logger.logLevel);
            // A nonzero init result is reported as it is, and no socket close is attempted.
            int errorCode = TcpManager.getInstance().init();
            if (errorCode != 0) {
                reportError(errorCode);
            } else {
                int resultCode = TcpManager.getInstance().sendBizData(cid, reqid, seid, System.currentTimeMillis(), "23");
                if (resultCode == 0) {
                    // Counters and the uuid are reset before the wallet is launched, so polling
                    // from this run starts at zero and queries the new id.
                    ecertQueryCount = 0;
                    signPassQueryCount = 0;
                    ecUuid = UUID.randomUUID().toString().replace("-", "");
                    Logger.log("    ecUUID+dataToSign++dataToBeDisplayed   " + ecUuid + ";" + dataToSign + ";" + dataToBeDisplayed, Logger.logLevel);
                    Logger.log("str2HexStr   3   " + HexCodec.toHexUtf8(ecUuid + ";" + dataToSign + ";" + dataToBeDisplayed), Logger.logLevel);
                    String sourceStr;
                    // Payload fields are joined with ';' and hex-encoded; a non-empty signConfig
                    // is added as a fourth field.
                    if(TextUtils.isEmpty(signConfig)){
                        sourceStr = HexCodec.toHexUtf8(ecUuid + ";" + dataToSign + ";" + dataToBeDisplayed);
                    }else{
                        sourceStr = HexCodec.toHexUtf8(ecUuid + ";" + dataToSign + ";" + dataToBeDisplayed+";"+signConfig);
                    }
                    String encryptStr = EIDReadCardJNI.a().encryptJNI(sourceStr,1, SdkConfig.quality);
                    Logger.log("web EC    encryptStr=" + encryptStr, Logger.logLevel);
                    String resultStr = TcpManager.getInstance().updateTagAddress(HexCodec.hexToBytes(encryptStr));
                    Logger.log("web EC    result=" + resultStr, Logger.logLevel);
                    //业务数据解密
                    byte[] bdecBytes = EIDReadCardJNI.a().SM4DecryptJNI(resultStr,0);
                    Logger.log(" bbf " + bdecBytes.length, Logger.logLevel);
                    String decResultStr = HexCodec.bytesToHex(bdecBytes);

                    Logger.log(" readWEBECFun 业务数据解密   resultStrF  " + decResultStr, Logger.logLevel);

                    String resultStrF = HexCodec.fromHexString(decResultStr);
                    Logger.log(" resultStrF resultStrF=" + resultStrF, Logger.logLevel);
                    StringBuilder resultBuilder = new StringBuilder();
                    // A success header is "000000", then a two-digit chunk count, then the total
                    // data length; for "00000003512", substring(6,8) gives 3 chunks and
                    // substring(8) gives 512 characters. A header shorter than 8 characters makes
                    // substring throw, which ends as -53001.
                    if (!TextUtils.isEmpty(resultStrF) && resultStrF.startsWith("000000") && resultStrF.length()>6) {
                        int phoneNum = 0, dataLen = 0;
                        Logger.log("web EC   resultStrF= " + resultStrF, Logger.logLevel);
                        phoneNum = Integer.parseInt(resultStrF.substring(6, 8));
                        dataLen = Integer.parseInt(resultStrF.substring(8));
                        Logger.log("web EC   getNum = " + phoneNum + "   dataLen = " + dataLen, Logger.logLevel);
                        // Chunks are requested one at a time by sending "FFFFFF" plus the
                        // two-digit index, so chunk 1 is asked for with "FFFFFF01".
                        for (int i = 1; i <= phoneNum; i++) {
                            String tag = TcpManager.getInstance().updateTagAddress(HexCodec.hexToBytes("FFFFFF" + formatTwoDigits(i)));
                            Logger.log(" 解密完数据  1 " +  tag, Logger.logLevel);
                            byte[] decBytes = EIDReadCardJNI.a().SM4DecryptJNI(tag,0);
                            Logger.log(" 解密完数据  2 " +  decBytes.length, Logger.logLevel);
                            String dataStr = new String(decBytes, "UTF-8");
                            Logger.log(" 解密完数据  3 " +  dataStr, Logger.logLevel);
                            if(!TextUtils.isEmpty(dataStr)){
                                // A 6-character chunk starting with "F" is an error code rather
                                // than data, so the run stops and that code is reported.
                                if(dataStr.startsWith("F") && dataStr.length() == 6){
                                    TcpManager.getInstance().closeSocket();
                                    reportError(parseErrorCode(dataStr));
                                    return;
                                }
                                resultBuilder.append(dataStr);
                            }else{
                                TcpManager.getInstance().closeSocket();
                                reportError(parseErrorCode(dataStr));
                                return;
                            }
                        }
                        // The socket is closed only after all chunks are read, because each
                        // request uses it.
                        TcpManager.getInstance().closeSocket();
                        Logger.log("web EC   receiveData = " + resultBuilder.toString(), Logger.logLevel);
                        if(TextUtils.isEmpty(signConfig)){
                            // The joined chunk text must match the length from the header exactly;
                            // any mismatch is reported as -35006 and the wallet is not opened.
                            if (resultBuilder.length() == dataLen) {
                                Logger.log("web EC   do  wallet 1  ", Logger.logLevel);
                                launchWallet(eidCodeUrl, resultBuilder.toString(),0);
                            } else {
                                Logger.log("web EC receiveData length: " + resultBuilder.length() + " receiveData = " + resultBuilder.toString() + "........dataLen:" + dataLen, Logger.logLevel);
                                reportError(-35006);
                            }
                        }else{
                            if (resultBuilder.length() == dataLen) {
                                Logger.log("web EC   do  wallet 1  url ", Logger.logLevel);
                                // With a signConfig present the wallet is launched with tag 1, so
                                // EcertResult polling replaces SignPass polling.
                                launchWallet(eidCodeUrl, resultBuilder.toString(),1);
                            } else {
                                Logger.log("web EC receiveData length: " + resultBuilder.length() + " receiveData = " + resultBuilder.toString() + "........dataLen:" + dataLen, Logger.logLevel);
                                reportError(-35006);
                            }
                        }
                    } else if(!TextUtils.isEmpty(resultStrF) && resultStrF.startsWith("F")){
                        TcpManager.getInstance().closeSocket();
                        Logger.log("web EC   错误1    ", Logger.logLevel);
                        reportError(parseErrorCode(resultStrF));
                    }else{
                        TcpManager.getInstance().closeSocket();
                        if(!TextUtils.isEmpty(resultStr) && resultStr.startsWith("F")){
                            Logger.log("web EC   错误1    ", Logger.logLevel);
                            reportError(parseErrorCode(resultStr));
                        }else{
                            Logger.log("web EC   错误2    ", Logger.logLevel);
                            reportError(parseErrorCode(resultStr));
                        }
                    }
                } else {
                    TcpManager.getInstance().closeSocket();
                    reportError(resultCode);
                }
            }
        } catch (Exception e) {
            reportError(-53001);
            Logger.logException(e);
        }
    }

    //钱包
    public final void launchWallet(String urlId, String encryptData,int tag) {
        // Builds the deep link by appending the payload to the given prefix and starts it with
        // FLAG_ACTIVITY_NEW_TASK, which Android needs when the context is not an Activity. Tag 0
        // schedules the first SignPass poll after 1 s, and any other tag schedules the first
        // EcertResult poll after 3 s.
        Logger.log("pass:" + encryptData, Logger.logLevel);
        String webUrl = urlId + encryptData;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkConfig.context.startActivity(intent);
        if(tag==0) {
            handler.sendEmptyMessageDelayed(60000001, 1000);
        }else{
            handler.sendEmptyMessageDelayed(60000002, 3000);
        }
    }
    /**
     * 将 "F" 开头的错误串转换为负数错误码
     */
    public final int  parseErrorCode(String error){
        // "22003" and "20002" come without a leading "F", so a minus is added first. Each "F" then
        // becomes "-", so "F35001" gives -35001. A string with no "F" gives a positive number, and
        // non-numeric text throws NumberFormatException to the caller.
        String tempCode = error;
        if(error.equals("22003") || error.equals("20002")){
            tempCode = "-"+error;
        }
        Logger.log(" 错误码   "+tempCode, Logger.logLevel);
        int code = Integer.parseInt(tempCode.replaceAll("F","-"));
        return code;
    }
    public final void querySignPass(String serialNumber,int tag) {
        try {
            // The host is the address cached in SdkConfig.appKey, so a query only works after a
            // read method has resolved it.
            String url = "http://" + SdkConfig.appKey + ":" + queryPort + "/idocr-dataquery/query/signpass.do";
            JSONObject jsonobject = new JSONObject();
            // Tag 0 counts and sends a SignPass query and tag 1 an EcertResult query; the counter
            // goes up before sending, which is what the handler caps check.
            if(tag == 0){
                signPassQueryCount += 1;
                jsonobject.put("queryType", "SignPass");
            }else{
                ecertQueryCount += 1;
                jsonobject.put("queryType", "EcertResult");
            }
            jsonobject.put("serialNumber", serialNumber);
            // The request tag "sign" or "dataquery" is what responseCallback uses to tell the two
            // poll kinds apart.
            HttpRequest.getInstance().setUrl(url).setTag(tag == 0 ? "sign" : "dataquery").setBody(jsonobject.toString()).setCallback(responseCallback).send();
        } catch (Exception e) {
            // Failures here are only logged, so no further poll is scheduled and no error is
            // reported.
            Logger.logException(e);
        }
    }

    /**
     * Runs on the main looper and drives the poll loop: each message either sends one more query
     * or, once the cap is hit, reports -35005.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 60000001:
                    // At most 10 SignPass queries; the 11th message finds the count at 10 and
                    // gives up.
                    if (signPassQueryCount < 10) {
                        querySignPass(ecUuid,0);
                    } else {
                        reportError(-35005);
                    }
                    break;
                case 60000002:
                    // At most 20 EcertResult queries before giving up.
                    if (ecertQueryCount < 20) {
                        querySignPass(ecUuid,1);
                    } else {
                        reportError(-35005);
                    }
                    break;
                case 658:

                    // Opens the signing deep link with the stored msg; tag 1 then switches polling
                    // to EcertResult.
                    launchWallet(eidSignUrl, walletResult,1);
                    break;
            }
        }
    };
    /**
     * Handles every poll reply: "Y" with an empty msg means not ready yet, so it polls again; "Y"
     * with a msg moves to the next step; any other result treats msg as an error code.
     */
    public ResultCallback2 responseCallback = new ResultCallback2() {
        @Override
        public void onResult(String tag, String result) {
            try {
                Logger.log(" type " + tag + "     onSuccess " + result, Logger.logLevel);
                if(!TextUtils.isEmpty(result)){
                    JSONObject obj = new JSONObject(result);
                    // obj.get throws if "result" is missing, which is caught and reported as
                    // -53001.
                    Logger.log("eid:" + obj.get("result").toString(), Logger.logLevel);
                    if ("sign".equals(tag)) {
                        if (obj.has("result") && "Y".equals(obj.get("result").toString())) {
                            if(TextUtils.isEmpty(obj.getString("msg"))){
                                // SignPass is not ready yet, so another query is scheduled in 500
                                // ms; the counter check in the handler limits the retries.
                                handler.sendEmptyMessageDelayed(60000001, 500);
                            }else{
                                walletResult = obj.getString("msg");
                                // The SignPass msg is kept and the signing deep link is opened
                                // through message 658.
                                handler.sendEmptyMessageDelayed(658, 500);
                            }
                        } else {
                            reportError(parseErrorCode(obj.getString("msg")));
                        }
                    } else {
                        if (obj.has("result") && "Y".equals(obj.get("result").toString())) {
                            if(TextUtils.isEmpty(obj.getString("msg"))){
                                // EcertResult is not ready, so another query is scheduled after 1
                                // s.
                                handler.sendEmptyMessageDelayed(60000002, 1000);
                            }else{
                                // Final success: the result is reported with the region from this
                                // run and code 999 is sent to the server together with the
                                // operation type.
                                EidReader.getInstance().reportResult(new VeltefenResult(SdkConfig.region));
                                TcpManager.getInstance().sendSD(999,operationType);
                            }
                        } else {
                            reportError(parseErrorCode(obj.getString("msg")));
                        }
                    }
                }else{
                    Logger.log("result为空:" + result, Logger.logLevel);
                    reportError(-35006);
                }
            } catch (Exception e) {
                Logger.logException(e);
                reportError(-53001);
            }
        }

        @Override
        public void onError(String error) {
            Logger.log("onFail  " + error, Logger.logLevel);
            // The error text must be an integer string; anything else throws out of this callback.
            reportError(Integer.parseInt(error));
        }
    };
    public final void handleEidSign(String cid, String reqid, String seid, String dataToSign,
                               String dataToBeDisplayed,String signaturrAlgorithm,String practitionerId,String practitionerName) {
        // Validates the optional fields before opening the socket, then sends one encrypted
        // packet, decrypts the single reply and passes it to the eID engine to sign.
        try {
            if(!TextUtils.isEmpty(signaturrAlgorithm)){
                // The algorithm may be at most 30 characters and may not contain ';' or '#'; ';'
                // is the field separator in the encrypted payload.
                if(signaturrAlgorithm.length()>30 || signaturrAlgorithm.contains(";")||signaturrAlgorithm.contains("#")){
                    reportError(-13009);
                    return;
                }
            }
            // Algorithm and practitioner id must be given together or both left out; giving only
            // one fails with -13009.
            if((!TextUtils.isEmpty(signaturrAlgorithm)&&TextUtils.isEmpty(practitionerId))||(TextUtils.isEmpty(signaturrAlgorithm)&&!TextUtils.isEmpty(practitionerId)) ){
                reportError(-13009);
                return;
            }
            // Practitioner id is limited to 18 characters.
            if(!TextUtils.isEmpty(practitionerId) && practitionerId.length()>18){
                reportError(-13009);
                return;
            }
            Logger.log("eIDSign   cid=" + cid + "   reqid=" + reqid + "   seid=" + seid, Logger.logLevel);
            int errorCode = TcpManager.getInstance().init();
            if (errorCode != 0) {
                reportError(errorCode);
            } else {
                String appPackage = SdkConfig.getPackageName();
                Logger.log("eIDSign   appPackage "+appPackage, Logger.logLevel);
                // Without a package name the run stops with -13015, and the socket opened by init
                // is closed.
                if(TextUtils.isEmpty(appPackage)){
                    Logger.log("eIDSign   appPackage 失败  ", Logger.logLevel);
                    TcpManager.getInstance().closeSocket();
                    reportError(-13015);
                    return;
                }
                Logger.log("cid"+cid+"reqid"+reqid+"seid"+seid, Logger.logLevel);
                int resultCode = TcpManager.getInstance().sendBizData(cid, reqid, seid, System.currentTimeMillis(), "42");
                if (resultCode == 0) {
                    // Fetching the request packet also sets signEngine, which performEidSign needs
                    // below.
                    String eIDReqPacket = getEidReqPacket();
                    Logger.log("eIDSign   eIDReqPacket  " + eIDReqPacket, Logger.logLevel);
                    if(TextUtils.isEmpty(eIDReqPacket)){
                        Logger.log("eIDSign   eIDReqPacket 失败  ", Logger.logLevel);
                        TcpManager.getInstance().closeSocket();
                        reportError(-33003);
                        return;
                    }
                    // Seven ';'-joined fields: dataToSign as Base64 with NO_WRAP so no line breaks
                    // appear, display text, eID request packet, package name, practitioner name,
                    // then the algorithm and id, each trimmed or "N/A" when empty.
                    String encryptStr = EIDReadCardJNI.a().encryptJNI(HexCodec.toHexUtf8(Base64.encodeToString(dataToSign.getBytes(),Base64.NO_WRAP) + ";" + dataToBeDisplayed+";"+eIDReqPacket+";"+appPackage
                            +";"+practitionerName+";"+ (TextUtils.isEmpty(signaturrAlgorithm)?"N/A":signaturrAlgorithm.trim())+";"+ (TextUtils.isEmpty(practitionerId)?"N/A":practitionerId.trim())), 1, SdkConfig.quality);
                    Logger.log("eIDSign   encryptStr=" + encryptStr, Logger.logLevel);
                    String result = TcpManager.getInstance().updateTagAddress(HexCodec.hexToBytes(encryptStr));
                    Logger.log("eIDSign   result= " + result, Logger.logLevel);
                    // Only one reply is expected on this path, so the socket is closed at once,
                    // before decryption.
                    TcpManager.getInstance().closeSocket();
                    byte[] bdecBytes = EIDReadCardJNI.a().SM4DecryptJNI(result,0);
                    Logger.log(" eIDSign  bbf " + bdecBytes.length, Logger.logLevel);
                    String decResultStr = HexCodec.bytesToHex(bdecBytes);
                    Logger.log(" eIDSign 业务数据解密   resultStrF  " + decResultStr, Logger.logLevel);
                    String resultStrF = HexCodec.fromHexString(decResultStr);
                    Logger.log(" eIDSign  resultStrF " + resultStrF, Logger.logLevel);
                    // A 6-character reply starting with "F" is an error, so "F33005" becomes
                    // -33005.
                    if(!TextUtils.isEmpty(resultStrF) &&resultStrF.length()==6&& resultStrF.startsWith("F")){
                        reportError(Integer.parseInt(resultStrF.replace("F","-")));
                    }else{
                        Logger.log(" eIDSign resultStrF :" + resultStrF, Logger.logLevel);
                        // Any other decoded reply is passed whole to the eID engine as the data to
                        // sign.
                        String eidSigmPacket = performEidSign(resultStrF);
                        Logger.log(" eIDSign  eidSigmPacket " +eidSigmPacket, Logger.logLevel);
                        if(TextUtils.isEmpty(eidSigmPacket)){
                            reportError(-33004);
                        }else{
                            // The signed packet is reported with reqid, which is the region passed
                            // in by readEidSign.
                            reportSignature(reqid, eidSigmPacket);
                        }
                    }

                } else {
                    TcpManager.getInstance().closeSocket();
                    reportError(resultCode);
                }
            }
        } catch (Exception e) {
            reportError(-53001);
            Logger.logException(e);
        }
    }
    public final String getEidReqPacket(){
        // Asks the eID engine for a request packet; any result other than RC_00 returns an empty
        // string, which handleEidSign reports as -33003.
        ReqParams reqParam = new ReqParams();
        reqParam.setServiceId("dsfdsfsf");
        signEngine = TeIDSignEngine.eID_GetInstance(SdkConfig.context);
        StringResult eidReqPacket = new StringResult();
        long result = signEngine.eID_GetInfo(reqParam, eidReqPacket);
        if (TeIDResultCode.RC_00.getIndex() != result) {
            return "";
        }else{
            String reqPacket = eidReqPacket.data;
            return reqPacket;
        }
    }
    /**
     * eid对签名明文进行签名
     */
    public final String performEidSign(String signPart){
        // Needs signEngine from getEidReqPacket; a failed sign logs the engine's last error and
        // returns an empty string, which handleEidSign reports as -33004.
        StringResult itp = new StringResult();
        long result = signEngine.eID_PerformSign(signPart, itp);
        if (TeIDResultCode.RC_00.getIndex() != result) {
            //签名错误
            Logger.log("getSignPacketError" + signEngine.eID_GetLastError(), Logger.logLevel);
            return "";
        } else {
            return itp.data;
        }
    }
    // year (4 digits), month (2 digits), day (2 digits), hour (2 digits), minute (2 digits), second (2 digits)
    public static String formatTimestamp() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // worker threads; the time uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds a colon-joined packet: timestamp, the caller's sequence id or a random 32-hex id when
     * empty, apiUrl, display text and vendor code "123"; for example "<14-digit
     * time>:abc:<apiUrl>:hello:123". A colon inside the display text is not escaped.
     */
    public  static String buildSequenceId(String sequenceId,String dataToBeDisplayed,String resultSign) {
        String venderCode = "123";
        if (TextUtils.isEmpty(sequenceId)) {
            // the result of this check is not used
            TextUtils.isEmpty(resultSign);
            sequenceId = formatTimestamp() + ":" + UUID.randomUUID().toString().replace("-", "") + ":" + SdkConfig.apiUrl + ":" + dataToBeDisplayed + ":" + venderCode;
        } else{
            sequenceId = formatTimestamp() + ":" + sequenceId + ":" + SdkConfig.apiUrl + ":" + dataToBeDisplayed + ":" + venderCode;
        }
        return sequenceId;
    }

    public static String formatTwoDigits(int num) {
        // Pads to at least two digits: 3 gives "03", 12 stays "12", and 100 gives "100" because
        // the pattern sets no upper limit.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }
    /**
     * Reports the failure to the SDK caller first, then sends the same code with the current
     * operation type over TcpManager.
     */
    public final void reportError(int code) {
        reportReadFailure(code);
        TcpManager.getInstance().sendSD(code,operationType);
    }
}
