/*
 * Describes one runtime permission to request: its system name, its permission group, a
 * user-facing label, an optional hint, and whether it is required. The factory methods build
 * camera, microphone and storage items, reading labels from string resources, leaving the hint
 * null and marking each item required. Serializable lets the items travel inside intent extras and
 * saved-instance Bundles.
 */
package com.ss.android.cert.manager.permission;

import android.Manifest;
import android.content.Context;

import com.ss.android.cert.manager.R;

import java.io.Serializable;

public class PermissionItem implements Serializable {
    public final String permissionName;

    public final String groupName;

    public final String label;

    public final String hint;

    public final boolean required;

    /**
     * Note that the parameter order (name first, then group) differs from the assignment order,
     * which has no effect.
     */
    public PermissionItem(String permissionName, String groupName, String label, String hint, boolean required) {
        this.groupName = groupName;
        this.permissionName = permissionName;
        this.label = label;
        this.hint = hint;
        this.required = required;
    }

    public static PermissionItem createCamera(Context context){
        return new PermissionItem(Manifest.permission.CAMERA,
                PermissionGroups.CAMERA_GROUP,
                context.getString(R.string.byted_camera),
                null,
                true
        );
    }

    public static PermissionItem createMicrophone(Context context){
        return new PermissionItem(Manifest.permission.RECORD_AUDIO,
                PermissionGroups.MICROPHONE_GROUP,
                context.getString(R.string.byted_audio),
                null,
                true
        );
    }

    /**
     * Read and write storage share one group and one label, so a description lists that label once
     * and a group-keyed map keeps only one of the two.
     */
    public static PermissionItem createReadStorage(Context context){
        return new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                PermissionGroups.STORAGE_GROUP,
                context.getString(R.string.byted_storage),
                null,
                true
        );
    }

    public static PermissionItem createWriteStorage(Context context){
        return new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                PermissionGroups.STORAGE_GROUP,
                context.getString(R.string.byted_storage),
                null,
                true
        );
    }

    /**
     * Group names that serve as keys for per-group descriptions in the config extras.
     */
    public interface PermissionGroups{
        String CAMERA_GROUP = "android.permission-group.CAMERA";

        String MICROPHONE_GROUP = "android.permission-group.MICROPHONE";

        String STORAGE_GROUP = "android.permission-group.STORAGE";
    }
}
