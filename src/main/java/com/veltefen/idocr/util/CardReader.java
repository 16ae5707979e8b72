/*
 * Runs an ID-card read using static state shared in SdkConfig2, and reports the outcome through
 * the inherited report methods. startReadCard, and setSessionAndStart through it, check the
 * listener and card type, mark the reader busy with SdkConfig2.isFinished and call
 * startReadingCard. That method works on a background thread: it opens a TCP link, gets a request
 * id and reads through EidCardReader or the native EIDReadCardJNI, retrying only for card type 2.
 * startReadWithToken instead passes initData to ServerApi through startRemoteRead, whose callback
 * reports results and sends decryption requests back through decryptSegments to the caller's
 * listener. A new local read starts only while isFinished is false, and the background thread
 * clears it when it finishes.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.bean.PersonInfoBean;
import com.veltefen.idocr.sdk.listener.ReadCallback;
import com.veltefen.jni.EIDReadCardJNI;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CardReader extends ReaderBridge {

    /**
     * Set once by getInstance and shared by all callers; the entry methods run startReadingCard
     * and startRemoteRead on this instance, not on the object they were called on.
     */
    public static CardReader instance;

    /**
     * Creates the shared reader on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static CardReader getInstance() {
        if (instance == null) {
            synchronized (CardReader.class) {
                if (instance == null) {
                    instance = new CardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Splits the input on commas, decrypts each hex segment through the listener and joins the
     * results as hex. A segment that throws is tried once more. If it fails again, null is
     * returned.
     */
    public String decryptSegments(String segments, ReadCallback listener) {
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty pieces, so a trailing comma adds no segment; the decrypted
        // segments are joined in input order with no separator.
        String[] segs = segments.split(",");
        for (String seg : segs) {
            String s = null;
            try {
                s = HexCodec.bytesToHex(listener.decrypt(HexCodec.hexToBytes(seg)));
            } catch (Exception e1) {
                try {
                    s = HexCodec.bytesToHex(listener.decrypt(HexCodec.hexToBytes(seg)));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Returning here discards the segments already decrypted, so the caller gets
                    // null rather than partial output.
                    return null;
                }
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public void startReadCard(final int cardType, ReadCallback listener) {
        // These shared settings are reset before the listener is checked, so even a rejected call
        // clears the pause, auto-retry and timeout left by the previous read and replaces the
        // stored listener.
        SdkConfig2.isPaused = false;
        SdkConfig2.listener = listener;
        SdkConfig2.autoRetry = false;
        SdkConfig2.timeoutMs = 0;

        try {
            // Checks run in this order: a missing listener gives -53020, a card type other than 1
            // or 2 gives -13009, and a bad SDK status reports whatever SdkConfig2.responseCode
            // holds.
            if (listener == null) {
                reportReadFailure(-53020);
                return;
            }
            if (cardType != 1 && cardType != 2) {
                reportReadFailure(-13009);
                return;
            }
            if (SdkConfig2.isStatusOk()) {
                // isFinished works as a busy flag. While a read is running, a new call does
                // nothing and no callback is made. The background thread in startReadingCard sets
                // the flag back to false when it is done.
                if (!SdkConfig2.isFinished) {
                    // The card type is kept in SdkConfig2.errorCode; startReadingCard reads it to
                    // choose the reader path and to decide whether to retry.
                    SdkConfig2.errorCode = cardType;
                    SdkConfig2.startTime = System.currentTimeMillis();
                    SdkConfig2.isFinished = true;
                    getInstance().startReadingCard();
                }
            } else {
                reportReadFailure(SdkConfig2.responseCode);
            }
        } catch (Exception e) {
            // Any exception from the steps above ends the call with -13002.
            reportReadFailure(-13002);
            Logger2.logException(e);
        }
    }

    public void setSessionAndStart(int cardType, ReadCallback listener, String resultCode) {
        // startReadingCard later passes SdkConfig2.resultCode to readCardJNI, so the converted
        // code has to be stored before the read starts.
        SdkConfig2.resultCode = HexCodec.padTo20(resultCode);
        startReadCard(cardType, listener);
    }

    /**
     * Runs the same checks as startReadCard, but the read goes through ServerApi with the given
     * initData instead of the local TCP loop.
     */
    public void startReadWithToken(String initData, int cardType, ReadCallback listener) {
        SdkConfig2.isPaused = false;
        SdkConfig2.listener = listener;
        SdkConfig2.autoRetry = false;
        SdkConfig2.timeoutMs = 0;

        try {
            if (listener == null) {
                reportReadFailure(-53020);
                return;
            }
            if (cardType != 1 && cardType != 2) {
                reportReadFailure(-13009);
                return;
            }
            if (SdkConfig2.isStatusOk()) {
                if (!SdkConfig2.isFinished) {
                    SdkConfig2.errorCode = cardType;
                    // Unlike startReadCard, this path calls startReading on the caller's thread
                    // before the remote request is sent.
                    startReading();
                    SdkConfig2.startTime = System.currentTimeMillis();
                    SdkConfig2.isFinished = true;
                    getInstance().startRemoteRead(initData, listener);
                }
            } else {
                reportReadFailure(SdkConfig2.responseCode);
            }
        } catch (Exception e) {
            reportReadFailure(-13002);
            Logger2.logException(e);
        }
    }

    public void startRemoteRead(String initData, ReadCallback listener) {
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + SdkConfig2.appKey, Logger2.pendingLevel);
        Logger2.log("sn:" + DeviceInfo2.createRandomId(), Logger2.pendingLevel);
        ServerApi.getInstance().sendInitRequest(initData, DeviceInfo2.createRandomId(), new ResultCallback() {
            // The anonymous callback maps each server outcome onto the inherited report methods
            // and sends decryption requests back through decryptSegments with the caller's
            // listener.
            @Override
            public void onResult(String json) {
                reportResult(new VeltefenResult(json));
            }

            @Override
            public String decrypt(String encrypted) {
                return decryptSegments(encrypted, listener);
            }

            @Override
            public void onFailure(String error) {
                // A message that starts with F carries hex after that letter. The hex is decoded
                // and turned into text with the platform default charset. Other messages are
                // passed on as they are, and both kinds are reported with code -1.
                if (error.startsWith("F")) {
                    error = error.substring(1);
                    error = new String(HexCodec.hexToBytes(error));
                }
                reportFailureMessage(-1, error);
            }

            @Override
            public void onError() {
                // A failure that comes without a message is reported as -22003.
                reportReadFailure(-22003);
            }
        });
    }

    /**
     * Copies the card fields from the session into a new PersonInfoBean, attaches it to result and
     * returns that same result object; channel "2" and version "01" are fixed values.
     */
    public final VeltefenResult fillCardInfo(ReaderSession session, VeltefenResult result) {
        PersonInfoBean personInfo = new PersonInfoBean();
        personInfo.setAddress(session.address);
        personInfo.setIdNumber(session.idNumber);
        personInfo.setCardNumber(session.cardNumber);
        personInfo.setChannel("2");
        personInfo.setPassportNumber(session.passportNumber);
        personInfo.setPlaceOfIssue(session.placeOfIssue);
        personInfo.setVersion("01");
        personInfo.setName(session.name);
        // nationCode must be a decimal integer string. A null or non-numeric value makes parseInt
        // throw, and inside startReadingCard that lands in the loop's catch and ends the read with
        // -1.
        String iNationCode = ValueMapper.toLabel(Integer.parseInt(session.nationCode));
        personInfo.setEthnicity(iNationCode);
        String iGenderCode = session.genderCode;
        // Only "1", ignoring surrounding spaces, maps to 男; every other code, such as "2" or "0",
        // maps to 女.
        if (iGenderCode.trim().equals("1")) {
            personInfo.setGender("男");
        } else {
            personInfo.setGender("女");
        }
        personInfo.setExpiryDate(session.expiryDate);
        byte[] bytes = session.photo;
        // The photo bytes are stored as Base64 text produced by HexCodec.streamToBase64.
        String b64 = HexCodec.streamToBase64(bytes);
        personInfo.setPhotoBase64(b64);
        result.setPersonInfo(personInfo);
        return result;
    }

    /**
     * Runs the whole local read on a new thread, so the call returns at once; the outcome arrives
     * only through the inherited report methods.
     */
    public void startReadingCard() {
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + SdkConfig2.appKey, Logger2.pendingLevel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If no appKey is set, the host named by SdkConfig2.serialNumber is resolved
                // through DNS and its address is kept in appKey for later reads. If the name
                // cannot be resolved, the read ends with -13010 and the busy flag is cleared.
                if (TextUtils.isEmpty(SdkConfig2.appKey)) {
                    try {
                        SdkConfig2.appKey = InetAddress.getByName(SdkConfig2.serialNumber).getHostAddress();
                        SdkConfig2.responseCode = 0;
                    } catch (UnknownHostException e) {
                        SdkConfig2.responseCode = -13010;
                        Logger2.logException(e);
                        SdkConfig2.appKey = null;
                        reportReadFailure(SdkConfig2.responseCode);
                        SdkConfig2.isFinished = false;
                        return;
                    }
                }
                VeltefenResult result = null;
                // readCount counts finished attempts against SdkConfig2.maxAttempts; status holds
                // the last outcome, and a value above zero means success.
                int readCount = 0;
                int status = 0;
                do {
                    try {
                        // A success from the previous pass or a pause request stops the loop
                        // before another attempt starts.
                        if (status > 0 || SdkConfig2.isPaused) {
                            break;
                        }
                        startReading();

                        int ret = TcpManager.getInstance().init();

                        // A nonzero result from the TCP init closes the NFC channels and the
                        // socket, then stops the loop with that value as status.
                        if (ret != 0) {
                            NfcChannel.getInstance().closeChannels();
                            TcpManager.getInstance().closeSocket();
                            status = ret;
                            break;
                        }
                        Logger2.log("tcpflag    " + ret, Logger2.pendingLevel);

                        long currentTime = System.currentTimeMillis();
                        SdkConfig2.region = DeviceId.splitReqId();
                        String region = SdkConfig2.region;
                        // Nothing can be read without a request id, so an empty region ends the
                        // loop with -13004.
                        if (TextUtils.isEmpty(region)) {
                            status = -13004;
                            break;
                        }

                        Logger2.log("data_reqid" + region, Logger2.pendingLevel);
                        Logger2.log("data_mimei" + SdkConfig2.language, Logger2.pendingLevel);

                        String deviceToken = SdkConfig2.region;
                        result = new VeltefenResult(deviceToken);
                        // errorCode holds the card type from startReadCard. Type 2 reads through
                        // EidCardReader unless the read is cancelled. Type 1, or a cancelled read,
                        // goes through the native reader below.
                        if (SdkConfig2.errorCode != 1 && !SdkConfig2.isCancelled) {
                            String lang = SdkConfig2.language;
                            // The language value is padded up to 32 characters before it is
                            // passed; for example, a 20-character value gets padding(12).
                            lang = lang + HexCodec.padding(32 - lang.length());
                            status = EidCardReader.getInstance().readEcCard(SdkConfig2.apiUrl, region, lang, currentTime);
                            // -93001 from the card reader becomes the generic failure -1.
                            if (status == -93001) {
                                status = -1;
                            }

                            Logger2.log("  while last  " + status + "==", Logger2.logLevel);

                            // The outcome is sent back over TCP with "2" as the second argument,
                            // while the native branch sends "0".
                            String s = TcpManager.getInstance().sendSD(status, "2");

                            Logger2.log("  while last  " + s + "==", Logger2.logLevel);
                            // This attempt counts toward maxAttempts too.
                            readCount = readCount + 1;

                            if (SdkConfig2.isDebug) {
                                // Only in debug mode are the decoded fields copied into the
                                // result, through fillCardInfo.
                                if (EidCardReader.getInstance().getSession() != null) {
                                    ReaderSession session = EidCardReader.getInstance().getSession();
                                    result = fillCardInfo(session, result);
                                }
                            }
                        } else {
                            if (!SdkConfig2.isLoading) {
                                Logger2.log("data_mimeiN" + region, Logger2.pendingLevel);
                                if (SdkConfig2.isRunning) {
                                    // The four native calls differ only in their last two
                                    // arguments: the second to last is 1 when isLoading is set and
                                    // 0 otherwise, and the last is 1 when isRunning is set and 0
                                    // otherwise.
                                    ret = EIDReadCardJNI.getInstance().readCardJNI(
                                            SdkConfig2.apiUrl,
                                            SdkConfig2.language,
                                            region,
                                            SdkConfig2.bufferSize,
                                            currentTime,
                                            SdkConfig2.counter,
                                            1,
                                            SdkConfig2.retries,
                                            SdkConfig2.documentType,
                                            SdkConfig2.quality,
                                            SdkConfig2.resultCode,
                                            SdkConfig2.isDebug ? 1 : 0,
                                            SdkConfig2.getPackageNameHash(),
                                            SdkConfig2.defaultTimeout,
                                            result,
                                            SdkConfig2.enableLog ? 1 : 0,
                                            0,
                                            1
                                    );
                                } else {
                                    ret = EIDReadCardJNI.getInstance().readCardJNI(
                                            SdkConfig2.apiUrl,
                                            SdkConfig2.language,
                                            region,
                                            SdkConfig2.bufferSize,
                                            currentTime,
                                            SdkConfig2.counter,
                                            1,
                                            SdkConfig2.retries,
                                            SdkConfig2.documentType,
                                            SdkConfig2.quality,
                                            SdkConfig2.resultCode,
                                            SdkConfig2.isDebug ? 1 : 0,
                                            SdkConfig2.getPackageNameHash(),
                                            SdkConfig2.defaultTimeout,
                                            result,
                                            SdkConfig2.enableLog ? 1 : 0,
                                            0,
                                            0);
                                }
                            } else {
                                if (SdkConfig2.isRunning) {
                                    ret = EIDReadCardJNI.getInstance().readCardJNI(
                                            SdkConfig2.apiUrl,
                                            SdkConfig2.language,
                                            region,
                                            SdkConfig2.bufferSize,
                                            currentTime,
                                            SdkConfig2.counter,
                                            1,
                                            SdkConfig2.retries,
                                            SdkConfig2.documentType,
                                            SdkConfig2.quality,
                                            SdkConfig2.resultCode,
                                            SdkConfig2.isDebug ? 1 : 0,
                                            SdkConfig2.getPackageNameHash(),
                                            SdkConfig2.defaultTimeout,
                                            result,
                                            SdkConfig2.enableLog ? 1 : 0,
                                            1,
                                            1
                                    );
                                } else {
                                    ret = EIDReadCardJNI.getInstance().readCardJNI(
                                            SdkConfig2.apiUrl,
                                            SdkConfig2.language,
                                            region,
                                            SdkConfig2.bufferSize,
                                            currentTime,
                                            SdkConfig2.counter,
                                            1,
                                            SdkConfig2.retries,
                                            SdkConfig2.documentType,
                                            SdkConfig2.quality,
                                            SdkConfig2.resultCode,
                                            SdkConfig2.isDebug ? 1 : 0,
                                            SdkConfig2.getPackageNameHash(),
                                            SdkConfig2.defaultTimeout,
                                            result,
                                            SdkConfig2.enableLog ? 1 : 0,
                                            1,
                                            0);
                                }
                            }

                            Logger2.log(" flag= " + ret, Logger2.logLevel);

                            // Both -93001 and SdkConfig2.errorFlag become -1; when isReset is not
                            // set, that -1 is then reported as -93003.
                            if (ret != -93001 && ret != SdkConfig2.errorFlag) {
                                status = ret;
                            } else {
                                status = -1;
                            }

                            if (status == -1 && !SdkConfig2.isReset) {
                                status = -93003;
                            }

                            // Every attempt counts toward maxAttempts. mode mirrors the count for
                            // the readseq that this branch reports.
                            readCount = readCount + 1;
                            SdkConfig2.mode = readCount;

                            Logger2.log("  sendSD  mreqid = " + SdkConfig2.region, Logger2.logLevel);
                            // When the native call returned errorFlag, no outcome is sent back
                            // over TCP.
                            if (SdkConfig2.errorFlag != ret) {
                                String res = TcpManager.getInstance().sendSD(status, "0");
                                Logger2.log("  while last  " + res, Logger2.logLevel);
                            }
                        }

                        TcpManager.getInstance().closeSocket();
                        Logger2.log("  while 2 flag  " + status + "  readnum  " + readCount, Logger2.logLevel);
                        // -13014 ends the retries at once by raising readCount to the limit.
                        if (status == -13014) {
                            readCount = SdkConfig2.maxAttempts;
                        }
                        // The loop repeats only for card type 2, while readCount is below
                        // maxAttempts and status is not positive. For example, with maxAttempts 3
                        // and reads that keep failing, the third failure is the one reported. A
                        // maxAttempts of zero or less still allows one attempt.
                        if (readCount >= SdkConfig2.maxAttempts) {
                            break;
                        }
                        if (SdkConfig2.errorCode != 2) {
                            break;
                        }
                    } catch (Exception e) {
                        // An unexpected exception ends the read with -1 and frees the busy flag.
                        // The cleanup below does not run, so the channels are closed here.
                        reportReadFailure(-1);
                        Logger2.logException(e);
                        try {
                            NfcChannel.getInstance().closeChannels();
                            TcpManager.getInstance().closeSocket();
                        } catch (Exception ce) {
                            Logger2.logException(ce);
                        }
                        SdkConfig2.isFinished = false;
                        return;
                    }
                } while (true);

                // Only a positive status counts as success and reports result; zero or a negative
                // code goes to reportReadFailure.
                if (status > 0) {
                    Logger2.log("readCard success" + status, Logger2.pendingLevel);
                    reportResult(result);
                } else {
                    Logger2.log("readCard failed" + status, Logger2.pendingLevel);
                    reportReadFailure(status);
                }

                try {
                    NfcChannel.getInstance().closeChannels();
                    TcpManager.getInstance().closeSocket();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                // The busy flag is cleared last, so the next startReadCard can go ahead only after
                // the channels and socket are closed.
                SdkConfig2.isFinished = false;
            }
        }).start();
    }
}
