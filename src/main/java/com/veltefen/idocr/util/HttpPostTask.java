/*
 * Performs one HTTP POST of a UTF-8 body to a URL and reports the outcome to a ResultCallback2
 * listener; run logs the thread name and calls doPost. Any exception reports "-20001" through
 * onError, and onResult is still called afterwards, with the response text or, after a caught
 * exception, an empty string.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpPostTask implements Runnable {
    public String url;
    public String body;
    public static ChangeQuickRedirect patchRedirect;
    public String requestId = "";
    public ResultCallback2 listener;

    public HttpPostTask(String url, String requestId, String body, ResultCallback2 listener) {
        this.url = url;
        this.body = body;
        this.requestId = requestId;
        this.listener = listener;
    }

    public void doPost() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "25a18c09e735acc5f94f05e63c55c549") != null) {
            return;
        }
        String s = "";
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();

            // 设置请求方式
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            // Connecting and reading each give up after 20 seconds, which surfaces as the "-20001"
            // error.
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.setReadTimeout(20000);
            // 发送请求参数
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(this.body.getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            // getOutputStream has already opened the connection, so this call adds nothing
            // further.
            httpURLConnection.connect();
            // 获取响应结果
            InputStream inputStream = httpURLConnection.getInputStream();

            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1, collecting the whole body in
            // memory.
            while ((len = inputStream.read(buffer)) != -1) {
                buf.write(buffer, 0, len);
            }
            byte[] data = buf.toByteArray();
            // Decodes the bytes with the platform default charset.
            s = new String(data); //结果

            inputStream.close();
            buf.close();
        } catch (ConnectException e) {
            this.listener.onError("-20001");
        } catch (UnknownHostException e) {
            this.listener.onError("-20001");
        } catch (Exception e) {
            this.listener.onError("-20001");
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // A null requestId is reported to the listener as an empty id.
        if (this.requestId != null) {
            if (this.listener != null) {
                this.listener.onResult(this.requestId, s);
            }
        } else {
            this.listener.onResult("", s);
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5a03e8c403e7ce153fa90440f4cebba6") != null) {
            return;
        }
        Logger2.log("mythrea:" + Thread.currentThread().getName(), Logger2.logLevel);
        doPost();
    }

}
