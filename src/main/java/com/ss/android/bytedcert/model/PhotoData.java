/*
 * Pairs a Bitmap with an ExifInterface so an image and its EXIF metadata pass as one value. Either
 * may be null, which is also the state after the no-argument constructor.
 */
package com.ss.android.bytedcert.model;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;

public class PhotoData {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Bitmap bitmap = null;
    private ExifInterface exif = null;

    public PhotoData() {
    }

    public PhotoData(Bitmap bitmap, ExifInterface exif) {
        this.bitmap = bitmap;
        this.exif = exif;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ExifInterface getExif() {
        return exif;
    }

    public void setExif(ExifInterface exif) {
        this.exif = exif;
    }
}
