package com.ss.android.bytedcert.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

/**
 * Bitmap and point geometry of the cert screens.
 */
public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The axis-aligned box around the four corners, clipped to the bitmap; null when nothing of it
     * is inside.
     */
    public static Bitmap cropByCorners(Bitmap bitmap, Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        int left = Math.max(0, Math.min(topLeft.x, bottomLeft.x));
        int top = Math.max(0, Math.min(topLeft.y, topRight.y));
        int right = Math.min(bitmap.getWidth(), Math.max(topRight.x, bottomRight.x));
        int bottom = Math.min(bitmap.getHeight(), Math.max(bottomLeft.y, bottomRight.y));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * Writes (x, y) turned by degrees around (centerX, centerY) into out.
     */
    public static void rotatePoint(int x, int y, int centerX, int centerY, float degrees, Point out) {
        double radians = Math.toRadians(degrees);
        double dx = x - centerX;
        double dy = y - centerY;
        out.x = (int) Math.round(centerX + dx * Math.cos(radians) - dy * Math.sin(radians));
        out.y = (int) Math.round(centerY + dx * Math.sin(radians) + dy * Math.cos(radians));
    }
}
