package com.veltefen.idocr.util;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.util.Base64;

import com.veltefen.idocr.sdk.bean.BizInfoBean;
import com.veltefen.idocr.sdk.bean.BusinessDataRequest;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.bean.TravelFirstRequest;
import com.veltefen.idocr.sdk.bean.TravelIdentityBean;
import com.veltefen.idocr.sdk.listener.CardResultListener;
import com.veltefen.idocr.sdk.listener.ReadCallback;
import com.veltefen.jni.EIDReadCardJNI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared reader; startReading, reportReadFailure, reportResult and reportResultRaw are called
 * unqualified and are inherited from ReaderBridge.
 */
public class TravelCardReader extends ReaderBridge {
    /**
     * Created anew by readPassport on each read and then used by readDataGroups, fillDataGroup and
     * sendCardData, so a second read replaces the service the first one was using.
     */
    public static org.jmrtd.PassportService passportService = null;

    /**
     * Passed to every PatchProxy.proxy call below; whenever that call gives a non-null result, the
     * method returns at once, with the result's value where the method has a return value, and its
     * own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by sendOverHttp to SdkConfig2.language padded by HexCodec.repeatFabLower, and used both
     * in the token request and in the reqID put into the uploaded JSON.
     */
    public String requestId;
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    public static TravelCardReader instance = null;
    /**
     * Hex form built by HexCodec.toHexUtf8 from the JSON; sendOverHttp first derives the chunk
     * count from it and then rebuilds it after reqID is replaced, before it is encrypted.
     */
    public String encryptedPayload;

    /**
     * SM3Digest hash of document number + date of birth + date of expiry, computed at the start of
     * each read and sent with every sendIndexedRequest and sendAsyncRequest.
     */
    public static String accessKey;
    //dg1
    public static String dg1Data = "";
    /**
     * dg2Data to dg16Data hold the string fillDataGroup last read for that group; fillDataGroup
     * writes only the field of the group it is reading.
     */
    public static String dg2Data = "";
    public static String dg3Data = "";
    public static String dg4Data = "";
    public static String dg5Data = "";
    public static String dg6Data = "";
    public static String dg7Data = "";
    public static String dg8Data = "";
    public static String dg9Data = "";
    public static String dg10Data = "";
    public static String dg11Data = "";
    public static String dg12Data = "";
    public static String dg13Data = "";
    public static String dg14Data = "";
    public static String dg15Data = "";
    public static String dg16Data = "";
    /**
     * Set by sendCardData from the SOD file and put into the outgoing JSON as sod_str.
     */
    public static String sodStr = "";

    /**
     * True for the tag path, false for the callback path; readPassport reads it on the worker
     * thread to choose how the CardService is built.
     */
    public static boolean nfcMode = true;
    /**
     * Copied from the readPhoto argument of each read; when false, readDataGroups skips group 2
     * and fillDataGroup leaves it out as well.
     */
    public static boolean readPhoto = false;

