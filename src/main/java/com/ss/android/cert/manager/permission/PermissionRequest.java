/*
 * A fluent builder holding the permissions, callback and dialog flag that
 * PermissionHelper.checkRequestPermissions reads. Each setter returns this so the calls can be
 * chained.
 */
package com.ss.android.cert.manager.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class PermissionRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by permissionName. setPermissions replaces it by reference, and addPermission creates
     * it lazily when it is null.
     */
    public HashMap<String, PermissionItem> permissions;
    public PermissionHelper.PermissionRequestCallback callback;
    /**
     * Defaults to true and is passed unchanged to PermissionActivity.launch.
     */
    public boolean showDialog = true;

    public PermissionRequest setPermissions(HashMap<String, PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest addPermission(PermissionItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, "8d20e9e82633162b6f6c1009e2c49e88");
        if (result != null) {
            return (PermissionRequest) result.result;
        }
        // A null item is ignored. Adding the same permissionName twice keeps the later item.
        if (item == null) {
            return this;
        }
        if (permissions == null) {
            permissions = new HashMap<>();
        }
        permissions.put(item.permissionName, item);
        return this;
    }

    public PermissionRequest setCallback(PermissionHelper.PermissionRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }
}
