/*
 * Builds hex request frames for a card-reading service and interprets the hex replies, sharing
 * state with the rest of the SDK through the static fields of SdkConfig2. The three send methods
 * assemble a frame in a StringBuffer from SdkConfig2 values and native tokens from EIDReadCardJNI,
 * then send it as bytes through TcpManager and map the reply to 0 or a negative code.
 * sendAsyncRequest builds the same kind of frame but hands it, with the listener, to
 * CardDataUploader. parseResponse and parseDidResponse read replies and write back
 * SdkConfig2.title, region and language, so the order of those calls changes the region later
 * frames carry.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.FirstDataBean;
import com.veltefen.jni.EIDReadCardJNI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BusinessParser {
    
    public static BusinessParser instance;
    
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Lazily creates one shared instance; the outer check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each constructing one.
     */
    public static BusinessParser getInstance() {

        // When PatchProxy.proxy returns a result, its value is returned in place of the body;
        // every method in this class opens with this same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "359e5b93878911abe21d31493b076fdc");
        if (result != null) {
            return (BusinessParser) result.result;
        }
        if (instance == null) {
            synchronized (BusinessParser.class) {
                if (instance == null) {
                    instance = new BusinessParser();
                }
            }
        }
        return instance;
    }
    
    /**
     * 解析业务数据返回
    *
     * @param dataString 返回的十六进制数据
    * @return 返回数据
    */
    public String parseResponse(String dataString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataString}, this, patchRedirect, false, "5986b7252e2685fce69db7daeb7cfa55");
        if (result != null) {
            return (String) result.result;
        } else {
            Logger2.log("业务数据返回" + dataString,Logger2.logLevel);
            // Empty replies, and replies starting with neither "000000" nor "F", are returned
            // unchanged without touching shared state.
            if (TextUtils.isEmpty(dataString) || !(dataString.startsWith("000000") || dataString.startsWith("F"))) {
                return dataString;
            }
            // The field walk runs only while SdkConfig2.isLoading is set; otherwise the reply goes
            // straight to the return rule at the end.
            if(SdkConfig2.isLoading){
                String data = "";
                try {
                // Both branches drop the first six characters, leaving a chain of fields each led
                // by a two-hex-digit count.
                if (SdkConfig2.pollInterval == 18 && SdkConfig2.isVisible){
                    data = dataString.substring(6);
                }else {
                    data = dataString.substring(6);
                }
                Logger2.log("业务数据健康码类型data " + data,Logger2.logLevel);
                Logger2.log("业务数据健康码类型data " + data.substring(0,2),Logger2.logLevel);
                // This first byte is read as a single value rather than a length, so only its two
                // characters are skipped next.
                int health_len = Integer.parseInt(data.substring(0, 2), 16);//健康码类型 16进制
                Logger2.log("业务数据健康码类型长度data " + health_len,Logger2.logLevel);

                data = data.substring(2,data.length());

                Logger2.log("业务数据data " + data,Logger2.logLevel);

                Logger2.log("业务数据data " + data.substring(0,2),Logger2.logLevel);

                // The count measures hex characters, not bytes; for data "04abcd07..." the count
                // is 4, strwm_len is 6, health is "abcd" and the province field starts at "07".
                int strwm_len = Integer.parseInt(data.substring(0, 2), 16)+2;//授权码label 16进制
                Logger2.log("业务数据10进制授权码data " + data.substring(2,strwm_len),Logger2.logLevel);
                String health = data.substring(2,strwm_len);

                String provinceData = data.substring(strwm_len,data.length());

                Logger2.log("业务数据16进制省份data " + provinceData,Logger2.logLevel);

                // Each later field repeats the pattern: two hex digits give the count n, the value
                // is characters 2 to n+2, and the next field starts at n+2.
                int shen = Integer.parseInt(provinceData.substring(0, 2), 16);//省份label 16进制
                Logger2.log("业务数据10进制省份data " + shen,Logger2.logLevel);
                int shen_len = shen + 2;

                String cityData = provinceData.substring(shen_len,provinceData.length());

                Logger2.log("业务数据16进制城市data " + cityData,Logger2.logLevel);

                int shi = Integer.parseInt(cityData.substring(0, 2), 16);//城市label 16进制
                Logger2.log("业务数据10进制城市data " + shi,Logger2.logLevel);
                int shi_len = shi + 2;

                String countyData = cityData.substring(shi_len,cityData.length());

                Logger2.log("业务数据16进制县data " + countyData,Logger2.logLevel);

                int xian = Integer.parseInt(countyData.substring(0, 2), 16);//县label 16进制
                Logger2.log("业务数据10进制县data " + xian,Logger2.logLevel);
                int xian_len = xian + 2;

                String addressData = countyData.substring(xian_len,countyData.length());

                Logger2.log("业务数据16进制地址data " + addressData,Logger2.logLevel);

                int address = Integer.parseInt(addressData.substring(0, 2), 16);//地址label 16进制
                Logger2.log("业务数据10进制地址data " + address,Logger2.logLevel);
                int address_len = address + 2;

                String modelData = addressData.substring(address_len,addressData.length());

                Logger2.log("业务数据16进制型号data " + modelData,Logger2.logLevel);

                // The device field is the last one; its value is sliced further below using
                // longyan_len.
                int longyan = Integer.parseInt(modelData.substring(0, 2), 16);//设备label 16进制
                Logger2.log("业务数据10进制设备data " + longyan,Logger2.logLevel);

                // Decoded values are only logged. Failures inside the surrounding try, including
                // a reply that is too short to slice, are ignored.
                    Logger2.log("业务数据16进制转String_健康码类型 "+health_len,Logger2.logLevel);
                    Logger2.log("业务数据16进制转String_授权码 "+HexCodec.fromHexString(health),Logger2.logLevel);
                    HexCodec.fromHexString(health);

                    Logger2.log("业务数据16进制转String_省份 "+ HexCodec.fromHexString(provinceData.substring(2,shen_len)),Logger2.logLevel);

                    HexCodec.fromHexString(provinceData.substring(2,shen_len));

                    Logger2.log("业务数据16进制转String_城市 "+ HexCodec.fromHexString(cityData.substring(2,shi_len)),Logger2.logLevel);

                    HexCodec.fromHexString(cityData.substring(2,shi_len));

                    Logger2.log("业务数据16进制转String_县 "+ HexCodec.fromHexString(countyData.substring(2,xian_len)),Logger2.logLevel);

                    HexCodec.fromHexString(countyData.substring(2,xian_len));

                    Logger2.log("业务数据16进制转String_地址 "+ HexCodec.fromHexString(addressData.substring(2,address_len)),Logger2.logLevel);

                    HexCodec.fromHexString(addressData.substring(2,address_len));

                    int longyan_len = longyan + 2;
                    Logger2.log("业务数据16进制转String_设备型号 "+ HexCodec.fromHexString(modelData.substring(2,longyan_len)),Logger2.logLevel);

                    HexCodec.fromHexString(modelData.substring(2,longyan_len));

                    // The region rewrite applies only when visible, pollInterval is 18 and region
                    // is exactly 40 characters; its characters 18 and 19 are swapped for title, so
                    // the length stays 40.
                    if (SdkConfig2.isVisible && SdkConfig2.pollInterval == 18 && SdkConfig2.region.length() == 40){
                        // title is refreshed from reply characters 6 and 7 only for "000000"
                        // replies of at least eight characters; otherwise an earlier non-empty
                        // title is reused.
                        if (SdkConfig2.isVisible && !TextUtils.isEmpty(dataString) && (dataString.length() >= 8) && dataString.startsWith("000000")) {
                            String tag_address = dataString.substring(6, 8);
                            SdkConfig2.title = tag_address;
                            Logger2.log("tag_address" + tag_address, Logger2.logLevel);
                        }
                        if (SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && SdkConfig2.region.length() == 40) {
                            // For a 40-character region and title "3A", the result is
                            // region[0..18] + "3A" + region[20..].
                            SdkConfig2.region = SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);
                        }
                    }

                }catch (Exception e){

                }

            }


            // A 40-character reply returns its first eight characters whatever its prefix; any
            // other accepted reply returns "000000".
            if (dataString.length() == 40) {
                return dataString.substring(0, 8);
            }
            return "000000";
        }
    }

    public String parseDidResponse(String dataString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataString}, this, patchRedirect, false, "8b8b1335a400ba7962631c33672874c2");
        if (result != null) {
            return (String) result.result;
        } else {
            Logger2.log("业务数据返回" + dataString, Logger2.logLevel);
            // Only non-empty replies of length 38 or 40 that start with "000000" or "F" are
            // decrypted; other replies are returned unchanged.
            if (TextUtils.isEmpty(dataString) || !(dataString.length() == 38 || dataString.length() == 40) || (!dataString.startsWith("000000") && !dataString.startsWith("F"))) {
                // An eight-character "000000xx" reply still updates title to "xx" and, under the
                // same visibility, poll and 40-character region conditions, rewrites region.
                if (dataString.startsWith("000000") && dataString.length() == 8 && SdkConfig2.isVisible && (SdkConfig2.pollInterval == 18 && (SdkConfig2.region.length() == 40))) {
                    String tag_address = dataString.substring(6, 8);
                    SdkConfig2.title = tag_address;
                    Logger2.log("tag_address" + tag_address, Logger2.logLevel);
                    if (SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && SdkConfig2.region.length() == 40) {
                        SdkConfig2.region = SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);
                    }
                }
                return dataString;
            }
            int start;
            // A 40-character reply has two extra leading characters, so the payload starts at
            // index 8 instead of 6; either way, substring(start + 6) leaves 32 hex characters.
            if (dataString.length() == 40) {
                start = 2;
            } else {
                start = 0;
            }
            Logger2.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + dataString, Logger2.logLevel);
            Logger2.log("    splitDIDFirstData 第一条业务数据返回处理  走did 截取  " + dataString.substring(start + 6), Logger2.logLevel);
            Logger2.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + dataString.substring(start + 6, start + 31), Logger2.logLevel);

            // The native decryptor receives the payload hex and returns bytes, which are
            // hex-encoded; that hex is encrypted again with mode 3 and the quality setting, and
            // the encrypted form is what gets stored below.
            String deviceDnA = HexCodec.bytesToHex(EIDReadCardJNI.getInstance().SM4DecryptJNI(dataString.substring(start + 6), 0));
            Logger2.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密  " + deviceDnA, Logger2.logLevel);
            String encrypt = EIDReadCardJNI.getInstance().encryptJNI(deviceDnA, 3, SdkConfig2.quality);
            Logger2.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密后  在SM4加密  " + encrypt, Logger2.logLevel);
            // Keeps only the first 17 characters of the decrypted hex as SdkConfig2.language,
            // which expects the decryption to yield at least that many.
            deviceDnA = deviceDnA.substring(0, 17);
            SdkConfig2.language = deviceDnA;

            // For a 40-character reply, characters 6 and 7 sit just before the payload; for a
            // 38-character reply they are its first two payload characters.
            if (SdkConfig2.isVisible && !TextUtils.isEmpty(dataString) && (dataString.length() >= 8) && dataString.startsWith("000000")) {
                String tag_address = dataString.substring(6, 8);
                SdkConfig2.title = tag_address;
                Logger2.log("tag_address" + tag_address, Logger2.logLevel);
            }

            Logger2.log("    splitDIDFirstData mimei  " + deviceDnA, Logger2.logLevel);
            Logger2.log("    splitDIDFirstData mreqid  " + SdkConfig2.region, Logger2.logLevel);
            Logger2.log("    splitDIDFirstData tag_address  " + SdkConfig2.title, Logger2.logLevel);
            if (SdkConfig2.isVisible && SdkConfig2.pollInterval == 18 && (SdkConfig2.region.length() == 40)){
                if (SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && (SdkConfig2.region.length() == 40) ) {
                    SdkConfig2.region =  SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);
                }
            }

            Logger2.log("    splitDIDFirstData mreqid 11 " + SdkConfig2.region, Logger2.logLevel);

            // When not running, the tail of region starting at getRetryCount(), or five characters
            // later when pollInterval is 18 and visible, is replaced by language. For region
            // "ABCDEFGH" and offset 5, the tail "FGH" becomes the language; String.replace changes
            // every match of that tail, not only the one at the end.
            if (!SdkConfig2.isRunning) {
                String region = "0";
                if (SdkConfig2.pollInterval == 18 && SdkConfig2.isVisible){
                    region = SdkConfig2.region.substring(SdkConfig2.getRetryCount() + 5);
                }else {
                    region = SdkConfig2.region.substring(SdkConfig2.getRetryCount());
                }
                SdkConfig2.region = SdkConfig2.region.replace(region, SdkConfig2.language);
            }
            Logger2.log("    splitDIDFirstData mreqid  " + SdkConfig2.region, Logger2.logLevel);
            // A storage failure is only logged and does not change the value returned.
            try {
                DeviceStorage.saveDeviceId(encrypt);
            } catch (Exception e) {
                Logger2.log("splitDIDFirstData Exception" + e.getMessage(), Logger2.logLevel);
            }
            if (dataString.length() == 40) {
                return dataString.substring(0, 8);
            }
            return "000000";
        }
    }

    public int sendRequest(String btLabel, String btCode, String btName, long mTime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{btLabel, btCode, btName, new Long(mTime)}, this, patchRedirect, false, "c3dd5024bfaacccead51668bd94517b2");
        if (patchResult != null) {
            return (Integer) patchResult.result;
        } else {
            // The frame is a hex string: "04", a native token, a run of F characters, the UTF-8
            // hex of label, code and name, the timestamp, flag digits, timeout, action code,
            // "0000", document type, retries, a result-code block and the package hash.
            StringBuffer sb = new StringBuffer();
            sb.append("04");
            sb.append(EIDReadCardJNI.getInstance().encryptJNI("", 2, SdkConfig2.quality));
            sb.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
            sb.append(HexCodec.toHexUtf8(btLabel + btCode + btName));
            String timestamp = TimeUtils.formatMillis(mTime);
            sb.append(timestamp);

            sb.append("0");//日志
            // The mode digit is "1" when cancelled and loading, "3" when cancelled but not
            // loading, and "0" when not cancelled.
            if (SdkConfig2.isCancelled) {
                if (SdkConfig2.isLoading) {
                    sb.append("1");
                } else {
                    sb.append("3");

                }

            } else {
                sb.append("0");
            }

            sb.append(SdkConfig2.defaultTimeout);  //超时时间
            // The action code is "72" while loading and "22" otherwise.
            if (SdkConfig2.isLoading) {
                sb.append("72");
            } else {
                sb.append("22");
            }
            sb.append("0000");
            sb.append(SdkConfig2.documentType);
            sb.append(SdkConfig2.retries);
            Logger2.log("btSN" + SdkConfig2.resultCode, Logger2.logLevel);
            // An empty resultCode is sent as the fixed filler block; otherwise its UTF-8 hex is
            // sent, and the trailing digit is 1 when SdkConfig2.isRunning is set and 0 otherwise.
            if (TextUtils.isEmpty(SdkConfig2.resultCode)) {
                if (SdkConfig2.isRunning) {
                    sb.append("46464646464646464646464646464646464646461");
                } else {
                    sb.append("46464646464646464646464646464646464646460");
                }

            } else {
                if (SdkConfig2.isRunning) {
                    sb.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "1");
                } else {
                    sb.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "0");
                }
            }
            sb.append(SdkConfig2.getPackageNameHash());
            Logger2.log("     busydata     sb    " + sb.toString(), Logger2.logLevel);
            String result = TcpManager.getInstance().exchange(HexCodec.hexToBytes(sb.toString()));
            Logger2.log("     busydata     sb retu   " + result, Logger2.logLevel);
            // A reply starting with "000000" means success and returns 0.
            if (!TextUtils.isEmpty(result) && result.startsWith("000000")) {
                return 0;
            } else {
                // Any other reply is normalized by signedErrorCode, then each "F" becomes "-"
                // before parsing, so "F20001" would give -20001. Text that is still not numeric
                // makes parseInt throw out of this method.
                result = TcpManager.signedErrorCode(result);
                Logger2.log(" 错误码  resultStr  2 " + result, Logger2.logLevel);
                String resultStr = result.replaceAll("F", "-");
                int  resultInt = Integer.parseInt(resultStr);
                return resultInt;
            }

        }
    }

    public int sendSimpleRequest(String btLabel, String btCode, String btName, long mTime) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{btLabel, btCode, btName, new Long(mTime)}, this, patchRedirect, false, "07776cc3f8f81f6149fdfa72315ccbaa");
        if (patchResult != null) {
            return (Integer) patchResult.result;
        } else {
            // Uses the same layout as sendRequest, but the mode digit and trailing running digit
            // are always "0" and the action code is always "54".
            StringBuffer sb = new StringBuffer();
            sb.append("04");
            sb.append(EIDReadCardJNI.getInstance().encryptJNI("", 2, SdkConfig2.quality));
            sb.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
            sb.append(HexCodec.toHexUtf8(btLabel + btCode + btName));
            String timestamp = TimeUtils.formatMillis(mTime);
            sb.append(timestamp);

            sb.append("0");//日志
            sb.append("0");

            sb.append(SdkConfig2.defaultTimeout);  //超时时间

            sb.append("54");

            sb.append("0000");
            sb.append(SdkConfig2.documentType);
            sb.append(SdkConfig2.retries);
            if (TextUtils.isEmpty(SdkConfig2.resultCode)) {
                sb.append("46464646464646464646464646464646464646460");
            } else {
                sb.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "0");
            }
            sb.append(SdkConfig2.getPackageNameHash());
            Logger2.log("     busydata     sb    " + sb.toString(), Logger2.logLevel);
            String result = TcpManager.getInstance().exchange(HexCodec.hexToBytes(sb.toString()));
            Logger2.log("     busydata     sb retu   " + result, Logger2.logLevel);
            if (!TextUtils.isEmpty(result) && result.startsWith("000000")) {
                return 0;
            } else {
                result = TcpManager.signedErrorCode(result);
                Logger2.log(" 错误码  resultStr  2 " + result, Logger2.logLevel);
                String resultStr = result.replaceAll("F", "-");
                int  resultInt = Integer.parseInt(resultStr);
                return resultInt;
            }
        }
    }

    public int sendIndexedRequest(String btLabel, String btCode, String btName, long mTime, int mIndex, String encSesk) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{btLabel, btCode, btName, new Long(mTime), new Integer(mIndex), encSesk}, this, patchRedirect, false, "3bb77d073d1515fd20bfbd7a18dbf8b4");
        if (patchResult != null) {
            return (Integer) patchResult.result;
        } else {
            // The one-based index is written as two hex digits: mIndex 9 gives "0a" and mIndex 15
            // gives "10"; values above 255 produce three digits and lengthen the frame.
            int i = mIndex + 1;
            String tempIndex = Integer.toHexString(i);

            StringBuffer sbm = new StringBuffer();
            sbm.append("04");
            sbm.append(EIDReadCardJNI.getInstance().encryptJNI("", 2, SdkConfig2.quality));
            sbm.append("FF");
            // Instead of the run of F characters, this frame carries "FF" followed by the caller's
            // session key hex.
            sbm.append(encSesk);

            sbm.append(HexCodec.toHexUtf8(btLabel + btCode + btName));
            // The current time is used here, so mTime only reaches the patch check.
            String timestamp = TimeUtils.currentTimestamp();
            sbm.append(timestamp);

            sbm.append("0");//日志
            sbm.append("0");


            sbm.append(SdkConfig2.defaultTimeout);  //超时时间

            sbm.append("11");
            sbm.append(tempIndex.length() == 1 ? "0" + tempIndex : tempIndex);
            sbm.append("90");
            sbm.append(SdkConfig2.documentType);
            sbm.append(SdkConfig2.retries);
            if (TextUtils.isEmpty(SdkConfig2.resultCode)) {
                if (SdkConfig2.isRunning) {
                    sbm.append("46464646464646464646464646464646464646461");
                } else {
                    sbm.append("46464646464646464646464646464646464646460");
                }

            } else {
                if (SdkConfig2.isRunning) {
                    sbm.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "1");
                } else {
                    sbm.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "0");
                }
            }
            sbm.append(SdkConfig2.getPackageNameHash());
            Logger2.log("     busydata     sb    " + sbm.toString(), Logger2.logLevel);
            // Sent through sendSD, not exchange, and the reply skips signedErrorCode.
            String result = TcpManager.getInstance().sendSD(HexCodec.hexToBytes(sbm.toString()));
            Logger2.log("     busydata     sb retu   " + result, Logger2.logLevel);
            if (!TextUtils.isEmpty(result) && result.startsWith("000000")) {
                return 0;
            } else {
                // Only the codes "22003" and "20002" gain a leading minus, so "20002" returns
                // -20002.
                if (result.equals("22003") || result.equals("20002")) {
                    result = "-" + result;
                }
                Logger2.log(" 错误码  resultStr  2 " + result, Logger2.logLevel);
                String resultStr = result.replaceAll("F", "-");
                int  resultInt = Integer.parseInt(resultStr);
                return resultInt;
            }
        }
    }

    public void sendAsyncRequest(final String btLabel, final String btCode, final String btName, final long mTime, int mIndex, String encSesk, final ResultCallback2 listener) {
        if (PatchProxy.proxy(new Object[]{btLabel, btCode, btName, new Long(mTime), new Integer(mIndex), encSesk, listener}, this, patchRedirect, false, "c86104b147efda3d58325690f79df1ba") != null) {
            return;
        }
        Logger2.log(" businessData_reqid:" + btCode, Logger2.logLevel);

        int i = mIndex + 1;
        String tempIndex = Integer.toHexString(i);
        StringBuffer sb = new StringBuffer();
        sb.append("04");
        sb.append(EIDReadCardJNI.getInstance().encryptJNI("", 2, SdkConfig2.quality));
        sb.append("FF");
        sb.append(encSesk);

        sb.append(HexCodec.toHexUtf8(btLabel + btCode + btName));
        String timestamp = TimeUtils.formatMillis(mTime);
        sb.append(timestamp);
        // The log digit is "0" when enableLog is set and "1" otherwise; the next digit is "0" when
        // cancelled and "1" otherwise.
        if (SdkConfig2.enableLog) {
            sb.append("0");//日志
        } else {
            sb.append("1");//不显示日志
        }
        if (SdkConfig2.isCancelled) {
            sb.append("0");
        } else {
            sb.append("1");
        }


        sb.append(SdkConfig2.defaultTimeout);  //超时时间

        sb.append("11");
        sb.append(tempIndex.length() == 1 ? "0" + tempIndex : tempIndex);
        sb.append("90");
        sb.append(SdkConfig2.documentType);
        sb.append(SdkConfig2.retries);
        if (TextUtils.isEmpty(SdkConfig2.resultCode)) {
            sb.append("46464646464646464646464646464646464646460");
        } else {
            sb.append(HexCodec.toHexUtf8(SdkConfig2.resultCode) + "0");
        }
        sb.append(SdkConfig2.getPackageNameHash());
        Logger2.log("     busydata     sb    " + sb.toString(), Logger2.logLevel);

        // Nothing is sent over TCP here; the frame, stamped with the current time as bizTime while
        // the frame itself carries mTime, goes to CardDataUploader, and the outcome reaches the
        // caller through listener.
        String firstData = sb.toString();
        FirstDataBean firstDataBean = new FirstDataBean();
        firstDataBean.setBizTime(TimeUtils.formatMillis(System.currentTimeMillis()));
        firstDataBean.setFirstData(firstData);
        CardDataUploader.uploadFirstData(firstDataBean, listener);
    }


}
