package com.ss.android.bytedcert.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ss.android.bytedcert.callback.SelectionCallback;
import com.ss.android.bytedcert.constants.CertConstants;
import com.ss.android.bytedcert.model.PhotoData;
import com.ss.android.bytedcert.utils.UriUtils;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.permission.PermissionRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ID photos picked from the album or taken by the camera screens: kept per side ("front", "back",
 * "hold") in CertConstants.imageCache, and handed to the page as base64 JPEG.
 */
public class PhotoPickHelper {

    private static final Map<String, String> photoPaths = new HashMap<>();

    /**
     * A host SelectListener, when set, picks the photo itself. Otherwise the storage permission is
     * asked and the system picker opens for requestCode; the owner activity gets the Uri.
     */
    public static void pickPhoto(final Activity activity, final int requestCode, SelectionCallback.SelectListener listener,
                                 SelectionCallback.ItemCallback callback, final PermissionHelper.PermissionRequestCallback permissionCallback) {
        if (listener != null) {
            listener.onSelected(requestCode, callback);
            return;
        }
        PermissionHelper.checkRequestPermissions(activity, new PermissionRequest()
                .addPermission(PermissionItem.createReadStorage(activity))
                .setCallback((checkSuccess, granted, permissions) -> {
                    if (permissionCallback != null) {
                        permissionCallback.onRequest(checkSuccess, granted, permissions);
                    }
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        activity.startActivityForResult(intent, requestCode);
                    }
                }));
    }

    /**
     * Decodes the file into the cache for type, with its EXIF; an undecodable file is not cached.
     */
    public static void savePhotoPath(String type, String path) {
        photoPaths.put(type, path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CertConstants.imageCache.put(type, new PhotoData(bitmap, exif));
        }
    }

    public static void pickAlbumImage(Context context, String type, Uri uri) {
        String path = UriUtils.getPath(context, uri);
        if (!TextUtils.isEmpty(path)) {
            savePhotoPath(type, path);
        }
    }

    /**
     * The cached photo of a side, or the photo at a file path, rotated by orientation degrees and
     * scaled so its longer side is at most maxSize, as base64 JPEG; null when there is none.
     */
    public static String encodeImage(String pathOrType, int orientation, int maxSize) {
        Bitmap bitmap = load(pathOrType);
        if (bitmap == null) {
            return null;
        }
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return toBase64(bitmap, maxSize, 85);
    }

    public static String getCompressedImage(String type, int maxSize, int quality) {
        Bitmap bitmap = load(type);
        return bitmap == null ? null : toBase64(bitmap, maxSize, quality);
    }

    private static Bitmap load(String pathOrType) {
        if (TextUtils.isEmpty(pathOrType)) {
            return null;
        }
        PhotoData photo = CertConstants.imageCache.get(pathOrType);
        if (photo != null && photo.getBitmap() != null) {
            return photo.getBitmap();
        }
        String path = photoPaths.containsKey(pathOrType) ? photoPaths.get(pathOrType) : pathOrType;
        return BitmapFactory.decodeFile(path);
    }

    private static String toBase64(Bitmap bitmap, int maxSize, int quality) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longer > maxSize) {
            float scale = (float) maxSize / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
