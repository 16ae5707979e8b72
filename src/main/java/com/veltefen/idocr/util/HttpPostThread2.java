/*
 * Sends one JSON POST to a URL on its own thread and reports the outcome through a
 * ResultCallback2. The constructor stores url, body and callback. start() runs run(), which calls
 * doPost; doPost can also be called directly on the current thread.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPostThread2 extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResultCallback2 callback;
    public String body;
    public String url;

    public HttpPostThread2(String url, String body, ResultCallback2 callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    /**
     * The body is encoded as UTF-8, and connect and read each time out after 20 seconds. The
     * response is buffered in 4096-byte reads, decoded with the platform default charset and
     * passed to onResult with an empty code. Any exception, including the IOException
     * getInputStream throws for an error HTTP status, is reported as onError("-20001"). The
     * connection is disconnected in every case.
     */
    public void doPost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "024e288ef8509a26a2963ce20bc76529");
        if (result != null) {
            return;
        }

        HttpURLConnection connection = null;
        try {
            URL requestUrl = new URL(this.url);
            connection = (HttpURLConnection)requestUrl.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(this.body.getBytes("utf-8"));
            outputStream.flush();
            outputStream.close();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            while(true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    String response = new String(responseStream.toByteArray());
                    inputStream.close();
                    responseStream.close();
                    this.callback.onResult("", response);
                    break;
                }

                responseStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            this.callback.onError("-20001");
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ea87999d86cfb5183de58f08b36c8fa");
        if (result != null) {
            return;
        }

        this.doPost();
    }
}
