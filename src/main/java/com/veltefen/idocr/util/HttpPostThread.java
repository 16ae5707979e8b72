/*
 * Sends a string as a UTF-8 POST body on a worker thread and returns the reply through a Handler.
 * run calls post, which picks HttpsURLConnection or HttpURLConnection by URL prefix. Both paths
 * use 20-second connect and read timeouts, write the body, read the whole response into memory and
 * post it as msg.obj with what left at 0. On any exception post disconnects and sends an empty
 * message with what -1, which ResultHandler treats as completion without a result.
 */
package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpPostThread extends Thread {
    private String url;
    private Handler replyHandler;
    private String postData;

    /**
     * replyHandler may be null; the request still runs, but neither the reply nor a failure is
     * reported.
     */
    public HttpPostThread(String apiUrl, String postData, Handler handler) {
        this.url = apiUrl;
        this.replyHandler = handler;
        this.postData = postData;
    }
    public void post(){
        HttpURLConnection connection = null;
        try {
            URL urls = new URL(url);
            InputStream is = null;
            OutputStream os = null;
            ByteArrayOutputStream bos = null;
            // The two branches differ only in the connection cast; configuration, writing and
            // reading are the same.
            if(url.startsWith("https://")) {
                HttpsURLConnection urlConnection = (HttpsURLConnection)
                        urls.openConnection();
                connection = urlConnection;
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);
                // getOutputStream opens the connection implicitly, so the later connect call has
                // no further effect; the body is fully written and closed before the response is
                // requested.
                os = urlConnection.getOutputStream();
                os.write(postData.getBytes("UTF-8"));
                os.flush();
                os.close();
                urlConnection.connect();
                is = urlConnection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int len = -1;
                // Reads in 4096-byte chunks until end of stream, so the whole body is buffered
                // before anything is posted.
                while ((len = is.read(buff)) != -1) {
                    bos.write(buff, 0, len);
                }
                // Decoded with the platform default charset, while the request body was encoded
                // explicitly as UTF-8.
                String replyInnerMsg = new String(bos.toByteArray());
                is.close();
                bos.close();
                if(replyHandler != null) {
                    // what keeps its default of 0, which is how the receiver tells a reply apart
                    // from the -1 failure message.
                    Message msg = Message.obtain();
                    msg.obj = replyInnerMsg;
                    replyHandler.sendMessage(msg);
                }
            }else{
                HttpURLConnection urlConnection = (HttpURLConnection)
                        urls.openConnection();
                connection = urlConnection;
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);

                os = urlConnection.getOutputStream();
                os.write(postData.getBytes("UTF-8"));
                os.flush();
                os.close();
                urlConnection.connect();
                is = urlConnection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int len = -1;
                while ((len = is.read(buff)) != -1) {
                    bos.write(buff, 0, len);
                }
                String replyInnerMsg = new String(bos.toByteArray());
                is.close();
                bos.close();
                if(replyHandler != null) {
                    Message msg = Message.obtain();
                    msg.obj = replyInnerMsg;
                    replyHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            // With no handler, a failure is only printed to the stack trace.
            if(replyHandler != null) {
                replyHandler.sendEmptyMessage(-1);
            }
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        post();
    }
}
