/*
 * Reports the runtime permission states of the running app, grouped by integer type ids, and sends
 * the user to system settings to change them. getAllPermissionsStates reads the permissions
 * requested in the app's own manifest and maps each to one of the groups defined in
 * PermissionsSets. It then asks that class whether any permission in the group is granted, so the
 * resulting map holds only groups the app requests. changePermissionState relies on the same group
 * check and never changes a permission itself; it only opens the app details page.
 */
package com.bytedance.ttgame.main.internal.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;

import java.util.HashMap;
import java.util.Map;

public class PermissionStateUtils {

    /**
     * Compares against PERMISSION_GRANTED, so any other result, including denied, yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Map<Integer,Boolean> getAllPermissionsStates(Context context) {
        // Starts empty so that any failure below, such as a lookup error or a null
        // requestedPermissions array throwing in the loop, returns an empty map instead of
        // propagating.
        Map<Integer, Boolean> permissionsMap = new HashMap<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            permissionsMap = getAllPermissionsStates(context, requestedPermissions);
        }
        catch (Exception e) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", e.toString());
        }
        return permissionsMap;
    }

    public static void changePermissionState(Context context,Integer type,boolean toState){
        ModuleManager.INSTANCE.getService(IGLogService.class).d("changePermissionState", "permission type: " + type +
                " toState: " + toState);
        // A group counts as granted when any one of its permissions is granted. Granted with
        // toState false opens settings so the user can revoke, and granted with toState true only
        // logs. Not granted opens settings whatever toState is; for example, type 1 with camera
        // denied and toState false still opens the page.
        if (PermissionsSets.getPermissionsSetGranted(context, type)) {
            if (!toState) {
                goToAppInfoPage(context);
            }
            else {
                ModuleManager.INSTANCE.getService(IGLogService.class).d("changePermissionState", "permission type:" + type + "already allowed");
            }
        }
        else {
            goToAppInfoPage(context);
        }
    }

    private static void goToAppInfoPage(Context context) {
        Intent localIntent = new Intent();
        // Opens the system app details screen for this package; the user changes permissions
        // there, so the outcome is not known when this returns.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(localIntent);
    }

    // Each permission group is looked up at most once, keyed by its type id.
    public static Map<Integer,Boolean> getAllPermissionsStates(Context context, String[] permissions) {
        Map<Integer, Boolean> permissionsMap = new HashMap<>();

        // Flags record which groups are already in the map; permissions outside every set are
        // skipped, and an empty array yields an empty map. For example, [READ_CONTACTS, CAMERA,
        // GET_ACCOUNTS] gives {7: contacts, 1: camera}, and GET_ACCOUNTS adds nothing because the
        // flag for 7 is already set.
        boolean hasGottenPhoneStates = false;
        boolean hasGottenContactsStates = false;
        boolean hasGottenGPSStates = false;
        boolean hasGottenCameraStates = false;
        boolean hasGottenMicrophoneStates = false;
        boolean hasGottenStorageStates = false;
        // The sets in PermissionsSets share no permission, so the order of these else-if branches
        // does not change which group a permission lands in.
        for (String permission:permissions) {
            if (PermissionsSets.PHONE_PERMISSIONS.contains(permission)) {
                if (!hasGottenPhoneStates) {
                    permissionsMap.put(8,
                            PermissionsSets.getPhonePermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "8");
                    hasGottenPhoneStates = true;
                }
            }
            else if (PermissionsSets.CONTACTS_PERMISSIONS.contains(permission)) {
                if (!hasGottenContactsStates) {
                    permissionsMap.put(7,
                            PermissionsSets.getContactsPermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "7");
                    hasGottenContactsStates = true;
                }
            }
            else if (PermissionsSets.ACCURATE_LOCATION_PERMISSIONS.contains(permission)) {
                if (!hasGottenGPSStates) {
                    permissionsMap.put(6,
                            PermissionsSets.getGPSPermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "6");
                    hasGottenGPSStates = true;
                }
            }
            else if (PermissionsSets.CAMERA_PERMISSIONS.contains(permission)) {
                if (!hasGottenCameraStates) {
                    permissionsMap.put(1,
                            PermissionsSets.getCameraPermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "1");
                    hasGottenCameraStates = true;
                }
            }
            else if (PermissionsSets.MICROPHONE_PERMISSIONS.contains(permission)) {
                if (!hasGottenMicrophoneStates) {
                    permissionsMap.put(4,
                            PermissionsSets.getMicrophonePermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "4");
                    hasGottenMicrophoneStates = true;
                }
            }
            else if (PermissionsSets.STORAGE_PERMISSIONS.contains(permission)) {
                if (!hasGottenStorageStates) {
                    permissionsMap.put(10,
                            PermissionsSets.getStoragePermissionGranted(context));
                    ModuleManager.INSTANCE.getService(IGLogService.class).d("getAllPermissionsStates", "10");
                    hasGottenStorageStates = true;
                }
            }
        }
        return permissionsMap;
    }
}
