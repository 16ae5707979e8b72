/*
 * Holds one permission request and reports its outcome to a PermissionResultCallback. The nested
 * builder checks the inputs and calls the private constructor, which seeds a map that marks every
 * permission PERMISSION_DENIED. Callers record real outcomes with putState and finish with
 * notifyResult, or call notifyGranted to report every permission as granted. getNames and
 * getStates read the map's keys and values separately, so their entries line up only because both
 * come from the same unchanged HashMap.
 */
package com.ss.android.caijing.cjpay.env.permission;

import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionRequest {
    public static ChangeQuickRedirect patchRedirect;

    private PermissionContract.PermissionResultCallback callback;
    private int requestCode;
    private String[] permissions;
    private String[] descriptions;
    /**
     * Maps each permission name to its latest state; a name given twice becomes a single key.
     */
    private Map<String, Integer> permissionStates;
    /**
     * Counted once per input entry, so it equals the map size only when the names are distinct;
     * every array returned below is sized by this count.
     */
    private int permissionCount = 0;

    private PermissionRequest(PermissionContract.PermissionResultCallback callback,
                              int requestCode,
                              String[] permissions,
                              String[] descriptions) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.descriptions = descriptions;
        initPermissionStates();
    }

    private void initPermissionStates() {
        // If a patch handles this call the map is never created, and the null checks on
        // permissionStates in later methods cover that case.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4ffd31e51201d16fd86c8312ae4fdf10") != null) {
            return;
        }
        permissionStates = new HashMap<String, Integer>();
        if (permissions == null || permissions.length == 0) return;
        for (String permission : permissions) {
            permissionStates.put(permission, PackageManager.PERMISSION_DENIED);
            permissionCount++;
        }
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Replacing the array leaves permissionStates and permissionCount as they were, so getNames,
     * getStates and both notify methods keep reporting the original set.
     */
    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String[] descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * A name outside the original list becomes an extra map key that permissionCount does not
     * count.
     */
    public void putState(String permission, int state) {
        if (PatchProxy.proxy(new Object[]{permission, new Integer(state)}, this, patchRedirect, false, "53b8e7cdd1874ee14045a5968c4f76e6") != null) {
            return;
        }
        if (permissionStates != null) {
            permissionStates.put(permission, state);
        }
    }

    public String[] getNames() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "83430aa8b57e8370ab8af6fa7a6e898d");
        if (result != null) {
            return (String[]) result.result;
        }
        // Starts as an empty array of the counted size, so the result is not null even when the
        // map is missing.
        String[] names = new String[permissionCount];
        if (permissionStates != null && permissionCount > 0) {
            names = permissionStates.keySet().toArray(new String[permissionCount]);
        }
        return names;
    }

    public int[] getStates() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "0ff41bc64ae96c3a4fd272979ba3e996");
        if (result != null) {
            return (int[]) result.result;
        }
        int[] states = new int[permissionCount];
        if (permissionStates != null && permissionCount > 0) {
            // values() iterates in the same order as keySet() in getNames, so states[i] belongs to
            // names[i] as long as the map does not change between the two calls.
            Integer[] integers = permissionStates.values().toArray(new Integer[permissionCount]);
            for (int i = 0; i < permissionCount; i++) {
                states[i] = integers[i];
            }
        }
        return states;
    }

    public void notifyResult() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9aa67df31092f4f6e3756c86c46b6612") != null) {
            return;
        }
        // Without a callback the result is dropped and nothing else happens.
        if (callback == null) return;
        // Starts true and is ANDed with each state, so one state that is not PERMISSION_GRANTED
        // makes it false; states {GRANTED, DENIED} give false.
        boolean allGranted = true;
        int[] states = new int[permissionCount];
        if (permissionStates != null && permissionCount > 0) {
            Integer[] integers = permissionStates.values().toArray(new Integer[permissionCount]);
            for (int i = 0; i < permissionCount; i++) {
                states[i] = integers[i];
                allGranted = allGranted && integers[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Names come from a second read of the map and match the states only if nothing changes
        // the map between the two reads.
        callback.onPermissionResult(getNames(), states, allGranted);
    }

    public void notifyGranted() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1cffa0a7f8f1135f2b1f2ff4d1442f62") != null) {
            return;
        }
        if (callback == null) return;
        // Every counted permission is reported as PERMISSION_GRANTED with allGranted true,
        // whatever putState recorded.
        int[] states = new int[permissionCount];
        Arrays.fill(states, PackageManager.PERMISSION_GRANTED);
        callback.onPermissionResult(getNames(), states, true);
    }

    /**
     * Collects the request's inputs through chained setters; nothing is checked until build.
     */
    public static class PermissionRequestBuilder {
        public static ChangeQuickRedirect patchRedirect;
        private PermissionContract.PermissionResultCallback callback;
        private int requestCode;
        private String[] permissions;
        private String[] descriptions;

        public PermissionRequestBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionRequestBuilder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequestBuilder setDescriptions(String... descriptions) {
            this.descriptions = descriptions;
            return this;
        }

        public PermissionRequestBuilder setCallback(PermissionContract.PermissionResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequest build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d7da40d9dba7b34672bbdf7951aa58b4");
            if (result != null) {
                return (PermissionRequest) result.result;
            }
            // Requires a callback, at least one permission and a descriptions array of exactly the
            // same length; two permissions with one description throw IllegalArgumentException.
            // requestCode is not checked and defaults to 0.
            if (callback != null
                    && permissions != null && permissions.length != 0
                    && descriptions != null && permissions.length == descriptions.length) {
                return new PermissionRequest(callback, requestCode, permissions, descriptions);
            }
            throw new IllegalArgumentException("permission request build failed: params error");
        }
    }
}
