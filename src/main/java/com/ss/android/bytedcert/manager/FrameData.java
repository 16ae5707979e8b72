/*
 * Holds the data passed through a certification flow: front and back image buffers with their
 * sizes, file paths, error info, the native liveness output and a text with per-character timing.
 * Image buffers are read as raw ARGB_8888 pixels and can be turned into Bitmaps, or into Base64
 * JPEG strings through encodeJpegBase64 at jpegQuality. getTimeoutMs derives a time limit from the
 * text: its length times msPerChar, or 15 seconds when there is no text.
 */
package com.ss.android.bytedcert.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class FrameData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw pixel buffers read as ARGB_8888, so each must hold at least width * height * 4 bytes for
     * its matching size.
     */
    public byte[] frontImageBytes = null;
    public byte[] backImageBytes = null;
    public int frontHeight = 0;
    public int frontWidth = 0;
    public int backHeight = 0;
    public int backWidth = 0;
    /**
     * Quality 0–100 passed to Bitmap.compress, where 100 is the highest.
     */
    public int jpegQuality = 100;

    public Pair<Integer, String> errorInfo;
    public boolean hasError;

    public String backImagePath;

    public String frontImagePath;

    public String videoPath;

    /**
     * What the liveness task left of the last frame; cleared when new flow params are set.
     */
    public Object lastFrame;
    public Object lastFrameResult;

    /**
     * The native liveness result: its sdk data, the best frame's ARGB pixels and size, and, after
     * an offline check, whether it passed or which error ended it.
     */
    public String sdkData;
    public byte[] imageData;
    public int imageWidth;
    public int imageHeight;
    public boolean verifySuccess;
    public Pair<Integer, String> errorPair;


    FrameData() {
    }

    /**
     * Arguments come back before front, each with width before height, which differs from the
     * field order.
     */
    public void setSizes(int backW, int backH, int frontW, int frontH) {
        this.frontHeight = frontH;
        this.frontWidth = frontW;
        this.backHeight = backH;
        this.backWidth = backW;
    }

    public String toFrontBase64() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "25023e03d27658e016eb268f6af8f16b");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        // No front image gives null, while an encoding failure gives "", so callers can tell the
        // two cases apart.
        if (frontImageBytes != null) {
            return encodeJpegBase64(frontImageBytes, frontWidth, frontHeight, jpegQuality);
        } else {
            return null;
        }
    }

    public String toBackBase64() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b65231a6368d9cf718aae6752a4b5a34");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        if (backImageBytes != null) {
            return encodeJpegBase64(backImageBytes, backWidth, backHeight, jpegQuality);
        } else {
            return null;
        }
    }

    public Bitmap toBackBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4ca3383279e176e81899092f4ea16161");
        if (proxyResult != null) {
            return (Bitmap) proxyResult.result;
        }

        // An empty buffer is treated like a missing one and gives null.
        if (backImageBytes != null && backImageBytes.length > 0) {
            // For example, a 640 x 480 back image needs at least 640 * 480 * 4 = 1,228,800 bytes.
            Bitmap bitmap = Bitmap.createBitmap(backWidth, backHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(backImageBytes));
            return bitmap;
        } else {
            return null;
        }
    }

    public Bitmap toFrontBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8cd909f002686e315dbe7186a7ca0b84");
        if (proxyResult != null) {
            return (Bitmap) proxyResult.result;
        }

        Bitmap bitmap = Bitmap.createBitmap(frontWidth, frontHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frontImageBytes));
        return bitmap;
    }

    public String encodeJpegBase64(byte[] argbByteArray, int w, int h, int quality) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argbByteArray, new Integer(w), new Integer(h), new Integer(quality)}, this, changeQuickRedirect, false, "c8b1939e2e5af83cb9ab4296fee6c93b");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        String base64 = "";
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(argbByteArray));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

            // Base64.DEFAULT wraps lines and ends with a newline, so the string may contain line
            // breaks.
            base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            // Recycling frees the pixel memory at once instead of waiting for garbage collection.
            bitmap.recycle();
            return base64;
        } catch (Exception e) {
            // Any failure, such as a buffer too small for w * h or invalid dimensions, is reported
            // to the tracker and turned into "".
            EventTracker.onException(e, CertConstants2.formatThrowable(e));
            e.printStackTrace();
        }
        return "";
    }

    private String text;
    private boolean verified;
    private int msPerChar = 500;

    public String getText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b19f4591c57014db3be42facc34c113");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        // Null or empty text is returned as "", so callers never receive null.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getMsPerChar() {
        return msPerChar;
    }

    public void setMsPerChar(int val) {
        msPerChar = val;
    }

    public int getTimeoutMs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "919a9426b6d582fc9e7206d7fefe23ae");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }

        // For example, a 12-character text at the default 500 ms per character gives 6000 ms; no
        // text gives the fixed 15000 ms.
        if (TextUtils.isEmpty(text)) {
            return 15 * 1000;
        } else {
            return text.length() * msPerChar;
        }
    }
}
