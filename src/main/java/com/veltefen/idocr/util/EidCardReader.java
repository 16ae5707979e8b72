/*
 * Drives an electronic ID card read over NFC by relaying ISO 7816 APDUs between the card and a TCP
 * back end. onNfcTagDiscovered connects the tag and hands off to CardReader. readEcCard selects
 * the card application, reads an 8-byte value and a 16-byte challenge, and sends both over
 * TcpManager. The reply is an error code or a pair of commands for exchangeCommands, which runs
 * them and then reads the cipher data file through readCipherData and readDataFile.
 * fetchAppeidCode runs separately on a worker thread, taking the carrier id from queryIdCarrier
 * into getAppeidCode. Results return as int codes, where 999 is the success marker and negative
 * values are reported through ReaderBridge.
 */
package com.veltefen.idocr.util;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.util.Base64;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDResultCode;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDStatusList;
import cn.eid.mobile.opensdk.authapi.TeIDType;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Results that are not returned as codes go out through reportReadFailure and reportResult, which
 * are inherited from ReaderBridge.
 */
public class EidCardReader extends ReaderBridge {
    public static EidCardReader instance;

    /**
     * Lazily creates the shared reader. The null check is repeated inside the class lock, so two
     * threads racing on the first call still create only one instance.
     */
    public static EidCardReader getInstance() {
        if (instance == null) {
            synchronized (EidCardReader.class) {
                if (instance == null) {
                    instance = new EidCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Static wrapper so the worker thread in fetchAppeidCode can call queryIdCarrier on the
     * enclosing instance.
     */
    public static String getIdCarrier(EidCardReader reader) {
        return reader.queryIdCarrier();
    }

    /**
     * Set only by readDataFile when SdkConfig.isCancelled is true. It holds whatever
     * TcpManager.sendDecrypted returned.
     */
    public ReaderSession session;


    /**
     * Returns the stored session, or null when readDataFile has not yet taken the cancelled
     * branch.
     */
    public ReaderSession getSession() {
        if (session != null) {
            return session;
        }
        return null;
    }


    /**
     * eid 获取idcarrier
     */
    public final String queryIdCarrier() {
        String idcarrier = "";
        // Builds the eID auth engine from the SDK's global context and fills teidStatusList with
        // the carriers the device reports.
        TeIDAuthEngine eIDAuthEngine = TeIDAuthEngine.eID_GetInstance(SdkConfig.context);
        ReqParams reqParams = new ReqParams();
        TeIDStatusList teidStatusList = new TeIDStatusList(); // 用于接收获取到的EID状况列表
        long rc = eIDAuthEngine.eID_GeteIDStatusList(reqParams, teidStatusList);

        // Any result other than RC_00 means there is no usable list, so the method logs the
        // engine's last error and falls through to return an empty string.
        if (TeIDResultCode.RC_00.getIndex() != rc) {
            Logger.log("eID状况列表为空：" + eIDAuthEngine.eID_GetLastError(), Logger.logLevel);
        } else {
            Logger.log("eID状况列表如下：\n\n", Logger.logLevel);
            List<TeIDStatus> teidStatuses = (List<TeIDStatus>) teidStatusList.statusList;
            int count = 1;
            for (TeIDStatus item : teidStatuses) {
                Logger.log("eID载体 " + count++ + " ---->\n\n", Logger.logLevel);

                Logger.log("eID载体设备/厂商标识：" + item.getIssuer() + "\n\n", Logger.logLevel);

                TeIDType teIDType = item.geteIDType();
                if (teIDType != null) {
                    Logger.log("eID通信类型：" + teIDType.toString() + "\n\n", Logger.logLevel);
                } else {
                    Logger.log("eID通信类型：无\n\n", Logger.logLevel);
                }

                TeIDAbilitiesTag teIDAbilitiesTag = item.geteIDAbilitiesTag();
                if (teIDAbilitiesTag != null) {
                    Logger.log("eID能力标识："
                            + teIDAbilitiesTag.getMeaning()
                            + "("
                            + teIDAbilitiesTag.toString()
                            + " | 0x"
                            + Long.toHexString(teIDAbilitiesTag.getIndex())
                            + ")"
                            + teIDType
                            + "\n\n", Logger.logLevel);
                } else {
                    Logger.log("eID能力标识：无\n\n", Logger.logLevel);
                }

                StringResult appReqCodeResult = new StringResult(); // 用于保存EID应用请求码的变量
                // The application request code must be obtained successfully before a carrier's
                // info is read. A failure only logs the error and moves on to the next carrier.
                rc = eIDAuthEngine.eID_GeteIDAppReqCode(item, appReqCodeResult);
                if (TeIDResultCode.RC_00.getIndex() == rc) {

                    TeIDInfo teidInfo = item.geteIDInfo();// 用于保存获取EID详细信息的变量
                    if (teidInfo != null) {
                        Logger.log("eID载体相关信息："
                                + teidInfo.toJSONString()
                                + "\n\n", Logger.logLevel);
                        // The first carrier whose request code succeeds and whose info is non-null
                        // supplies the id, and the method stops there. Later carriers are not
                        // examined.
                        idcarrier = teidInfo.getIdcarrier();
                        return idcarrier;
                    } else {
                        Logger.log("eID载体相关信息：无：\n\n", Logger.logLevel);
                    }
                } else {
                    Logger.log("eID应用请求码获取失败："
                            + eIDAuthEngine.eID_GetLastError()
                            + "\n\n", Logger.logLevel);
                }
            }
        }
        // Reached when the list call fails, the list is empty, or no carrier qualifies.
        // fetchAppeidCode treats the empty result as error -99012.
        return "";
    }


    public final int exchangeCommands(String cmd) {
        // cmd has the form "inCmd;outCmd". Each half is Base64 of an ASCII hex string that encodes
        // an APDU. A string without ';' throws here and ends up in readEcCard's catch.
        String[] cams = cmd.split(";");
        String inCmd = cams[0];
        String outCmd = cams[1];
        Logger.log(" incmd " + inCmd, Logger.logLevel);
        Logger.log("outcmd  " + outCmd, Logger.logLevel);
        // Two decoding steps: Base64 to bytes, then those bytes read as UTF-8 hex text, then hex
        // to raw APDU bytes. For example, Base64 of the text "00A40000" becomes the 4-byte APDU 00
        // A4 00 00.
        byte[] cmdb64 = Base64.decode(outCmd, Base64.NO_WRAP);
        Logger.log("out cmd    = " + HexCodec.bytesToHex(cmdb64), Logger.logLevel);
        String byte64Hex = new String(cmdb64, StandardCharsets.UTF_8);
        Logger.log("out cam hex : " + byte64Hex, Logger.logLevel);
        byte[] cmdBytes = HexCodec.hexToBytes(byte64Hex);
        byte[] out = EIDReadCardJNI.a().a(cmdBytes, true);
        Logger.log("out cmd  " + HexCodec.bytesToHex(out), Logger.logLevel);
        // A status byte of 0x90 is accepted at either the second-to-last or the third-to-last
        // position. This lets a response ending in 90 00 pass, and so does one with a single extra
        // byte after the status.
        if (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90) {

            byte[] cCBytes = Base64.decode(inCmd, Base64.NO_WRAP);
            Logger.log("in cmd    = " + HexCodec.bytesToHex(cCBytes), Logger.logLevel);
            String hex = new String(cCBytes, StandardCharsets.UTF_8);
            Logger.log("change Hex : " + byte64Hex, Logger.logLevel);
            byte[] changeBytes = HexCodec.hexToBytes(hex);
            byte[] returnBytes = EIDReadCardJNI.a().a(changeBytes, true);
            Logger.log("in cmd  response   " + HexCodec.bytesToHex(returnBytes), Logger.logLevel);
            String rehex = HexCodec.bytesToHex(returnBytes);
            // The response hex is checked against the longest status pattern first, so "900000" is
            // not matched inside "9000698500". What remains after removal is taken as the payload.
            if (rehex.contains("9000698500")) {
                rehex = rehex.replace("9000698500", "");
            } else if (rehex.contains("900000")) {
                rehex = rehex.replace("900000", "");
            } else if (rehex.contains("9000")) {
                rehex = rehex.replace("9000", "");
            } else {
                // No success status was found in the inCmd response, so no data file is read.
                return -13012;
            }
            byte[] ret = HexCodec.hexToBytes(rehex);
            String base64Updata = Base64.encodeToString(ret, Base64.NO_WRAP);
            // The stripped response is Base64-encoded and becomes the idcc prefix that
            // readDataFile joins to the file contents.
            return readCipherData(base64Updata);
        } else {
            return -33001;
        }
    }

    //设备读取数据
    public synchronized void onNfcTagDiscovered(Intent intent, Tag tag) {
        Logger.log("时间：" + SdkConfig.lastUpdate, Logger.pendingLevel);
        // Debounce: a tag seen within 3000 ms of SdkConfig.lastUpdate is ignored. For example,
        // lastUpdate = 10 000 and now = 12 500 gives a difference of 2500, which is below 3000, so
        // the method returns. A lastUpdate of 0 skips the check.
        if (SdkConfig.lastUpdate != 0L) {
            if (System.currentTimeMillis() - SdkConfig.lastUpdate < 1000 * 3) {
                return;
            }
        }
        Logger.log("读取ECCard", Logger.pendingLevel);
        // Resets the shared SdkConfig read state before each new attempt, so values from an
        // earlier read do not carry over.
        SdkConfig.isPaused = false;
        SdkConfig.resultCode = null;
        SdkConfig.autoRetry = true;
        SdkConfig.timeoutMs = 0;
        SdkConfig.errorCode = 2;
        boolean isIsoDep = false;
        try {
            if (!SdkConfig.isStatusOk()) {
                reportReadFailure(SdkConfig.responseCode);
                return;
            }

            // An open IsoDep channel means a read is already in progress. That channel is closed
            // and this tag is dropped rather than connected.
            if (NfcChannel.isoDepChannel != null) {
                Logger.log("重复读卡", Logger.pendingLevel);
                NfcChannel.getInstance().closeChannels();
                return;
            }

            // A tag carried in the intent under the standard NFC tag extra replaces the tag
            // argument. The argument is used only when intent is null.
            if (intent != null)
                tag = intent.getParcelableExtra("android.nfc.extra.TAG");// 获取到Tag对象

            if (tag == null) {
                reportReadFailure(-53006);
                return;
            }


            // Records whether the tag supports IsoDep. This only chooses the error code used if
            // connecting later throws; the connection is attempted either way.
            for (int i = 0; i < tag.getTechList().length; i++) {
                if (((String) tag.getTechList()[i]).equals(IsoDep.class.getName())) {
                    isIsoDep = true;
                }
            }
            // The start time is stamped after the connection succeeds, and then CardReader takes
            // over the actual read.
            NfcChannel.getInstance().connectTag(NfcType.NFC_ISO_DEP, tag);
            SdkConfig.startTime = System.currentTimeMillis();
            Logger.log("NfcReadCard  mreqid" + SdkConfig.bufferSize + "   mip " + SdkConfig.appKey, Logger.logLevel);
            CardReader.getInstance().startReadingCard();
        } catch (SecurityException es) {
            reportReadFailure(-13002);
            Logger.logException(es);
        } catch (Exception e) {
            // Failures are split by tag type: -53002 for an IsoDep tag and -93002 for any other. A
            // SecurityException is caught earlier and reported as -13002.
            if (isIsoDep) {
                reportReadFailure(-53002);
            } else {
                reportReadFailure(-93002);
            }
            Logger.logException(e);
        }

    }

    //读取二代电子证
    public int readEcCard(String apiUrl, String deviceSign, String appSecret, long timeout) {
        try {
            Logger.log(" ------------------------  电子 证照 start ------------------------- ", Logger.pendingLevel);
            // The card is not touched unless the back-end request returns 0. Any other flag is
            // returned unchanged.
            int flag = BusinessParser.getInstance().sendRequest(apiUrl, deviceSign, appSecret, timeout);
            if (flag == 0) {
                // ISO 7816 SELECT by application name (CLA 00, INS A4, P1 04) with an 8-byte
                // identifier.
                byte[] cmd1 = new byte[]{
                        0x00,
                        (byte) 0xA4,
                        0x04,
                        0x00,
                        0x08,
                        (byte) 0xA0,
                        0x00,
                        0x00,
                        0x00,
                        0x03,
                        0x45,
                        0x49,
                        0x44
                };
                // SELECT of the elementary file with ID 4000 (P1 00, two-byte ID).
                byte[] cmd2 = new byte[]{
                        0x00,
                        (byte) 0xA4,
                        0x00,
                        0x00,
                        0x02,
                        0x40,
                        0x00
                };
                // READ BINARY (INS B0) of 8 bytes starting at offset 8 in the selected file.
                byte[] cmd3 = new byte[]{
                        0x00,
                        (byte) 0xB0,
                        0x00,
                        0x08,
                        0x08
                };
                // GET CHALLENGE (INS 84) asking the card for 16 bytes.
                byte[] cmd4 = new byte[]{
                        0x00,
                        (byte) 0x84,
                        0x00,
                        0x00,
                        0x10
                };
                byte[] out = EIDReadCardJNI.a().a(cmd1, true);
                // The length check covers only the first response. Later responses shorter than 3
                // bytes throw an index error, which the catch turns into -13012.
                if (out.length > 4 && (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90)) {
                    Logger.log("   apdu   return       " + HexCodec.bytesToHex(out) + "  out.length " + out.length + " out.length-1=" + out[out.length - 2] + " out.length=" + out[out.length - 2] + " out.length-3=" + out[out.length - 3], Logger.logLevel);
                    byte[] out2 = EIDReadCardJNI.a().a(cmd2, true);
                    Logger.log("      apdu1   return      " + HexCodec.bytesToHex(out2), Logger.logLevel);
                    if (out2[out2.length - 2] != (byte) 0x90 && out2[out2.length - 3] != (byte) 0x90) {
                        Logger.log("readEC错误2", Logger.logLevel);
                        return -13012;
                    }
                } else {
                    Logger.log("readEC错误3", Logger.logLevel);
                    return -13012;
                }
                byte[] out3 = EIDReadCardJNI.a().a(cmd3, true);
                Logger.log("      apdu2   return      " + HexCodec.bytesToHex(out3), Logger.logLevel);
                if (out3[out3.length - 2] != (byte) 0x90 && out3[out3.length - 3] != (byte) 0x90) {
                    Logger.log("readEC错误1", Logger.logLevel);
                    return -13012;
                }
                // Keeps the 8 data bytes in front of the status word and sends them as Base64.
                byte[] ret3 = new byte[8];
                System.arraycopy(out3, 0, ret3, 0, 8);
                String idcc = Base64.encodeToString(ret3, Base64.NO_WRAP);
                Logger.log("    idcc    " + idcc, Logger.logLevel);


                byte[] out4 = EIDReadCardJNI.a().a(cmd4, true);
                Logger.log("      apdu3   return      " + HexCodec.bytesToHex(out4), Logger.logLevel);
                if (out4[out4.length - 2] != (byte) 0x90 && out4[out4.length - 3] != (byte) 0x90) {
                    Logger.log("readEC错误", Logger.logLevel);
                    return -13012;
                }
                byte[] ret4 = new byte[16];
                System.arraycopy(out4, 0, ret4, 0, 16);
                // Despite the variable name, the challenge is encoded as uppercase-or-lowercase
                // hex as HexCodec produces it, not as Base64.
                String randomBase64 = HexCodec.bytesToHex(ret4);
                Logger.log("    random    " + randomBase64, Logger.logLevel);

                // The payload is the text "idcc;challengeHex" converted to hex and back to bytes,
                // which gives its UTF-8 bytes. These are sent in one TCP exchange.
                byte[] encodeBytes = HexCodec.hexToBytes(HexCodec.toHexUtf8(idcc.concat(";").concat(randomBase64)));
                String result = TcpManager.getInstance().exchange(encodeBytes);
                Logger.log("   result        " + result, Logger.logLevel);
                String resultStr = HexCodec.fromHexString(result);
                Logger.log("   resultStr        " + resultStr, Logger.logLevel);
                // A reply longer than 10 characters is treated as a command pair. Anything shorter
                // is an error code.
                if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {
                    int res = exchangeCommands(resultStr);
                    return res;
                } else {
                    Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.logLevel);
                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                        resultStr = "-" + resultStr;
                    }
                    Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.logLevel);
                    // Error codes come back as text in which 'F' stands for a minus sign. For
                    // example, "F1001" parses to -1001, and "22003" is first given a '-' to become
                    // -22003. Text that is not numeric throws and ends as -13012.
                    return Integer.parseInt(resultStr.replaceAll("F", "-"));
                }
            } else {
                Logger.log("readEC错误4:" + flag, Logger.logLevel);
                return flag;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Reached only after an exception.
        return -13012;
    }

    public void fetchAppeidCode() {
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~获取appeidcode~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + SdkConfig.appKey, Logger.pendingLevel);
        // All network and SDK calls run on a new thread, and outcomes go out only through
        // reportReadFailure or reportResult.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appeidCode = getIdCarrier(EidCardReader.this);//读取appeid
                Logger.log("appeid" + appeidCode, Logger.logLevel);
                if (TextUtils.isEmpty(appeidCode)) {
                    reportReadFailure(-99012);
                    return;
                }

                // A failed TCP init closes the socket before reporting, so no half-open connection
                // is left behind.
                int flag = TcpManager.getInstance().init();
                if (flag != 0) {
                    TcpManager.getInstance().closeSocket();
                    // 错误码
                    reportReadFailure(flag);
                    return;
                }
                Logger.log("tcp连接状态:" + flag, Logger.pendingLevel);
                // The current time in milliseconds is passed on as getAppeidCode's timeout
                // argument.
                long timeout = System.currentTimeMillis();

                //4、处理 reqid,返回地区码
                SdkConfig.region = DeviceId.splitReqId();
                if (TextUtils.isEmpty(SdkConfig.region)) {
                    reportReadFailure(-13004);
                    return;
                }
                VeltefenResult bean = new VeltefenResult(SdkConfig.region);

                // Pads SdkConfig.language with repeatFabLower output to exactly 32 characters. A
                // language of 32 or more characters would give a zero or negative count.
                String id = SdkConfig.language + HexCodec.repeatFabLower(32 - SdkConfig.language.length());
                //5、获取appeidCode
                flag = getAppeidCode(SdkConfig.apiUrl, appeidCode, SdkConfig.region, id, timeout);
                TcpManager.getInstance().closeSocket();
                Logger.log("  while 2 flag  " + flag, Logger.logLevel);
                if (flag > 0) {
                    // 成功
                    Logger.log("getAppeidCode success" + flag, Logger.pendingLevel);
                    reportResult(bean);
                } else {
                    Logger.log("getAppeidCode failed" + flag, Logger.pendingLevel);
                    reportReadFailure(flag);
                }
            }
        }).start();
    }


    public int getAppeidCode(String apiUrl, String appeidCode, String region, String reqid, long timeout) {
        try {
            Logger.log(" ------------------------  获取appeidcode start ------------------------- ", Logger.pendingLevel);
            // The appeidCode is only processed when the simple request returns 0. Otherwise that
            // flag is returned.
            int flag = BusinessParser.getInstance().sendSimpleRequest(apiUrl, region, reqid, timeout);

            if (flag == 0) {
                String datas2;

                //encrypt
                String encodeBytes = EIDReadCardJNI.a().encryptJNI(HexCodec.toHexUtf8(appeidCode), 1, SdkConfig.quality);
                datas2 = EIDReadCardJNI.a().b(HexCodec.hexToBytes(encodeBytes));
                if (TextUtils.isEmpty(datas2)) {
                    return -99012;
                }
                // Two fixed replies from b() are mapped directly to -20002 and -22003 before
                // decryption is attempted.
                if (datas2.equals("3230303032")) {
                    return -20002;
                }
                if (datas2.equals("3232303033")) {
                    return -22003;
                }
                String resultStr;
                // The reply is decrypted natively, and the plain bytes are taken as hex and then
                // as text.
                resultStr = HexCodec.fromHexString(HexCodec.bytesToHex(EIDReadCardJNI.a().SM4DecryptJNI(datas2, 0)));
                Logger.log("  resultStr   " + resultStr, Logger.pendingLevel);
                // This fixed decrypted text is the success marker and maps to 999.
                if (!TextUtils.isEmpty(resultStr) && resultStr.equals("ffffff000c8600900021fefe")) {
                    return 999;
                }
                if (resultStr.equals("22003") || resultStr.equals("20002")) {
                    resultStr = "-" + resultStr;
                }
                Logger.log(" 错误码  resultStr  datas2 " + resultStr, Logger.pendingLevel);
                // An empty reply becomes -99012. Anything else must parse as a code with 'F' read
                // as '-', or the exception handler also returns -99012.
                if (TextUtils.isEmpty(resultStr) || TextUtils.isEmpty(resultStr.replaceAll("F", "-"))) {
                    Logger.log("getAppeidCode:返回为空" + resultStr, Logger.pendingLevel);
                    return -99012;
                } else {
                    return Integer.parseInt(resultStr.replaceAll("F", "-"));
                }

            } else {
                return flag;
            }
        } catch (Exception e) {
            Logger.logException(e);
            return -99012;
        }

    }

    public final int readCipherData(String idcc) {
        try {
            // SELECT of the file with ID 4001, which holds the cipher data.
            byte[] cmd5 = new byte[]{
                    0x00,
                    (byte) 0xA4,
                    0x00,
                    0x00,
                    0x02,
                    0x40,
                    0x01
            };
            // READ BINARY of 2 bytes at offset 0. These two bytes give the data length.
            byte[] cmd6 = new byte[]{
                    0x00,
                    (byte) 0xB0,
                    0x00,
                    0x00,
                    0x02
            };
            byte[] out5 = EIDReadCardJNI.a().a(cmd5, true);
            Logger.log("CipherData返回   " + HexCodec.bytesToHex(out5), Logger.logLevel);
            if (out5[out5.length - 2] == (byte) 0x90 || out5[out5.length - 3] == (byte) 0x90) {

            } else {
                return -13012;
            }
            byte[] out6 = EIDReadCardJNI.a().a(cmd6, true);
            Logger.log("CipherData数据返回   " + HexCodec.bytesToHex(out6), Logger.logLevel);
            if (out6[out6.length - 2] == (byte) 0x90 || out6[out6.length - 3] == (byte) 0x90) {

            } else {
                return -13012;
            }
            //解析out6
            byte[] ret = new byte[2];
            System.arraycopy(out6, 0, ret, 0, 2);
            String realLenth = HexCodec.bytesToHex(ret);
            // The first two bytes are read as a big-endian length. For example, 01 2C becomes
            // "012C", which is 300.
            int datalenth = Integer.parseInt(realLenth, 16);
            Logger.log("  输出 去90  datalenth= " + datalenth, Logger.logLevel);
            return readDataFile(datalenth, idcc);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -13012;
    }


    public final int readDataFile(int datalenth, String idcc) {
        // Reads datalenth bytes that start at file offset 2, just past the length prefix, in
        // 128-byte READ BINARY chunks. The result is then split and sent as described below.
        byte[] datas = new byte[datalenth];
        int yu = datalenth / 128;
        int num = 0;
        int flag = 0;
        // 从偏移2开始按每块128字节分块读取
        if (2 < datalenth) {
            while (true) {
                Integer sh = 2 + num * 128;

                // Worked case with datalenth = 300 (yu = 2). First, num 0 reads "00B0000280" at
                // offset 2. Then num 1 reads "00B0008280" at offset 0x82. Then num 2 has only 42
                // left past sh = 258, so it reads last = 44 bytes with "00B001022c". These land at
                // positions 0, 128 and 256 of datas, filling all 300 bytes.
                if (datalenth - sh < 128) {
                    Integer last = datalenth - sh + 2;
                    Logger.log("last  " + last, Logger.logLevel);
                    String str = Integer.toHexString(sh);
                    String str2 = Integer.toHexString(last);
                    Logger.log("sss  " + str, Logger.logLevel);
                    String apdu = "";
                    // A one-digit hex length is zero-padded so the Le byte stays two characters
                    // long.
                    if (str2.length() == 1) {
                        apdu = "00B00" + str + "0" + Integer.toHexString(last);
                    } else {
                        apdu = "00B00" + str + Integer.toHexString(last);
                    }
                    Logger.log("apdu    " + apdu, Logger.logLevel);
                    byte[] cmd7 = HexCodec.hexToBytes(apdu);
                    byte[] out7 = EIDReadCardJNI.a().a(cmd7, true);
                    Logger.log("getData数据返回   " + HexCodec.bytesToHex(out7), Logger.logLevel);
                    if (HexCodec.bytesToHex(out7).endsWith("900000")) {
                        System.arraycopy(out7, 0, datas, num * 128, out7.length - 3);
                    } else if (HexCodec.bytesToHex(out7).contains("9000")) {
                        System.arraycopy(out7, 0, datas, num * 128, out7.length - 2);
                    } else {
                        flag = -13012;
                        break;
                    }
                } else {
                    String apdu = "";
                    String str = Integer.toHexString(sh);
                    // The offset is padded to four hex digits for P1/P2. For example, sh = 2 gives
                    // "0002" and sh = 0x102 gives "0102".
                    if (str.length() == 1) {
                        apdu = "00B0000" + str + "80";
                    } else if (str.length() == 3) {
                        apdu = "00B00" + str + "80";
                    } else {
                        apdu = "00B000" + str + "80";
                    }
                    Logger.log("apdu    " + apdu, Logger.logLevel);
                    byte[] cmd7 = HexCodec.hexToBytes(apdu);
                    byte[] out7 = EIDReadCardJNI.a().a(cmd7, true);
                    Logger.log("apdu  " + apdu + "getData数据返回   " + HexCodec.bytesToHex(out7), Logger.logLevel);
                    // A response ending in "900000" has three trailing bytes dropped, and any
                    // other containing "9000" has two dropped. Only the remaining data goes into
                    // datas.
                    if (HexCodec.bytesToHex(out7).endsWith("900000")) {
                        System.arraycopy(out7, 0, datas, num * 128, out7.length - 3);
                    } else if (HexCodec.bytesToHex(out7).contains("9000")) {
                        System.arraycopy(out7, 0, datas, num * 128, out7.length - 2);
                    } else {
                        flag = -13012;
                        break;
                    }

                }
                num++;
                Logger.log("num " + num + "  data " + HexCodec.bytesToHex(datas), Logger.logLevel);
                // Stops after block index yu. With 300 bytes, yu = 2, so the loop ends after num
                // reaches 3.
                if (yu < num) {
                    break;
                }
            }
        }

        //jni转字符串
        if (flag == 0) {
            //decode
            String headData = Base64.encodeToString(datas, Base64.NO_WRAP);
            String reqData = idcc + ";" + headData;
            Logger.log("     getData   s " + reqData, Logger.logLevel);
            //解密
            int seat = reqData.length() / 2;
            String arrStr = reqData.substring(0, seat);
            String arrStr2 = reqData.substring(seat);

            Logger.log("     arrStr    " + arrStr, Logger.logLevel);
            Logger.log("     arrStr2    " + arrStr2, Logger.logLevel);
            String toHexUtf8 = HexCodec.toHexUtf8(arrStr);
            String encodeStr = EIDReadCardJNI.a().b(HexCodec.hexToBytes(toHexUtf8));
            String resultStrData = HexCodec.fromHexString(encodeStr);
            Logger.log("  resultStrData   " + resultStrData, Logger.logLevel);
            // A decoded reply that starts with "000000" means the first half was accepted. Any
            // other reply is parsed as an error code.
            if (!TextUtils.isEmpty(resultStrData) && resultStrData.startsWith("000000")) {
                // When SdkConfig.isCancelled is set, the second half goes through sendDecrypted
                // instead of exchange. The returned session is stored and 999 is returned without
                // waiting for a code.
                if (SdkConfig.isCancelled) {
                    this.session = TcpManager.getInstance().sendDecrypted(HexCodec.hexToBytes(HexCodec.toHexUtf8(arrStr2)));
                    Logger.log(" eidSendOUT  st data  " + session.toString(), Logger.logLevel);
                    return 999;
                }
                String eplData = TcpManager.getInstance().exchange(HexCodec.hexToBytes(HexCodec.toHexUtf8(arrStr2)));
                Logger.log("     getData   retu1 " + eplData, Logger.logLevel);
                Logger.log(" ------------------------  电子 证照 end ------------------------- ", Logger.pendingLevel);

                eplData = HexCodec.fromHexString(eplData);
                Logger.log("  resultStr1==   " + eplData, Logger.logLevel);
                // The same fixed success text used by getAppeidCode maps to 999 here.
                if (!TextUtils.isEmpty(eplData) && eplData.equals("ffffff000c8600900021fefe")) {
                    return 999;
                }
                String resultStr1 = eplData;
                if (resultStr1.equals("22003") || resultStr1.equals("20002")) {
                }
                Logger.log(" 错误码  resultStr  datas2 " + resultStr1, Logger.pendingLevel);
                // Unlike the other paths, "22003" and "20002" are not prefixed with '-' here, so
                // they parse as positive values.
                return Integer.parseInt(resultStr1.replaceAll("F", "-"));
            } else {
                // Error replies follow the same rule as elsewhere: the two known codes gain a '-'
                // and any 'F' is read as '-' before parsing.
                if (resultStrData.equals("22003") || resultStrData.equals("20002")) {
                    resultStrData = "-" + resultStrData;
                }
                Logger.log(" 错误码  resultStr  datas1 " + resultStrData, Logger.logLevel);
                return Integer.parseInt(resultStrData.replaceAll("F", "-"));
            }
        } else {
            return -13012;
        }
    }


}
