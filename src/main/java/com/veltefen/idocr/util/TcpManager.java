/*
 * Talks to a card-reading server over one shared TCP socket: init opens the connection and stores
 * its streams, the send methods push a request through write and read one reply, and closeSocket
 * releases everything. The send methods rely on init having set tcpSocket, sendStream and
 * inputStream first, and on static SdkConfig2 fields for host, port, flags and session values.
 * Replies are turned into hex text and handed to BusinessParser, CardResponseParser or native
 * decryption, and most failures come back as error strings, codes or null. updateTagAddress keeps
 * two characters of a reply in SdkConfig2.title, and sendSD and reportUpload splice that value
 * into the region of later monitoring reports. Each method except the constructor and
 * signedErrorCode first offers its call to PatchProxy and returns that result when it is non-null.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.BizInfoBean;
import com.veltefen.jni.EIDReadCardJNI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Arrays;

public class TcpManager {

    /**
     * Hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static TcpManager instance;
    public static TcpManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "e9c18ee8419ebf6dd8ab9a94c3e6d18e");
        if (result != null) {
            return (TcpManager) result.result;
        }
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner one stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TcpManager.class) {
                if (instance == null) {
                    instance = new TcpManager();
                }
            }
        }

        return instance;
    }

    /**
     * Public, so callers can still build separate instances, each with its own socket, besides the
     * shared one from getInstance.
     */
    public TcpManager() {

    }

    /**
     * Set by init. tcpSend, sendDecrypted and exchange call setSoTimeout on it, so calling them
     * before init ends in their generic error result (-1, null or the empty string).
     */
    public Socket tcpSocket;
    public OutputStream sendStream = null;
    public InputStream inputStream = null;


    /**
     * 初始化tcp
     *
     * @return 0 成功  -20001  连接失败  -20002  socket错误
     */
    public int init() {
        // When PatchProxy.proxy returns non-null, its result replaces the whole method body; the
        // same guard opens the methods below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4c18e81fddc79b34c21987ab60f47630");
        if (result != null) {
            return (Integer) result.result;
        }
        try {
            Logger2.log("TcpManager tcpInit  serverIP " + SdkConfig2.appKey + "    serverPort  " + SdkConfig2.serverPort, Logger2.pendingLevel);
            tcpSocket = new Socket();

            // The host comes from SdkConfig2.appKey and the port from SdkConfig2.serverPort. A
            // host that cannot be resolved raises UnknownHostException, which maps to -20001.
            SocketAddress socketAddress = new InetSocketAddress(SdkConfig2.appKey, SdkConfig2.serverPort);
            // Blocks for up to 3 seconds. A timeout throws SocketTimeoutException, which is not a
            // SocketException, so it lands in the last catch and also yields -20001.
            tcpSocket.connect(socketAddress, 3 * 1000);
            // 等待建立远程服务器连接. 3秒超时
            boolean isConnect = tcpSocket.isConnected();

            if (!isConnect) {
                Logger2.log("TcpManager  tcpInit timoconnect ", Logger2.pendingLevel);
                SocketAddress socketAddress2 = new InetSocketAddress(SdkConfig2.appKey, SdkConfig2.serverPort);
                tcpSocket.connect(socketAddress2, 2 * 1000);
            }
            // Read timeout of 5 seconds for later reads; tcpSend, sendDecrypted and exchange set
            // it again before each read.
            tcpSocket.setSoTimeout(5 * 1000);
            // Nagle's algorithm is turned off so small request frames go out at once.
            tcpSocket.setTcpNoDelay(true);
            sendStream = tcpSocket.getOutputStream();
            inputStream = tcpSocket.getInputStream();
            return 0;

        } catch (java.net.ConnectException e) {
            Logger2.log("TcpManager  tcp init ConnectException： " + e.toString(), Logger2.logLevel);
            return -20001;
        } catch (java.net.UnknownHostException e1) {
            Logger2.log("TcpManager  tcp init UnknownHostException： " + e1.toString(), Logger2.logLevel);
            return -20001;
        } catch (java.net.SocketException e2) {
            Logger2.log("TcpManager  tcp init SocketException： " + e2.toString(), Logger2.logLevel);
            return -20002;
        } catch (java.lang.Exception e3) {
            Logger2.log("TcpManager  tcp init Exception： " + e3.toString(), Logger2.logLevel);
            return -20001;
        }
    }


    /**
     * 关闭tcp的通道
     */
    public void closeSocket() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "382dcc9b409a6add354bd8f13da35c18") != null) {
            return;
        }

        Logger2.log("closeTcpsocket", Logger2.pendingLevel);
        // Each close sits in its own try so a failure on one still lets the rest close. The fields
        // stay non-null afterwards, so init must run again to get a fresh socket and streams.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            Logger2.log("closeTcpsocket:" + e.getMessage(), Logger2.logLevel);
        }
        try {
            if (sendStream != null) {
                sendStream.close();
            }
        } catch (IOException e) {
            Logger2.log("closeTcpsocket:" + e.getMessage(), Logger2.logLevel);
        }
        try {
            if (tcpSocket != null) {
                tcpSocket.close();
            }
        } catch (IOException e) {
            Logger2.log("closeTcpsocket:" + e.getMessage(), Logger2.logLevel);
        }
    }

    public String tcpSend(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, patchRedirect, false, "6e7a8df252f94bc6fd4086d5dc7d1fe0");
        if (result != null) {
            return (String) result.result;
        }

        // Only what a single read returns is parsed, up to 1423 bytes.
        byte[] recv_buf = new byte[1423];
        String retbsjmsg = "";

        try {
            // If even building this log line fails, the call returns the empty string without
            // sending anything.
            Logger2.log("    tcpSend   in    " + HexCodec.bytesToHex(bytes), Logger2.logLevel);
        } catch (Exception e) {
            updateTagAddress(retbsjmsg);
            return retbsjmsg;
        }
        try {
            Arrays.fill(recv_buf, (byte) 0);
            write(sendStream, bytes);
            tcpSocket.setSoTimeout(5 * 1000);
            // A single read returns as soon as any bytes arrive. At end of stream it gives -1, new
            // byte[-1] throws NegativeArraySizeException, and the generic catch turns that into
            // -1.
            int i = inputStream.read(recv_buf);
            byte[] recv_byte = new byte[i];
            System.arraycopy(recv_buf, 0, recv_byte, 0, i);
            String retresultmsg = HexCodec.bytesToHex(recv_byte);
            // parseDidResponse works on the hex text of the received bytes, not on the raw bytes.
            String bjsreturn = BusinessParser.getInstance().parseDidResponse(retresultmsg);
            Logger2.log(" eidSendOUT  st 2  " + bjsreturn, Logger2.logLevel);

            int returnlength = i;
            retbsjmsg = bjsreturn;
            Logger2.log("  tcpSend  st out  " + bjsreturn + "   relen   " + returnlength, Logger2.logLevel);
        } catch (SocketException e) {
            retbsjmsg = "-20002";
        } catch (IOException e) {
            retbsjmsg = "-22003";
        } catch (Exception e) {
            try {
                Logger2.log(" tcpSend Send OUT Exception:  " + e.toString(), Logger2.logLevel);
            } catch (Exception ex) {
            }
            retbsjmsg = "-1";
        }


        // Runs on every outcome, but only a reply at least 8 characters long that starts with
        // 000000 changes SdkConfig2.title, so error codes leave it alone.
        updateTagAddress(retbsjmsg);

        return retbsjmsg;
    }


    /**
     * 发送读卡监控数据
     */
    public String sendSD(int type, String flag) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), flag}, this, patchRedirect, false, "da5652b053c72130962dbe2451b2b92a");
        if (result != null) {
            return (String) result.result;
        }
        // Monitoring is skipped entirely when SdkConfig2.quality equals SdkConfig2.protocolMarker;
        // every path of this method returns the empty string.
        if (SdkConfig2.quality == SdkConfig2.protocolMarker) {
            return "";
        }
        try {
            // Elapsed time is taken before startTime is rewritten below, so it is measured from
            // the original start.
            long spend = System.currentTimeMillis() - SdkConfig2.startTime;
            Logger2.log("  sendSD  mreqid = " + SdkConfig2.region, Logger2.logLevel);
            // Only a 40-character region is patched: characters 18 and 19 are replaced by title.
            // For example, with title 1A, positions 18–19 become 1A and the length stays 40 when
            // title has two characters.
            if (!TextUtils.isEmpty(SdkConfig2.region) && SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && SdkConfig2.region.length() == 40) {
                SdkConfig2.region = SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);

            }
            Logger2.log("  sendSD  mreqid = " + SdkConfig2.region, Logger2.logLevel);
            // Rewrites the shared SdkConfig2.startTime through the TimeUtils conversions; the new
            // value feeds this report and any later reader of startTime.
            SdkConfig2.startTime = TimeUtils.formatMillis(TimeUtils.formatMillisGmt8(SdkConfig2.startTime));
            // Type 999 is reported as 0; every other type passes through unchanged.
            String s = DeviceInfo3.buildParams(SdkConfig2.context, SdkConfig2.apiUrl, SdkConfig2.region, SdkConfig2.startTime,
                    type == 999 ? 0 : type, spend, flag, SdkConfig2.retries);
            Logger2.log("  sendSD  s11 = " + s, Logger2.logLevel);

            String str = "";

            // Flags 0 and 1 encrypt the marker prefix together with the payload hex. Any other
            // flag, including null, keeps the prefix in the clear and encrypts only the payload.
            if ("0".equals(flag)) {
                str = "DBDBDDBB" + HexCodec.toHexUtf8(s);
                str = EIDReadCardJNI.a().encryptJNI(str, 1, SdkConfig2.quality);

            } else if ("1".equals(flag)) {
                str = "DBDBDDBB" + HexCodec.toHexUtf8(s);
                str = EIDReadCardJNI.a().encryptJNI(str, 1, SdkConfig2.quality);

            } else {
                str = "DBDBDDBB" + EIDReadCardJNI.a().encryptJNI(HexCodec.toHexUtf8(s), 1, SdkConfig2.quality);

            }


            Logger2.log("  sendSD  str = " + str, Logger2.logLevel);
            // Fire-and-forget: the frame is written without reading any reply, and a failed write
            // is only logged inside write.
            write(sendStream, HexCodec.hexToBytes(str));
        } catch (Exception e) {
            Logger2.log("sendSD:" + e.getMessage(), Logger2.logLevel);
        }

        return "";
    }


    /**
     * 发送
     */
    public ReaderSession sendDecrypted(byte[] bytes) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, patchRedirect, false, "3d28d13eb744712d2c29d7509d5f3baf");
        if (result != null) {
            return (ReaderSession) result.result;
        }

        // Same single 5-second read as tcpSend, but the reply is decrypted natively and parsed
        // into a ReaderSession.
        byte[] recv_buf = new byte[1423];
        ReaderSession readerSession = null;
        Logger2.log("    eidSendOUT   in    " + HexCodec.bytesToHex(bytes), Logger2.logLevel);
        try {
            Arrays.fill(recv_buf, (byte) 0);
            write(sendStream, bytes);
            tcpSocket.setSoTimeout(5 * 1000);
            int i = inputStream.read(recv_buf);
            Logger2.log(" eidSendOUT  relen   " + i + "     recv_buf  " + HexCodec.bytesToHex(recv_buf), Logger2.logLevel);
            byte[] recv_byte = new byte[i];
            System.arraycopy(recv_buf, 0, recv_byte, 0, i);
            String recv = HexCodec.bytesToHex(recv_byte);
            // SM4DecryptJNI takes the hex text of the reply with mode 0 and returns the raw bytes
            // that CardResponseParser reads.
            byte[] abc = EIDReadCardJNI.a().SM4DecryptJNI(recv, 0);
            Logger2.log(HexCodec.bytesToHex(abc), Logger2.logLevel);
            Logger2.log("relen   relen    " + HexCodec.bytesToHex(abc), Logger2.logLevel);
            Logger2.log(HexCodec.bytesToHex(abc), Logger2.logLevel);

            CardResponseParser cardResponseParser = new CardResponseParser();
            readerSession = cardResponseParser.parse(abc);

        } catch (SocketException e) {
            Logger2.logException(e);
        } catch (Exception e) {
            Logger2.log("eidSendOUT Exception:  " + e.getMessage(), Logger2.logLevel);
        }
        // Null whenever any step throws, so callers must check it before use.
        return readerSession;
    }

    public String exchange(byte[] bytes) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, patchRedirect, false, "0a65f9d367a1091bb3146374201a8b04");
        if (result != null) {
            return (String) result.result;
        }

        // Chunks of up to 1024 bytes are gathered into bytes2 (1423 bytes), with sum tracking how
        // many bytes are held.
        byte[] recv_buf = new byte[1024];
        int i = 0;
        int sum = 0;
        byte[] bytes2 = new byte[1423];
        String retmsg = "";
        Logger2.log("    eidSendOUT   in    " + HexCodec.bytesToHex(bytes), Logger2.logLevel);
        int length = bytes.length;
        try {

            Arrays.fill(recv_buf, (byte) 0);
            Arrays.fill(bytes2, (byte) 0);
            long stimes = System.currentTimeMillis();

            write(sendStream, bytes);

            tcpSocket.setSoTimeout(5 * 1000);
            tcpSocket.setKeepAlive(true);
            tcpSocket.setTcpNoDelay(true);
            // 分包接收，最多读取3次
            if (length == 1104) {
                int num = 0;
                while (true) {
                    i = this.inputStream.read(recv_buf);
                    if (i == -1) {
                        break;
                    }
                    num++;
                    System.arraycopy(recv_buf, 0, bytes2, sum, i);
                    sum += i;
                    if (1296 <= sum || sum <= 16 || num >= 3) {
                        break;
                    }
                }

            } else if (length == 592 && SdkConfig2.isCancelled) {
                int num = 0;
                while (true) {
                    i = this.inputStream.read(recv_buf);
                    if (i == -1) {
                        break;
                    }
                    num++;
                    System.arraycopy(recv_buf, 0, bytes2, sum, i);
                    sum += i;
                    if (272 <= sum || sum <= 16 || num >= 3) {
                        break;
                    }
                }

            } else {
                // For any other request there is one read, and whatever arrives first becomes the
                // whole reply.
                i = this.inputStream.read(recv_buf);
                System.arraycopy(recv_buf, 0, bytes2, 0, i);
                sum = i;

            }
            byte[] recv_byte = new byte[sum];
            System.arraycopy(bytes2, 0, recv_byte, 0, sum);
            String recv = HexCodec.bytesToHex(recv_byte);

            // With SdkConfig2.isLoading set, a reply beginning with 000000 goes to parseResponse;
            // all other replies go to parseDidResponse.
            if (SdkConfig2.isLoading && recv.startsWith("000000")) {
                String bjsreturn = BusinessParser.getInstance().parseResponse(recv);
                retmsg = bjsreturn;
            } else {
                String bjsreturn = BusinessParser.getInstance().parseDidResponse(recv);
                retmsg = bjsreturn;
            }
            Logger2.log("  eidSendOUT  st out  " + retmsg + "   relen   " + i + "   etime  " + (System.currentTimeMillis() - stimes), Logger2.logLevel);
        } catch (SocketException e) {
            // Unlike tcpSend, errors come back as the hex of the code text without a sign;
            // signedErrorCode turns them back into -20002 or -22003.
            retmsg = HexCodec.bytesToHex("20002".getBytes());
        } catch (IOException e) {
            retmsg = HexCodec.bytesToHex("22003".getBytes());
        } catch (Exception e) {
            Logger2.log("eidSendOUT Exception:  " + e.getMessage(), Logger2.logLevel);
            // Any other failure, such as a parse error, yields the empty string.
            retmsg = "";
        }
        Logger2.log("   st value  " + retmsg, Logger2.logLevel);
        return retmsg;
    }


    /**
     * exchange answers a failed exchange with the hex of "22003" or "20002". Either code, in hex
     * or as it is, gives "-22003" or "-20002"; any other reply stays as it is.
     */
    static String signedErrorCode(String reply) {
        // The comparison is exact, so a reply that only contains a code somewhere inside it is
        // returned unchanged.
        for (String code : new String[]{"22003", "20002"}) {
            if (reply.equals(code) || reply.equals(HexCodec.bytesToHex(code.getBytes()))) {
                return "-" + code;
            }
        }
        return reply;
    }

    /**
     * 上传读卡监控数据
     */
    public void reportUpload(int type, String flag) {

        if (PatchProxy.proxy(new Object[]{new Integer(type), flag}, this, patchRedirect, false, "0ed5915b8c0c7e9edc94e4778ebb2c6d") != null) {
            return;
        }

        try {
            // Same region patch and parameter build as sendSD, but startTime is not rewritten and
            // the report goes through CardDataUploader instead of the socket.
            long spend = System.currentTimeMillis() - SdkConfig2.startTime;
            if (!TextUtils.isEmpty(SdkConfig2.region) && SdkConfig2.isVisible && !TextUtils.isEmpty(SdkConfig2.title) && SdkConfig2.region.length() == 40) {
                SdkConfig2.region = SdkConfig2.region.substring(0, 18) + SdkConfig2.title + SdkConfig2.region.substring(20);

            }
            String s = DeviceInfo3.buildParams(SdkConfig2.context, SdkConfig2.apiUrl, SdkConfig2.region, SdkConfig2.startTime,
                    type == 999 ? 0 : type, spend, flag, SdkConfig2.retries);

            Logger2.log("  sendSD  s11 = " + s, Logger2.logLevel);
            String str = "";

            // Always encrypts the prefix together with the payload, as sendSD does for flags 0 and
            // 1, whatever flag holds.
            str = "DBDBDDBB" + HexCodec.toHexUtf8(s);
            str = EIDReadCardJNI.a().encryptJNI(str, 1, SdkConfig2.quality);


            Logger2.log("  sendSD  str = " + str, Logger2.logLevel);
            BizInfoBean infoBean = new BizInfoBean();
            infoBean.setBusinessData(str);
            infoBean.setBizTime(TimeUtils.formatMillis(System.currentTimeMillis()));
            // The bean carries flag 02, the current time and the token stored in DeviceStorage
            // under tokenKey.
            infoBean.setFlag("02");
            infoBean.setToken(DeviceStorage.getStoredString(SdkConfig2.context, DeviceStorage.tokenKey));
            // Asynchronous: success is only logged and onError discards the error, so the caller
            // never learns whether the upload worked.
            CardDataUploader.uploadBusinessData(infoBean, new ResultCallback2() {
                @Override
                public void onResult(String requestId, String code) {

                    if (PatchProxy.proxy(new Object[]{requestId, code}, this, patchRedirect, false, "92ce2485b8e6ece57ef065e4f7d74be7") != null) {
                        return;
                    }

                    Logger2.log("上传读卡监控成功" + code, Logger2.logLevel);
                }

                @Override
                public void onError(String error) {
                }

            });

        } catch (Exception e) {
            // Failures while building the report are logged, not thrown.
            Logger2.log("sendSD:" + e.getMessage(), Logger2.logLevel);
        }
    }

    public final void updateTagAddress(String bjsreturn){
        if (PatchProxy.proxy(new Object[]{bjsreturn}, this, patchRedirect, false, "c5a4f3aedd8bc68c6e3633a77aef772a") != null) {
            return;
        }
        // Needs isVisible, a reply of at least 8 characters and a 000000 start. For example, reply
        // 0000001A… sets title to 1A, which sendSD and reportUpload later splice into region.
        if (SdkConfig2.isVisible && !TextUtils.isEmpty(bjsreturn) && bjsreturn.length() >= 8 && bjsreturn.startsWith("000000")) {

            SdkConfig2.title = bjsreturn.substring(6, 8);
            Logger2.log("tag_address" + SdkConfig2.title, Logger2.logLevel);
        }
    }


    /**
     * 写入并刷新输出流
     */
    public final void write(OutputStream stream, byte[] bytes) {

        if (PatchProxy.proxy(new Object[]{stream, bytes}, this, patchRedirect, false, "f485a6e3f71df41e5f499108e1baf090") != null) {
            return;
        }

        try {
            // A null stream or null bytes are skipped without error, so a send before init writes
            // nothing.
            if (bytes != null && stream != null) {
                stream.write(bytes, 0, bytes.length);
                stream.flush();
            }
        } catch (IOException e) {
            Logger2.log("tcpSend sendcardtran:" + e.getMessage(), Logger2.logLevel);
        }
    }


    /**
     * 1.发送tcp追加数据的数据
     *
     * @param idcardnumberh 身份证号高
     * @param idcardnumberl 身份证号低
     * @return 0 成功，其余为错误码
     */
    public int sendBizData(String idcardnumberh, String idcardnumberl, String keys, long startTime, String siccVersion) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{idcardnumberh, idcardnumberl, keys, new Long(startTime), siccVersion}, this, patchRedirect, false, "55d986e3b2a05723e4aa48deac89efb3");
        if (result != null) {
            return (Integer) result.result;
        }

        // The frame is built as one hex string and converted to bytes only at the end, so each
        // appended piece is hex text.
        StringBuilder passSentry = new StringBuilder();
        passSentry.append("04");

        String padding = "";
        // Native encryption of an empty string in mode 2, placed right after the 04 lead byte.
        String bsKey = EIDReadCardJNI.a().encryptJNI(padding, 2, SdkConfig2.quality);
        passSentry.append(bsKey);
        passSentry.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");

        String idcardnumber = idcardnumberh + idcardnumberl;
        // The two ID-number halves are joined before UTF-8 hex encoding, so their order matters.
        passSentry.append(HexCodec.toHexUtf8(idcardnumber));

        passSentry.append(TimeUtils.formatMillis(startTime));
        // Two single 0 digits, which together form one 00 byte.
        passSentry.append("0");
        passSentry.append("0");
        passSentry.append(SdkConfig2.defaultTimeout);
        passSentry.append(keys);
        passSentry.append("0000");
        Logger2.log("timo  didtime" + SdkConfig2.documentType, Logger2.logLevel);
        passSentry.append(SdkConfig2.documentType);

        passSentry.append(SdkConfig2.retries);

        // Without a resultCode, a fixed filler takes its place; otherwise the hex of resultCode
        // plus a trailing 0 is used.
        if (TextUtils.isEmpty(SdkConfig2.resultCode)) {
            passSentry.append("46464646464646464646464646464646464646460");
        } else {

            String base64String = HexCodec.toHexUtf8(SdkConfig2.resultCode);
            passSentry.append(base64String);
            passSentry.append("0");
        }

        passSentry.append(SdkConfig2.getPackageNameHash());


        Logger2.log("  timo   sendBizData     sb    " + passSentry.toString(), Logger2.logLevel);
        // exchange uses the chunked read only for exact sizes 1104 and 592, so the frame length
        // decides how the reply is read.
        String reportmsg = exchange(HexCodec.hexToBytes(passSentry.toString()));
        Logger2.log("     sendBizData     sb retu   " + reportmsg, Logger2.logLevel);

        // Any reply starting with 000000 counts as success and returns 0.
        if (!TextUtils.isEmpty(reportmsg) && reportmsg.startsWith("000000")) {
            return 0;
        }
        reportmsg = signedErrorCode(reportmsg);
        Logger2.log(" 错误码  resultStr  2 " + reportmsg, Logger2.logLevel);

        // Remaining F characters become minus signs before parsing; for example, F1234 becomes
        // -1234. parseInt throws NumberFormatException for anything that is not then an integer,
        // including an empty reply.
        reportmsg = reportmsg.replaceAll("F", "-");
        return Integer.parseInt(reportmsg);
    }




}
