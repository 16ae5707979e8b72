/*
 * Defines the permission groups behind the integer type ids 1 camera, 4 microphone, 6 fine
 * location, 7 contacts, 8 phone and 10 storage. Each group is a set of platform permission names,
 * stored both in its own constant and in permissionsMap. A group is reported as granted when at
 * least one of its permissions is granted, either through getPermissionsSetGranted by id or
 * through the per-group methods.
 */
package com.bytedance.ttgame.main.internal.permission;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionsSets {
    /**
     * Must stay declared before the static blocks below, since class initialization runs in
     * textual order and each block puts into this map.
     */
    public final static Map<Integer, Set<String>> permissionsMap = new HashMap<>();

    public final static Set<String> CAMERA_PERMISSIONS = new HashSet<>();
    static {
        CAMERA_PERMISSIONS.add(Manifest.permission.CAMERA);
        permissionsMap.put(1, CAMERA_PERMISSIONS);
    }

    public final static Set<String> MICROPHONE_PERMISSIONS = new HashSet<>();
    static {
        MICROPHONE_PERMISSIONS.add(Manifest.permission.RECORD_AUDIO);
        permissionsMap.put(4, MICROPHONE_PERMISSIONS);
    }

    public final static Set<String> ACCURATE_LOCATION_PERMISSIONS = new HashSet<>();
    static {
        ACCURATE_LOCATION_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionsMap.put(6, ACCURATE_LOCATION_PERMISSIONS);
    }

    public final static Set<String> CONTACTS_PERMISSIONS = new HashSet<>();
    static {
        CONTACTS_PERMISSIONS.add(Manifest.permission.READ_CONTACTS);
        CONTACTS_PERMISSIONS.add(Manifest.permission.WRITE_CONTACTS);
        CONTACTS_PERMISSIONS.add(Manifest.permission.GET_ACCOUNTS);
        permissionsMap.put(7, CONTACTS_PERMISSIONS);
    }

    public final static Set<String> PHONE_PERMISSIONS = new HashSet<>();
    static {
        // The phone group is the largest; holding any one of these seven makes type 8 report
        // granted.
        PHONE_PERMISSIONS.add(Manifest.permission.READ_PHONE_STATE);
        PHONE_PERMISSIONS.add(Manifest.permission.CALL_PHONE);
        PHONE_PERMISSIONS.add(Manifest.permission.READ_CALL_LOG);
        PHONE_PERMISSIONS.add(Manifest.permission.WRITE_CALL_LOG);
        PHONE_PERMISSIONS.add(Manifest.permission.ADD_VOICEMAIL);
        PHONE_PERMISSIONS.add(Manifest.permission.USE_SIP);
        PHONE_PERMISSIONS.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        permissionsMap.put(8, PHONE_PERMISSIONS);
    }

    public final static Set<String> STORAGE_PERMISSIONS = new HashSet<>();
    static {
        // Storage counts as granted if any of these three is, so read granted while write is
        // denied still gives true.
        STORAGE_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        STORAGE_PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        STORAGE_PERMISSIONS.add(Manifest.permission.ACCESS_MEDIA_LOCATION);
        permissionsMap.put(10, STORAGE_PERMISSIONS);
    }

    /**
     * type must be one of the ids put into permissionsMap; get returns null for any other id, and
     * the for-each then throws NullPointerException. It returns on the first granted permission,
     * so the HashSet's iteration order affects only how many checks run.
     */
    public static boolean getPermissionsSetGranted(Context context, Integer type) {
        Set<String> permissionsSet = permissionsMap.get(type);
        for (String permission:permissionsSet) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the same result as getPermissionsSetGranted(context, 1) but iterates the constant
     * directly, so it cannot meet a missing key; the other per-group methods mirror ids 4, 6, 7, 8
     * and 10 the same way.
     */
    public static boolean getCameraPermissionGranted(Context context) {
        for (String permission:CAMERA_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getMicrophonePermissionGranted(Context context) {
        for (String permission:MICROPHONE_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getGPSPermissionGranted(Context context) {
        for (String permission:ACCURATE_LOCATION_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getContactsPermissionGranted(Context context) {
        for (String permission:CONTACTS_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getPhonePermissionGranted(Context context) {
        for (String permission:PHONE_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getStoragePermissionGranted(Context context) {
        for (String permission:STORAGE_PERMISSIONS) {
            if (PermissionStateUtils.hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