    /**
     * 获取TravelCardReader单例
     *
     * @return TravelCardReader单例
     */
    public static TravelCardReader getInstance() {

        // A patch result, if any, replaces the singleton lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "32f20c31e64669dccf383db12628e69c");
        if (proxyResult != null) {
            return (TravelCardReader) proxyResult.result;
        }

        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TravelCardReader.class) {
                if (instance == null) {
                    instance = new TravelCardReader();
                }
            }
        }
        return instance;
    }


    /**
     * Tag-based entry point: checks the inputs on the calling thread, connects the IsoDep tech,
     * and leaves the card work to a background thread; every failure is reported through
     * reportReadFailure instead of being thrown.
     */
    public void readNfcCard(final Tag tag, final String docNumber, final String dob, final String doe, final boolean readPhoto) {

        if (PatchProxy.proxy(new Object[]{tag, docNumber, dob, doe, new Byte(readPhoto ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "517583a2b82a1e82e67e8ef87e823167") != null) {
            return;
        }

        try {
            //每次重新读卡时，需要重置部分参数
            SdkConfig2.startTime = System.currentTimeMillis();
            // These resets run before any check, so even a call rejected below clears the previous
            // resultCode and pause flag.
            SdkConfig2.resultCode = null;
            SdkConfig2.isPaused = false;
            SdkConfig2.autoRetry = true;

            // When SdkConfig2 is not in an OK state, nothing is read and SdkConfig2.responseCode
            // is reported as it stands.
            if (SdkConfig2.isStatusOk()) {
                // Checks run in this order and only the first failure is reported: a null tag
                // gives -53006, an empty field -13008, and a wrong length or character set -13009.
                if (tag == null) {
                    reportReadFailure(-53006);
                } else if (TextUtils.isEmpty(docNumber)) {
                    reportReadFailure(-13008);
                } else if (TextUtils.isEmpty(dob)) {
                    reportReadFailure(-13008);
                } else if (TextUtils.isEmpty(doe)) {
                    reportReadFailure(-13008);
                } else if (dob.length() != 6) {
                    reportReadFailure(-13009);
                } else if (doe.length() != 6) {
                    reportReadFailure(-13009);
                } else if (!InputValidator.isAlphanumeric(docNumber)) {  //有些证件号由字母构成 需增加校验单独处理
                    reportReadFailure(-13009);
                } else if (!InputValidator.isDigits(dob)) {
                    reportReadFailure(-13009);
                } else if (!InputValidator.isDigits(doe)) {
                    reportReadFailure(-13009);
                } else {

                    // A new read starts only when no IsoDep channel is open; otherwise the open
                    // channels are closed and this call reads nothing.
                    if (NfcChannel.isoDepChannel == null) {
                        startReading();

                        nfcMode = true;
                        Logger2.log("---------------开始读卡------------------", Logger2.pendingLevel);
                        TravelCardReader.readPhoto = readPhoto;

                        boolean hasNfc = false;
                        // Scans the tag's tech list for the IsoDep class name; a tag without it is
                        // reported with -93002 and never connected.
                        for (int i = 0; i < tag.getTechList().length; ++i) {
                            if (tag.getTechList()[i].equals(android.nfc.tech.IsoDep.class.getName())) {
                                hasNfc = true;
                            }
                        }
                        if (hasNfc) {
                            NfcChannel instance = NfcChannel.getInstance();
                            // Connects the tag before the worker thread starts, because
                            // readPassport takes NfcChannel.isoDepChannel as the card connection.
                            instance.connectTag(NfcType.NFC_ISO_DEP, tag);

                            //计算相关数据
                            String region = DeviceId.splitReqId();
                            SdkConfig2.region = region;
                            // The three values are joined without separators before hashing, e.g.
                            // "E12345678" + "900101" + "300101".
                            accessKey = SM3Digest.hash((docNumber +
                                    dob +
                                    doe).getBytes());
                            // The card exchange and the host lookup run off the calling thread;
                            // InetAddress.getByName may do a DNS lookup, which Android does not
                            // allow on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "10db345df2627dc87b9877ce56fcc6f7") != null) {
                                        return;
                                    }
                                    // appKey is resolved once and then cached in SdkConfig2; a
                                    // failed lookup sets responseCode to -13010, clears appKey,
                                    // reports the code and ends the thread before any card access.
                                    if (TextUtils.isEmpty(SdkConfig2.appKey)) {
                                        String host = null;
                                        try {
                                            host = InetAddress.getByName(SdkConfig2.serialNumber).getHostAddress();
                                            SdkConfig2.appKey = host;
                                            SdkConfig2.responseCode = 0;
                                        } catch (UnknownHostException e) {
                                            SdkConfig2.responseCode = -13010;
                                            Logger2.logException(e);
                                            SdkConfig2.appKey = null;
                                            reportReadFailure(SdkConfig2.responseCode);
                                            return;
                                        }

                                    }
                                    // Reached only once appKey is set, either from an earlier read
                                    // or from the lookup just above.
                                    startPassportRead(TravelCardReader.this, docNumber, dob, doe);

                                }
                            }).start();
                        } else {
                            reportReadFailure(-93002);
                        }
                    } else {
                        NfcChannel nfcChannel = NfcChannel.getInstance();
                        nfcChannel.closeChannels();
                    }
                }
            } else {
                reportReadFailure(SdkConfig2.responseCode);
            }
        } catch (SecurityException e) {
            reportReadFailure(-13002);
            Logger2.logException(e);
        } catch (Exception e) {
            reportReadFailure(-53001);
            Logger2.logException(e);
        }

    }

    /**
     * Static bridge that lets the worker threads of both entry points call readPassport on the
     * given reader.
     */
    public static void startPassportRead(
            final TravelCardReader reader, final String passportNumber, final String dateOfBirth,
            final String dateOfExpiry) {
        if (PatchProxy.proxy(new Object[]{reader, passportNumber, dateOfBirth,
                dateOfExpiry}, null, patchRedirect, true, "54325e118e9db8be5bd4164254b71500") != null) {
            return;
        }
        reader.readPassport(passportNumber, dateOfBirth, dateOfExpiry);
    }

    /**
     * Runs on the worker thread: builds the card connection for the current mode, performs BAC
     * with the three document values, then reads the data groups; any exception is reported as
     * -53001 and also sent over TCP.
     */
    public final void readPassport(String passportNumber, String dateOfBirth, String dateOfExpiry) {

        if (PatchProxy.proxy(new Object[]{passportNumber, dateOfBirth, dateOfExpiry}, this, patchRedirect, false, "9914f44c954bc06d55ada5e1f4576f8b") != null) {
            return;
        }
        try {
            Logger2.log(nfcMode ? "travel_nfc模式" : "travel_回调模式", Logger2.pendingLevel);
            // If the screen has been destroyed, the read stops before touching the card, after the
            // failure is reported locally and over TCP.
            if (SdkConfig2.isActivityDestroyed()) { //判断页面是否销毁
                reportReadFailure(-53001);
                //tcp上报异常
                if (TcpManager.getInstance().init() == 0) {
                    String front = SdkConfig2.language;
                    // The request id tail is SdkConfig2.language followed by
                    // HexCodec.repeatFabLower(32 - length); a five-character language passes 27.
                    String newFront = front + HexCodec.repeatFabLower(32 - front.length());
                    int rec = 0;
                    try {
                        rec = BusinessParser.getInstance().sendIndexedRequest(SdkConfig2.apiUrl, SdkConfig2.region, newFront, System.currentTimeMillis(), 0, accessKey);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (rec == 0) {
                        String str = TcpManager.getInstance().sendSD(-53001, "1");
                        Logger2.log("result" + str, Logger2.logLevel);
                    }
                }
                // The socket is closed whether or not init or the request succeeded.
                TcpManager.getInstance().closeSocket();
                return;
            }
            IsoDep isoDep;
            net.sf.scuba.smartcards.CardService cardService;
            // In NFC mode the CardService wraps the IsoDep connected by readNfcCard; in callback
            // mode EidCardService is built on SdkConfig2.listener, which readTravelWithCallback
            // set.
            if (nfcMode) {
                // Use a smart card terminal to open the connection.
                isoDep = NfcChannel.isoDepChannel;
                // Initialize the CardService.
                cardService = net.sf.scuba.smartcards.CardService.getInstance(isoDep);
            } else {
                //回调模式：自定义初始化
                cardService = new EidCardService(SdkConfig2.listener);
            }
            // Create a PassportService from it.
            passportService = new org.jmrtd.PassportService(cardService, 256, 239, true, false);
            // Open.
            passportService.a();
            //不区分PA
            passportService.a(false);
            // The BAC key comes from the same three values that were checked and hashed into
            // accessKey; if they do not match the document, doBAC fails and the catch below
            // reports -53001.
            org.jmrtd.BACKey bacKey = new org.jmrtd.BACKey(passportNumber, dateOfBirth, dateOfExpiry);
            // Perform the BAC protocol.
            passportService.doBAC(bacKey);
            // Data groups are read only after BAC has completed, since the chip session set up by
            // doBAC is the one used for those reads.
            readDataGroups();
        } catch (Exception e) {
            //有异常也上报
            reportReadFailure(-53001);
            Logger2.logException(e);
            //tcp各种交互
            if (TcpManager.getInstance().init() == 0) {
                String front = SdkConfig2.language;
                String newFront = front + HexCodec.repeatFabLower(32 - front.length());
                int rec = 0;
                try {
                    rec = BusinessParser.getInstance().sendIndexedRequest(SdkConfig2.apiUrl, SdkConfig2.region, newFront, System.currentTimeMillis(), 0, accessKey);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (rec == 0) {
                    String str = TcpManager.getInstance().sendSD(-53001, "1");
                    Logger2.log("result" + str, Logger2.logLevel);
                }
            }
            TcpManager.getInstance().closeSocket();
        }
    }


    /**
     * Returns 8 fresh bytes from SecureRandom as the Active Authentication challenge; sendCardData
     * sends the same bytes, in hex, next to the chip's signature.
     */
    public final byte[] generateChallenge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "306beef22e8ec462e01e7611b44ab82f");
        if (proxyResult != null) {
            return (byte[]) proxyResult.result;
        } else {
            byte[] challenge = new byte[8];
            new SecureRandom().nextBytes(challenge);
            return challenge;
        }
    }

    /**
     * Callback-based entry point: same checks and worker thread as readNfcCard, but the card is
     * reached through the ReadCallback rather than an NFC tag.
     */
    public void readTravelWithCallback(ReadCallback callback, String documentNumber, String dob, String doe,
                                       boolean readPhoto) {

        if (PatchProxy.proxy(new Object[]{callback, documentNumber, dob, doe, new Byte(readPhoto ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5f5a57ff8ea0de9ffa334d6c086c2764") != null) {
            return;
        }

        try {
            Logger2.log("readTravel 调用到了 callback" + callback, Logger2.pendingLevel);
            SdkConfig2.startTime = System.currentTimeMillis();
            SdkConfig2.resultCode = null;
            SdkConfig2.isPaused = false;
            // The listener is stored before validation because readPassport later builds
            // EidCardService from SdkConfig2.listener.
            SdkConfig2.listener = callback;

            if (SdkConfig2.isStatusOk()) {
                // A null callback takes the place of the null-tag case and is reported with the
                // same code, -53006; the other checks and codes match readNfcCard.
                if (callback == null) {
                    reportReadFailure(-53006);
                } else if (TextUtils.isEmpty(documentNumber)) {
                    reportReadFailure(-13008);
                } else if (TextUtils.isEmpty(dob)) {
                    reportReadFailure(-13008);
                } else if (TextUtils.isEmpty(doe)) {
                    reportReadFailure(-13008);
                } else if (dob.length() != 6) {
                    reportReadFailure(-13009);
                } else if (doe.length() != 6) {
                    reportReadFailure(-13009);
                } else if (!InputValidator.isAlphanumeric(documentNumber)) {  //有些证件号由字母构成 需增加校验单独处理
                    reportReadFailure(-13009);
                } else if (!InputValidator.isDigits(dob)) {
                    reportReadFailure(-13009);
                } else if (!InputValidator.isDigits(doe)) {
                    reportReadFailure(-13009);
                } else {

                    // Unlike readNfcCard, this path does not set autoRetry and does not check for
                    // an already open IsoDep channel.
                    startReading();
                    // false makes readPassport use EidCardService instead of
                    // NfcChannel.isoDepChannel.
                    nfcMode = false;
                    TravelCardReader.readPhoto = readPhoto;
                    //计算相关数据
                    String region = DeviceId.splitReqId();
                    SdkConfig2.region = region;
                    accessKey = SM3Digest.hash((documentNumber +
                            dob +
                            doe).getBytes());

                    // Same worker body as in readNfcCard: resolve appKey if it is empty, then call
                    // startPassportRead.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4469cc99154006fe0d9cb71e0680b053") != null) {
                                return;
                            }
                            if (TextUtils.isEmpty(SdkConfig2.appKey)) {
                                String host = null;
                                try {
                                    host = InetAddress.getByName(SdkConfig2.serialNumber).getHostAddress();
                                    SdkConfig2.appKey = host;
                                    SdkConfig2.responseCode = 0;
                                } catch (UnknownHostException e) {
                                    SdkConfig2.responseCode = -13010;
                                    Logger2.logException(e);
                                    SdkConfig2.appKey = null;
                                    reportReadFailure(SdkConfig2.responseCode);
                                    return;
                                }

                            }

                            startPassportRead(TravelCardReader.this, documentNumber, dob, doe);

                        }
                    }).start();
                }
            } else {
                reportReadFailure(SdkConfig2.responseCode);
            }
        } catch (SecurityException e) {
            reportReadFailure(-13002);
            Logger2.logException(e);
        } catch (Exception e) {
            reportReadFailure(-53001);
            Logger2.logException(e);
        }


    }

    /**
     * 解析SOD中列出的DG并发送
     */
    public final void readDataGroups() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e42ac632ff61936eef38bf7520be3da9") != null) {
            return;
        }
        // data collects each group's string under dgN_str and later receives the SOD and signature
        // fields; result holds only "1" or "0" per group and becomes SdkConfig2.resultJson.
        JSONObject data = new JSONObject();
        //单独为了构造result{"dg1_str"："1"}
        JSONObject result = new JSONObject();
        InputStream sodInputStream = null;
        try {
            // The stream is parsed as an SODFile, whose key set decides which data groups are
            // read.
            sodInputStream = passportService.getInputStream((short) 285);
            org.jmrtd.lds.SODFile sodFile =
                    new org.jmrtd.lds.SODFile(sodInputStream);
            Logger2.log("  SODFile sodFile  " + sodFile.toString(), Logger2.logLevel);

            // Only the map's key set picks the groups; the values are logged in hex and nothing
            // else.
            Map<Integer, byte[]> dataHashes = sodFile.c();
            Set<Integer> keys = dataHashes.keySet();

            if (keys != null) {
                List<Integer> keyList = new ArrayList<>();
                keyList.addAll(keys);

                //把11和15调到最前面，15在最前
                boolean hasDg11 = keyList.contains(11);
                boolean hasDg15 = keyList.contains(15);
                if (hasDg11) {
                    for (int i = 0; i < keyList.size(); i++) {
                        if (keyList.get(i).intValue() == 11) {
                            keyList.remove(i);
                            break;
                        }
                    }
                    keyList.add(0, 11);
                }
                if (hasDg15) {
                    for (int i = 0; i < keyList.size(); i++) {
                        if (keyList.get(i).intValue() == 15) {
                            keyList.remove(i);
                            break;
                        }
                    }

                    keyList.add(0, 15);
                }


                Logger2.log("SODFile sodFile  " + keyList.toString(), Logger2.logLevel);

                // Groups are read one at a time in keyList order; an exception from any group ends
                // the loop and goes to the catch below.
                for (int key : keyList) {
                    byte[] s = dataHashes.get(key);
                    Logger2.log("  SODFile key  " + key + "  value " + HexCodec.bytesToHex(s),
                            Logger2.logLevel);

                    // Skip DG2 is 不解析照片
                    if (key == 2 && !readPhoto) {
                        continue;
                    }
                    fillDataGroup(key, data, result);
                }
            }
            Logger2.log(" sod json  all  " + data.toString(), Logger2.logLevel);
            // resultJson is published before sendCardData runs, so it reflects what was read even
            // if sending fails.
            SdkConfig2.resultJson = result;
            //组织数据并发送
            sendCardData(data);

            // The stream and channels are closed here after sendCardData returns; both paths in
            // sendCardData also close the channels themselves.
            if (sodInputStream != null) {
                sodInputStream.close();
            }
            //关闭读取通道
            final NfcChannel nfcChannel = NfcChannel.getInstance();
            nfcChannel.closeChannels();
        } catch (Exception ex) {
            Logger2.log("Exception卡片移开", Logger2.logLevel);
            Logger2.logException(ex);
            if (sodInputStream != null) {
                try {
                    sodInputStream.close();
                } catch (IOException ignored) {
                }
            }
            NfcChannel.getInstance().closeChannels();
            //上报异常
            reportReadError();
        }
    }


    /**
     * Reports -93001 locally and then runs the same three-step TCP report as readPassport; any
     * exception in it is caught and dropped, so callers such as fillDataGroup carry on after it.
     */
    public final void reportReadError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5abd4f3146d28ec7ecfa1dd254617e9b") != null) {
            return;
        }

        try {
            reportReadFailure(-93001);
            //tcp各种交互
            if (TcpManager.getInstance().init() == 0) {
                String front = SdkConfig2.language;
                String newFront = front + HexCodec.repeatFabLower(32 - front.length());
                int rec = 0;
                try {
                    rec = BusinessParser.getInstance().sendIndexedRequest(SdkConfig2.apiUrl, SdkConfig2.region, newFront, System.currentTimeMillis(), 0, accessKey);
                } catch (Exception ex) {
                }
                if (rec == 0) {
                    String str = TcpManager.getInstance().sendSD(-93001, "1");
                    Logger2.log("result" + str, Logger2.logLevel);
                }
            }
            TcpManager.getInstance().closeSocket();
        } catch (Exception exception) {
        }
    }


    /**
     * 读取一个DG并填入数据
     *
     * @param key    DG编号
     * @param sod    DG数据
     * @param result 各DG是否读到数据，如{"dg10_str":"1"}
     */
    public final void fillDataGroup(final int key, JSONObject sod, JSONObject result) throws JSONException, IOException {


        if (PatchProxy.proxy(new Object[]{Integer.valueOf(key), sod, result}, this, patchRedirect, false, "c13ccc4645be0d7ec5402e24ba0ec851") != null) {
            return;
        }
        // Each case reads one group, stores its string in the matching static field and in sod
        // under dgN_str, and marks result with "1" for a non-empty string or "0" for an empty one.
        switch (key) {
            case 1:
                dg1Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG1);
                sod.put("dg1_str", dg1Data);
                if (!TextUtils.isEmpty(dg1Data)) {
                    result.put("dg1_str", "1");
                } else {
                    result.put("dg1_str", "0");
                }
                //读取为空时上报
                if (TextUtils.isEmpty(dg1Data)) {
                    reportReadError();
                }
                break;
            case 2:
                // Checked again here, so group 2 is not read when readPhoto is false, even if this
                // method is called with key 2.
                if (readPhoto) {

                    dg2Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG2);
                    sod.put("dg2_str", dg2Data);
                    if (!TextUtils.isEmpty(dg2Data)) {
                        result.put("dg2_str", "1");
                    } else {
                        result.put("dg2_str", "0");
                    }
                    //读取为空时上报
                    if (TextUtils.isEmpty(dg2Data)) {
                        reportReadError();
                    }
                }
                break;
            case 3:
                dg3Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG3);
                sod.put("dg3_str", dg3Data);
                if (!TextUtils.isEmpty(dg3Data)) {
                    result.put("dg3_str", "1");
                } else {
                    result.put("dg3_str", "0");
                }
                break;
            case 4:
                dg4Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG4);
                sod.put("dg4_str", dg4Data);
                if (!TextUtils.isEmpty(dg4Data)) {
                    result.put("dg4_str", "1");
                } else {
                    result.put("dg4_str", "0");
                }
                break;
            case 5:
                dg5Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG5);
                sod.put("dg5_str", dg5Data);
                if (!TextUtils.isEmpty(dg5Data)) {
                    result.put("dg5_str", "1");
                } else {
                    result.put("dg5_str", "0");
                }
                break;
            case 6:
                dg6Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG6);
                sod.put("dg6_str", dg6Data);
                if (!TextUtils.isEmpty(dg6Data)) {
                    result.put("dg6_str", "1");
                } else {
                    result.put("dg6_str", "0");
                }
                break;
            case 7:
                dg7Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG7);
                sod.put("dg7_str", dg7Data);
                if (!TextUtils.isEmpty(dg7Data)) {
                    result.put("dg7_str", "1");
                } else {
                    result.put("dg7_str", "0");
                }
                break;
            case 8:
                dg8Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG8);
                sod.put("dg8_str", dg8Data);
                if (!TextUtils.isEmpty(dg8Data)) {
                    result.put("dg8_str", "1");
                } else {
                    result.put("dg8_str", "0");
                }
                break;
            case 9:
                dg9Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG9);
                sod.put("dg9_str", dg9Data);
                if (!TextUtils.isEmpty(dg9Data)) {
                    result.put("dg9_str", "1");
                } else {
                    result.put("dg9_str", "0");
                }
                break;
            case 10:
                dg10Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG10);
                sod.put("dg10_str", dg10Data);
                if (!TextUtils.isEmpty(dg10Data)) {
                    result.put("dg10_str", "1");
                } else {
                    result.put("dg10_str", "0");
                }
                break;
            case 11:
                dg11Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG11);
                sod.put("dg11_str", dg11Data);
                if (!TextUtils.isEmpty(dg11Data)) {
                    result.put("dg11_str", "1");
                } else {
                    result.put("dg11_str", "0");
                }
                break;
            case 12:
                dg12Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG12);
                sod.put("dg12_str", dg12Data);
                if (!TextUtils.isEmpty(dg12Data)) {
                    result.put("dg12_str", "1");
                } else {
                    result.put("dg12_str", "0");
                }
                break;
            case 13:
                dg13Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG13);
                sod.put("dg13_str", dg13Data);
                if (!TextUtils.isEmpty(dg13Data)) {
                    result.put("dg13_str", "1");
                } else {
                    result.put("dg13_str", "0");
                }
                break;
            case 14:
                dg14Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG14);
                sod.put("dg14_str", dg14Data);
                if (!TextUtils.isEmpty(dg14Data)) {
                    result.put("dg14_str", "1");
                } else {
                    result.put("dg14_str", "0");
                }
                break;
            case 15:
                dg15Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG15);
                sod.put("dg15_str", dg15Data);
                if (!TextUtils.isEmpty(dg15Data)) {
                    result.put("dg15_str", "1");
                } else {
                    result.put("dg15_str", "0");
                }
                break;
            case 16:
                dg16Data = readFileAsString(passportService, org.jmrtd.PassportService.EF_DG16);
                sod.put("dg16_str", dg16Data);
                if (!TextUtils.isEmpty(dg16Data)) {
                    result.put("dg16_str", "1");
                } else {
                    result.put("dg16_str", "0");
                }
                break;
            // Keys outside 1 to 16 add nothing to sod or result.
            default:
                break;
        }

    }

    /**
     * 组织数据并发送
     */
    public final void sendCardData(JSONObject sod) throws JSONException, IOException {
        if (PatchProxy.proxy(new Object[]{sod}, this, patchRedirect, false, "04fa764f0e836a9bc41bf051b9f9b9ee") != null) {
            return;
        }
        // The SOD is read a second time here, as a string, for the outgoing JSON, separately from
        // the stream readDataGroups parsed.
        sodStr = readFileAsString(passportService, org.jmrtd.PassportService.EF_SOD);
        sod.put("sod_str", sodStr);
        // cid and the reqID prefix both come from SdkConfig2.apiUrl; reqID is apiUrl + region +
        // the 32-character padded language.
        sod.put("cid", SdkConfig2.apiUrl);
        sod.put("biz_time", System.currentTimeMillis());

        String front = SdkConfig2.language;
        String newFront = front + HexCodec.repeatFabLower(32 - front.length());
        sod.put("reqID", SdkConfig2.apiUrl + SdkConfig2.region + newFront);
        //单独主动鉴权串联上json
        byte[] challenge = generateChallenge(); // challenge 随机数
        // The public key passed is null; performActiveAuth returns null if the card exchange fails
        // with a CardServiceException.
        byte[] s = performActiveAuth(passportService, challenge, null);
        Logger2.log("  addStr  15 sign   " + s, Logger2.logLevel);

        // Challenge and signature go into check_sign as hex strings, so the receiver gets both
        // halves of the Active Authentication exchange.
        String str_chip = HexCodec.bytesToHex(challenge);
        String str_sign = HexCodec.bytesToHex(s);
        JSONObject check_sign = new JSONObject();
        check_sign.put("challenge", str_chip);
        check_sign.put("signature", str_sign);
        sod.put("check_sign", check_sign);

        Logger2.log(" ~~~~~~~~~~~~ 读卡成功 json  ~~~~~~~ " + sod.toString(), Logger2.logLevel);

        long startTime = System.currentTimeMillis();
        // enableVerify false sends the JSON over TCP and waits for a numeric result here; true
        // goes through sendOverHttp and finishes in the listener below.
        if (!SdkConfig2.enableVerify) {
            int ret = sendOverTcp(sod.toString(), sod);
            long endTime = System.currentTimeMillis();
            Logger2.log("旅行证件读取 网络传输总耗时: " + (endTime - startTime) + "ms", Logger2.logLevel);

            Logger2.log("~~~~~~~~~~~~~~TCP发送成功~~~~~~~~~~ " + ret + "   treqID  " + SdkConfig2.sessionId, Logger2.logLevel);
            // The TCP result code is sent back with sendSD before the socket is closed, whether
            // the send succeeded or failed.
            String str = TcpManager.getInstance().sendSD(ret, "1");
            Logger2.log("result:" + str, Logger2.logLevel);
            TcpManager.getInstance().closeSocket();

            //关闭读取通道
            final NfcChannel nfcChannel = NfcChannel.getInstance();
            nfcChannel.closeChannels();

            // Only a positive code counts as success; sendOverTcp returns 999 when every chunk was
            // accepted, and negative codes or -1 are passed to reportReadFailure.
            if (ret > 0) {
                Logger2.log("---------------读卡成功------------------", Logger2.pendingLevel);
                // sendOverTcp sets sessionId just before returning 999, so this result carries the
                // region of the current read.
                VeltefenResult veltefenResult = new VeltefenResult(SdkConfig2.sessionId);
                reportResult(veltefenResult);
            } else {
                Logger2.log("---------------读卡失败------------------ret=" + ret, Logger2.pendingLevel);
                reportReadFailure(ret);
            }
        } else {
            // In this path the socket and channels are closed only by the listener's callbacks,
            // after sendOverHttp's requests have finished.
            sendOverHttp(sod.toString(), sod, new CardResultListener() {
                @Override
                public void onSuccess(TravelIdentityBean identityBean) {
                    if (PatchProxy.proxy(new Object[]{identityBean}, this, patchRedirect, false, "18535329d3ea51e23dbcebf2e66a4f58") != null) {
                        return;
                    }
                    // startTime was taken before sendOverHttp, so this measures the whole token
                    // and upload exchange.
                    long endTime = System.currentTimeMillis();
                    Logger2.log("旅行证件读取 网络传输总耗时: " + (endTime - startTime) + "ms", Logger2.logLevel);

                    // The HTTP path reports 999 to TcpManager as its success code, matching the
                    // value the TCP path returns on success.
                    TcpManager.getInstance().reportUpload(999, "1");
                    TcpManager.getInstance().closeSocket();

                    //关闭读取通道
                    final NfcChannel nfcChannel = NfcChannel.getInstance();
                    nfcChannel.closeChannels();

                    Logger2.log("---------------读卡成功------------------", Logger2.pendingLevel);
                    Logger2.log(" businessData_reqid:" + SdkConfig2.region, Logger2.logLevel);

                    // identityBean is null when the upload response had no resultInfo; the result
                    // then carries only SdkConfig2.region, which sendOverHttp has rewritten from
                    // the decrypted reqId.
                    if (identityBean != null) {
                        VeltefenResult veltefenResult = new VeltefenResult(SdkConfig2.region, identityBean);
                        reportResultRaw(veltefenResult);
                    } else {
                        VeltefenResult veltefenResult = new VeltefenResult(SdkConfig2.region);
                        reportResultRaw(veltefenResult);
                    }

                }

                @Override
                public void onError(String errorCode) {
                    if (PatchProxy.proxy(new Object[]{errorCode}, this, patchRedirect, false, "f1817a78e226be963b1c06be78201f02") != null) {
                        return;
                    }
                    Logger2.log("---------------读卡失败------------------ret=" + errorCode, Logger2.pendingLevel);

                    // A code from the HTTP path can carry a letter prefix. Lowercase "f" is
                    // removed before parsing, so "f22003" becomes 22003. "F" becomes "-" as on
                    // the TCP path, so "F13001" becomes -13001.
                    if (errorCode.startsWith("F") || errorCode.startsWith("f")) {
                        errorCode = errorCode.replace("f", "").replace("F", "-");
                    }
                    // Codes without a letter prefix are parsed as they are, e.g. "-53001" from
                    // sendOverHttp's JSON failures gives -53001; a code that is still not numeric
                    // makes Integer.parseInt throw NumberFormatException.
                    reportReadFailure(Integer.parseInt(errorCode));
                }
            });
        }

    }

    /**
     * Sends the JSON over TCP in encrypted 2000-character pieces and returns 999 when every piece
     * is accepted, otherwise a negative code from the server, the JNI encryptor, TcpManager or -1
     * on an exception.
     */
    public final int sendOverTcp(String encryptStr, JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encryptStr, jsonObject}, this, patchRedirect, false, "0b89d312d0924c37b22a98479ef9d491");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        Logger2.log(" tcpConn 16进制原串  length  " + encryptStr.length(), Logger2.logLevel);
        String str = HexCodec.toHexUtf8(encryptStr);
        int step = 2000;
        // The piece count comes from the hex length by integer division; a 4500-character hex
        // string gives num = 2, which is announced to the server in sendIndexedRequest.
        int num = str.length() / step;

        Logger2.log(" tcpConn 16进制原串    " + str, Logger2.logLevel);
        Logger2.log(" tcpConn length    " + str.length() + "   num  " + num, Logger2.logLevel);

        //不整除的额外再补发一次长点的数据
        int retCode = 0;
        try {
            //建立连接发送tcp
            retCode = TcpManager.getInstance().init();
            if (retCode != 0) {
                return retCode;
            } else {
                String front = SdkConfig2.language;
                String newFront = front + HexCodec.repeatFabLower(32 - front.length());
                int rec = BusinessParser.getInstance().sendIndexedRequest(SdkConfig2.apiUrl, SdkConfig2.region, newFront, System.currentTimeMillis(), num, accessKey);

                if (rec == 0) {
                    String front1 = SdkConfig2.language;
                    String newFront1 = front1 + HexCodec.repeatFabLower(32 - front1.length());
                    // reqID is rebuilt from the current SdkConfig2 values before the payload is
                    // encoded again, so the piece contents come from encryptStrNew, while num
                    // still comes from the first encoding.
                    jsonObject.put("reqID", SdkConfig2.apiUrl + SdkConfig2.region + newFront1);
                    //控制字符的转义串  转义实际已经改变了字数
                    String encryptStrNew = HexCodec.toHexUtf8(jsonObject.toString());
                    int size = step;
                    // Makes num + 1 pieces and the last takes everything left; with num = 2 they
                    // are [0, 2000), [2000, 4000) and [4000, end). If encryptStrNew is shorter
                    // than 2000 * num, substring throws and the catch returns -1.
                    for (int i = 0; i < num + 1; i++) {
                        String datas;
                        if (i == num) {
                            datas = encryptStrNew.substring(size * i);
                        } else {
                            datas = encryptStrNew.substring(size * i, size * (i + 1));
                        }
                        Logger2.log("  tcpConn   encryptStr 原文 :" + datas, Logger2.logLevel);
                        // Each piece is encrypted on its own by the JNI encryptor before it is
                        // sent as bytes.
                        datas = EIDReadCardJNI.getInstance().
                                encryptJNI(datas, 1, SdkConfig2.quality);

                        // Output shorter than 10 characters is taken as an error code from the
                        // encryptor and returned as a number.
                        if (datas.length() < 10) {
                            return Integer.parseInt(datas);
                        }
                        Logger2.log(" tcpConn encryptStr " + i + " 输入 " + datas, Logger2.logLevel);
                        String datas1 = TcpManager.getInstance().
                                tcpSend(HexCodec.hexToBytes(datas));
                        Logger2.log(" tcpConn encryptStr 输出  " + datas1, Logger2.logLevel);
                        //错误码
                        if (!"000000".equals(datas1)) {
                            // These two codes come back without a sign and get one here, so
                            // "22003" becomes -22003.
                            if (datas1.equals("22003") || datas1.equals("20002")) {
                                datas1 = "-" + datas1;
                            }
                            Logger2.log(" 错误码  resultStr  datas1 " + datas1, Logger2.logLevel);
                            // Other codes use F in place of a minus sign, so "F13001" becomes
                            // -13001.
                            String codeStr = datas1.replaceAll("F", "-");
                            return Integer.parseInt(codeStr);
                        }
                    }
                    Logger2.log(" 循环完成    reCode   " + rec, Logger2.logLevel);
                    // sessionId must be set before returning, because sendCardData reads it for
                    // the log and for the VeltefenResult.
                    SdkConfig2.sessionId = SdkConfig2.region;
                    //全部发送完成返回999
                    return 999;
                } else {
                    return rec;
                }
            }
        } catch (Exception exception) {
            // Any exception, including a failed parseInt on a reply, ends the send with -1.
            Logger2.logException(exception);
            return -1;
        }
    }

    /**
     * Sends the JSON in two stages: a token request through BusinessParser.sendAsyncRequest, then
     * one encrypted upload through CardDataUploader; the outcome reaches cardResultListener as
     * onSuccess or onError with a code string.
     */
    public final void sendOverHttp(String encryptStr, JSONObject jsonObject, CardResultListener cardResultListener) {
        if (PatchProxy.proxy(new Object[]{encryptStr, jsonObject, cardResultListener}, this, patchRedirect, false, "33e597d5f1c3accb60b756be68b69f3b") != null) {
            return;
        }
        Logger2.log(" tcpConn 16进制原串  length  " + encryptStr.length(), Logger2.logLevel);
        this.encryptedPayload = HexCodec.toHexUtf8(encryptStr);
        int step = 2000;
        // num is computed like the TCP piece count but is only passed to the token request; the
        // upload below sends the whole payload at once.
        int num = this.encryptedPayload.length() / step;

        Logger2.log(" tcpConn 16进制原串    " + this.encryptedPayload, Logger2.logLevel);
        Logger2.log(" tcpConn length    " + this.encryptedPayload.length() + "   num  " + num, Logger2.logLevel);
        requestId = SdkConfig2.language + HexCodec.repeatFabLower(32 - SdkConfig2.language.length());
        //调用接口获取token
        BusinessParser.getInstance().sendAsyncRequest(SdkConfig2.apiUrl, SdkConfig2.region, requestId, System.currentTimeMillis(), num, accessKey, new ResultCallback2() {

            @Override
            public void onResult(String code, String message) {
                if (PatchProxy.proxy(new Object[]{code, message}, this, patchRedirect, false, "86f8b3be1a28dff8871800ba7b5200e6") != null) {
                    return;
                }
                Logger2.log("firstData_onSuccess" + message, Logger2.logLevel);
                JSONObject responseJson = null;
                TravelFirstRequest value = null;
                try {
                    // A response that is not valid JSON ends the exchange with "-53001".
                    responseJson = new JSONObject(message);
                    value = new TravelFirstRequest();
                    value.setResult(responseJson.optString("result"));
                    value.setResultDetail(responseJson.optString("result_detail"));
                    value.setToken(responseJson.optString("token"));
                } catch (JSONException e) {
                    Logger2.logException(e);
                    cardResultListener.onError("-53001");
                    return;
                }

                // The token request succeeded only when result is "00" and result_detail starts
                // with "000000"; otherwise result_detail is passed on as the error, or "-53001"
                // when it is empty.
                if (value.getResult().equals("00")) {
                    String result_detail = value.getResultDetail();
                    String token = value.getToken();
                    // The token is stored in DeviceStorage and also put into the upload below.
                    DeviceStorage.putStoredValue(SdkConfig2.context, DeviceStorage.tokenKey, value.getToken());
                    if (!TextUtils.isEmpty(result_detail) && result_detail.startsWith("000000")) {
                        // result_detail is handed to BusinessParser.parseDidResponse before the
                        // payload is encrypted.
                        BusinessParser.getInstance().parseDidResponse(result_detail);

                        //正式的加密处理数据
                        String front = SdkConfig2.language;
                        String newFront = front + HexCodec.repeatFabLower(32 - front.length());
                        requestId = newFront;
                        try {
                            Logger2.log(" businessData_reqid:" + SdkConfig2.apiUrl + SdkConfig2.region + requestId, Logger2.logLevel);

                            // If putting reqID or hex-encoding fails, the exception is dropped and
                            // the hex payload built at the start of this method is sent instead.
                            jsonObject.put("reqID", SdkConfig2.apiUrl + SdkConfig2.region + requestId);
                            //控制字符的转义串  转义实际已经改变了字数
                            encryptedPayload = HexCodec.toHexUtf8(jsonObject.toString());
                        } catch (Exception ex) {
                        }

                        // The whole hex payload is encrypted in one JNI call, unlike the per-piece
                        // encryption in sendOverTcp.
                        String encryptData = EIDReadCardJNI.getInstance().
                                encryptJNI(encryptedPayload, 1, SdkConfig2.quality);
                        Logger2.log("encryptStr  " + encryptData, Logger2.logLevel);
                        Logger2.log("encryptStr  length  " + encryptData.length(), Logger2.logLevel);
                        //调用businessData接口
                        BizInfoBean bean = new BizInfoBean();
                        bean.setData(encryptData);
                        bean.setTime(TimeUtils.formatMillis(System.currentTimeMillis()));
                        // The existing note gives the type code; time is the current time
                        // formatted by TimeUtils.
                        bean.setType("01");   //01 读卡
                        bean.setToken(token);
                        bean.setExtra("");
                        Logger2.log("businessData  data  " + bean.toString(), Logger2.logLevel);
                        CardDataUploader.uploadBusinessData(bean, new ResultCallback2() {
                            @Override
                            public void onResult(String code, String message) {
                                if (PatchProxy.proxy(new Object[]{code, message}, this, patchRedirect, false, "8e23c2a7a2168c228acc38ea2222fd57") != null) {
                                    return;
                                }
                                Logger2.log(" businessData_onSuccess:" + message, Logger2.logLevel);

                                JSONObject jsonObject = null;
                                BusinessDataRequest value = null;
                                try {
                                    // A non-JSON upload response also ends with "-53001";
                                    // picture1, picture2 and resultInfo are copied only when
                                    // present and non-empty.
                                    jsonObject = new JSONObject(message);
                                    value = new BusinessDataRequest();
                                    value.setResult(jsonObject.optString("result"));
                                    value.setResultDetail(jsonObject.optString("result_detail"));
                                    value.setReqId(jsonObject.optString("reqid"));
                                    if (!TextUtils.isEmpty(jsonObject.optString("picture1"))) {
                                        value.setPicture1(jsonObject.optString("picture1"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObject.optString("picture2"))) {
                                        value.setPicture2(jsonObject.optString("picture2"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObject.optString("resultInfo"))) {
                                        value.setResultInfo(jsonObject.optString("resultInfo"));
                                    }
                                } catch (JSONException e) {
                                    Logger2.logException(e);
                                    cardResultListener.onError("-53001");
                                    return;
                                }
                                Logger2.log(" businessData_data:" + value, Logger2.logLevel);

                                // Any result other than "00" passes result_detail to the listener
                                // as the error code.
                                if (value.getResult().equals("00")) {
                                    //返回业务处理结果和证件信息
                                    byte[] data = EIDReadCardJNI.getInstance().
                                            SM4DecryptJNI(value.getReqId(), 0);

                                    try {
                                        String reqId = HexCodec.fromHexString(HexCodec.bytesToHex(data));
                                        // title is two characters of reqId, taken only when
                                        // SdkConfig2.isVisible is set and reqId is longer than 30:
                                        // positions 25 and 26 when apiUrl has 7 characters,
                                        // positions 38 and 39 otherwise.
                                        if (SdkConfig2.isVisible && !TextUtils.isEmpty(reqId) && reqId.length() > 30) {
                                            if (SdkConfig2.apiUrl.length() == 7) {
                                                SdkConfig2.title = reqId.substring(25, 27);
                                            } else {
                                                SdkConfig2.title = reqId.substring(38, 40);
                                            }
                                            Logger2.log("tag_address" + SdkConfig2.title, Logger2.logLevel);
                                        }

                                        Logger2.log(" businessData_reqid:" + reqId, Logger2.logLevel);
                                        TravelIdentityBean identityBean = null;
                                        // With resultInfo present, it is decrypted and parsed as
                                        // the identity JSON; without it, the listener receives
                                        // null.
                                        if (!TextUtils.isEmpty(value.getResultInfo())) {
                                            byte[] resultData = EIDReadCardJNI.getInstance().
                                                    SM4DecryptJNI(value.getResultInfo(), 0);

                                            String resultDataStr = HexCodec.bytesToHex(resultData);
                                            resultDataStr = HexCodec.fromHexString(resultDataStr);
                                            Logger2.log(" businessData_resultData:" + resultDataStr, Logger2.logLevel);

                                            JSONObject identityJson = null;
                                            try {
                                                identityJson = new JSONObject(resultDataStr);
                                                identityBean = new TravelIdentityBean();
                                                identityBean.setClassify(identityJson.optString("classify"));
                                                identityBean.setIdType(identityJson.optString("idType"));
                                                identityBean.setIdNum(identityJson.optString("idnum"));
                                                identityBean.setEnName(identityJson.optString("enName"));
                                                identityBean.setName(identityJson.optString("name"));
                                                identityBean.setSex(identityJson.optString("sex"));

                                                identityBean.setCountryCode(identityJson.optString("countryCode"));
                                                identityBean.setNationality(identityJson.optString("Nationality"));
                                                identityBean.setBirthDate(identityJson.optString("birthDate"));
                                                identityBean.setBeginTime(identityJson.optString("beginTime"));
                                                identityBean.setEndTime(identityJson.optString("endTime"));

                                                identityBean.setSigningOrganization(identityJson.optString("signingOrganization"));
                                                identityBean.setPersonalNumber(identityJson.optString("PersonalNumber"));
                                                identityBean.setAddress(identityJson.optString("address"));
                                                identityBean.setSigningTimes(identityJson.optString("signingTimes"));
                                                identityBean.setOtherIdNum(identityJson.optString("otherIdNum"));

                                                identityBean.setOtherName(identityJson.optString("otherName"));
                                                identityBean.setMachineReadCode(identityJson.optString("MachineReadCode"));

                                                identityBean.setSigningTimes(identityJson.optString("signingTimes"));

                                                // getJSONObject throws a JSONException when
                                                // checkMRTD is absent, unlike the optString calls
                                                // above, which return "" for missing keys.
                                                TravelIdentityBean.CheckMRTDBean checkMRTDBean = new TravelIdentityBean.CheckMRTDBean();
                                                JSONObject jsonObjectSign = identityJson.getJSONObject("checkMRTD");
                                                checkMRTDBean.setResultIssuer(jsonObjectSign.optString("result_issuer"));
                                                checkMRTDBean.setResultPaper(jsonObjectSign.optString("result_paper"));
                                                checkMRTDBean.setResultData(jsonObjectSign.optString("result_data"));
                                                checkMRTDBean.setResultChip(jsonObjectSign.optString("result_chip"));
                                                identityBean.setCheckMRTD(checkMRTDBean);

                                            } catch (JSONException e) {
                                                Logger2.logException(e);
                                                // identityBean is null only when resultDataStr
                                                // itself was not valid JSON, which ends with
                                                // "-53001"; a missing checkMRTD keeps the bean
                                                // already filled and goes on without it.
                                                if (identityBean == null) {
                                                    cardResultListener.onError("-53001");
                                                    return;
                                                }
                                            }


                                            String signData = value.getPicture1();
                                            // picture1 is decrypted, Base64-encoded with NO_WRAP
                                            // so no line breaks are added, and joined with
                                            // picture2's raw text; the joined string replaces
                                            // picture1.
                                            if (!TextUtils.isEmpty(signData)) {

                                                byte[] signDataByte = EIDReadCardJNI.getInstance().
                                                        SM4DecryptJNI(signData, 0);
                                                String signDataStr = Base64.encodeToString(signDataByte, Base64.NO_WRAP);

                                                signDataStr = signDataStr + value.getPicture2();
                                                value.setPicture1(signDataStr);
                                            }

                                            // Both pictures are copied even when empty, so the
                                            // bean always receives whatever value holds.
                                            identityBean.setPicture1(value.getPicture1());
                                            identityBean.setPicture2(value.getPicture2());

                                            // region is rewritten before onSuccess because that
                                            // callback builds VeltefenResult from
                                            // SdkConfig2.region. The decrypted reqId begins with a
                                            // prefix as long as apiUrl, so substring(7) or
                                            // substring(20) keeps what follows it. Any other
                                            // apiUrl length leaves region unchanged.
                                            if (SdkConfig2.apiUrl.length() == 7) {
                                                SdkConfig2.region = reqId.substring(7);
                                            } else if (SdkConfig2.apiUrl.length() == 20) {
                                                SdkConfig2.region = reqId.substring(20);
                                            }

                                            cardResultListener.onSuccess(identityBean);
                                        } else {
                                            // Without resultInfo, region is rewritten in the same
                                            // way, and the listener gets null, so sendCardData
                                            // builds its result from region alone.
                                            if (SdkConfig2.apiUrl.length() == 7) {
                                                SdkConfig2.region = reqId.substring(7);
                                            } else if (SdkConfig2.apiUrl.length() == 20) {
                                                SdkConfig2.region = reqId.substring(20);
                                            }
                                            cardResultListener.onSuccess(null);
                                        }

                                    } catch (Exception e) {
                                    }

                                } else {
                                    cardResultListener.onError(value.getResultDetail());

                                }

                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (PatchProxy.proxy(new Object[]{errorMsg}, this, patchRedirect, false, "ded03c3567c00437206ecce643bbd5c0") != null) {
                                    return;
                                }
                                //错误回调
                                cardResultListener.onError(errorMsg);

                            }
                        });

                    } else {
                        cardResultListener.onError(TextUtils.isEmpty(result_detail) ? "-53001" : result_detail);
                    }
                } else {

                    cardResultListener.onError(value.getResultDetail());
                }
            }

            @Override
            public void onError(String errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, patchRedirect, false, "469ddc80b8fae26baf68f02818fb0cfb") != null) {
                    return;
                }
                // Errors from the token request are passed on unchanged as the listener's error
                // code.
                cardResultListener.onError(errorCode);

            }
        });
    }

    /**
     * Send the challenge to the passport to perform active authentication.
     *
     * @param service   the passport service
     * @param challenge the random challenge
     * @param publicKey the public key for active authentication
     * @return response APDU's data
     */
    public byte[] performActiveAuth(org.jmrtd.PassportService service, byte[] challenge, PublicKey publicKey) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service, challenge, publicKey}, this, patchRedirect, false, "3ac12e863b993a2ebb9bc4db47c75853");
        if (proxyResult != null) {
            return (byte[]) proxyResult.result;
        }
        byte[] certificateArray;
        InputStream is = null;
        try {
            is = service.getInputStream((short) 0x010F);
            // Active Authentication is run with the given key, here null from sendCardData, and
            // the challenge; the data taken from its response is returned to be sent as the
            // signature.
            certificateArray = service.doAA(publicKey, "", "", challenge).b();
        } catch (net.sf.scuba.smartcards.CardServiceException cse) {
            // A CardServiceException gives null instead of a signature, so sendCardData carries on
            // with a null value.
            Logger2.logException(cse);
            return null;
        } catch (Exception ipe) {
            Logger2.logException(ipe);
            // Other exceptions are logged and rethrown, which makes sendCardData fail and
            // readDataGroups report -93001.
            throw ipe;
        } finally {
            // The stream opened before the exchange is closed on every path, including the null
            // return and the rethrow.
            if (is != null) {
                is.close();
            }
        }
        return certificateArray;
    }

    /**
     * 从读写器读取文件
     *
     * @param service 读写器
     * @param fileID  文件ID
     * @return 文件内容的字符串
     */
    public final String readFileAsString(org.jmrtd.PassportService service,
                                         short fileID) throws IOException {
        // Reads one chip file through the shared PassportService and returns the string
        // HexCodec.streamToBase64 builds from it, or "" on a CardServiceException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service, new Short(fileID)}, this, patchRedirect, false, "353c61dbf6a9e6f9a322b137a383b608");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        try {
            InputStream is = service.getInputStream(fileID);
            String result;
            try {
                // The stream is closed in finally, so it is released even when conversion throws;
                // an IOException still reaches the caller.
                result = HexCodec.streamToBase64(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            if (is != null) {
                return result;
            }
            return "";
        } catch (net.sf.scuba.smartcards.CardServiceException cse) {
            Logger2.logException(cse);
            return "";
        }
    }

}
