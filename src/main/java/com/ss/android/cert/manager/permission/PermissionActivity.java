/*
 * Runs a runtime permission request for a caller and reports the outcome through a callback.
 * launch parks the callback under a random tag and starts the activity with the permission map;
 * onCreate may build an explanation overlay for ungranted groups and then either restores a
 * pending request or calls checkPermissions. checkPermissions asks the system for whatever is
 * still missing; onRequestPermissionsResult either reports through callback() or shows a dialog
 * that leads to the app's settings page, whose return runs checkPermissions again. The waiting
 * flag and the handling, granted and reject state pass through the saved-instance Bundle so that a
 * recreated instance resumes the same request.
 */
package com.ss.android.cert.manager.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.ss.android.cert.manager.CertConfig;
import com.ss.android.cert.manager.CertConfigHolder;
import com.ss.android.cert.manager.R;
import com.ss.android.cert.manager.permission.widget.PermissionItemView;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PermissionActivity extends Activity implements PermissionHelper.PermissionResultListener {

    private static final String TAG = "PermissionActivity";

    /**
     * Preference key recording whether the previous answer left any required permission in the
     * don't-ask-again state; it is read before being overwritten in onRequestPermissionsResult.
     */
    private static final String KEY_IS_REJECTED = "is_rejected";

    private static final String SP_PERMISSION = "permissions";

    private static final String PARAM_REQUEST_PERMISSIONS = "request_permissions";

    private static final String PARAM_SHOW_CANCEL = "show_cancel";

    private static final String PARAM_TAG = "tag";

    /**
     * The two request codes tell the system permission answer apart from the return from the
     * settings screen.
     */
    private static final int SDK_PERMISSIONS_REQUEST_CODE = 123;

    private static final int REQUEST_PERMISSION_SETTING = 124;

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_WAITING = "waiting";

    private static final String KEY_HANDLING = "handling";

    private static final String KEY_GRANTED = "granted";

    private static final String KEY_ALWAYS_REJECT = "always_reject";

    /**
     * Only the tag travels in the intent, and the callback waits here until the result is reported.
     * An entry is removed only when callback() reports, so a recreated instance can still find it.
     */
    private static final Map<String, PermissionHelper.PermissionRequestCallback> callbackMap = new HashMap<>();

    /**
     * Filled from the intent extra and replaced by an empty map when the extra is missing, so
     * later code never sees null.
     */
    private HashMap<String, PermissionItem> requestPermissions;

    /**
     * Defaults to true when the extra is absent; when set, the settings dialog also gets a cancel
     * button that reports straight away.
     */
    private boolean showCancel;

    /**
     * Null when the tag is not found in callbackMap, in which case callback() still finishes but
     * notifies nobody.
     */
    private PermissionHelper.PermissionRequestCallback callback;

    private LinearLayout container;

    /**
     * Set during a check when a missing permission has no rationale to show;
     * onRequestPermissionsResult treats it like a stored earlier rejection when deciding to show
     * the settings dialog.
     */
    private boolean isAlwaysReject = false;

    /**
     * True while the system prompt or the settings screen is open. Their answer also reaches a
     * recreated instance, so that instance takes over this one's state and waits for it instead of
     * checking again.
     */
    private boolean waiting;

    private SharedPreferences permissionSp;

    /**
     * Keyed by permission name and kept across rounds, so permissions granted earlier are skipped
     * by later checks.
     */
    private final HashMap<String, PermissionItem> grantedPermissions = new HashMap<>();

    /**
     * Keyed by permission name; rebuilt on every check and used to map the system's answers back
     * to their items.
     */
    private final HashMap<String, PermissionItem> handlingRequestPermissions = new HashMap<>();

    /**
     * Keyed by group name and holding the missing permissions found in onCreate; a later item from
     * the same group replaces an earlier one, so each group gets at most one overlay row.
     */
    private final HashMap<String, PermissionItem> groupPermissionMap = new HashMap<>();

    static void launch(Context context, HashMap<String, PermissionItem> requestPermissions, boolean showCancel,
            PermissionHelper.PermissionRequestCallback callback) {
        Intent starter = new Intent(context, PermissionActivity.class);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(PARAM_REQUEST_PERMISSIONS, requestPermissions);
        starter.putExtra(PARAM_SHOW_CANCEL, showCancel);
        // Draws again until the tag is unused, so two pending requests never share a callback
        // entry.
        String tag = UUID.randomUUID().toString();
        while (callbackMap.containsKey(tag)) {
            tag = UUID.randomUUID().toString();
        }
        callbackMap.put(tag, callback);
        starter.putExtra(PARAM_TAG, tag);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        permissionSp = getSharedPreferences(SP_PERMISSION, Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // A recreated instance looks up the tag again and runs the checks anew.
        if (intent == null) {
            Log.d(TAG, "onCreate: permission activity finish for unknown reasons");
            finish();
            return;
        }
        // Unchecked cast of the serialized map placed in the intent by launch.
        requestPermissions = (HashMap<String, PermissionItem>) intent.getSerializableExtra(PARAM_REQUEST_PERMISSIONS);
        if (requestPermissions == null) {
            requestPermissions = new HashMap<>();
        }
        // Built before initUI because initUI reads this map to decide whether to show the overlay.
        for (PermissionItem permissionItem: requestPermissions.values()) {
            if (!PermissionHelper.hasPermission(this, permissionItem.permissionName)) {
                groupPermissionMap.put(permissionItem.groupName, permissionItem);
            }
        }

        showCancel = intent.getBooleanExtra(PARAM_SHOW_CANCEL, true);

        String tag = intent.getStringExtra(PARAM_TAG);
        callback = callbackMap.get(tag);

        // 因为onCreate，这里我们先建立出来ui
        initUI();

        // While restoring a pending request, the maps and the reject flag come back from the
        // Bundle and no new check starts, because the outstanding answer will still arrive.
        waiting = savedInstanceState != null && savedInstanceState.getBoolean(KEY_WAITING);
        if (waiting) {
            handlingRequestPermissions.putAll((HashMap<String, PermissionItem>) savedInstanceState.getSerializable(KEY_HANDLING));
            grantedPermissions.putAll((HashMap<String, PermissionItem>) savedInstanceState.getSerializable(KEY_GRANTED));
            isAlwaysReject = savedInstanceState.getBoolean(KEY_ALWAYS_REJECT);
        } else {
            checkPermissions();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_WAITING, waiting);
        outState.putSerializable(KEY_HANDLING, handlingRequestPermissions);
        outState.putSerializable(KEY_GRANTED, grantedPermissions);
        outState.putBoolean(KEY_ALWAYS_REJECT, isAlwaysReject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        // The result code is ignored; the permission state is simply read again, and
        // grantedPermissions keeps earlier grants, so only permissions that are still missing are
        // requested.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            // 从设置返回
            waiting = false;
            checkPermissions();
        }
    }

    private void initUI() {
        Log.d(TAG, "initUI");
        // The overlay appears only when the config result has extras and at least one group is
        // ungranted; otherwise no content view is set at all.
        CertConfig.VerifyResult result = CertConfigHolder.getInstance().getResult();
        if (result == null || !result.hasExtras()) {
            Log.d(TAG, "initUI: 不展示蒙层, 因为没有蒙层相关配置");
            return;
        }

        if (groupPermissionMap.isEmpty()) {
            Log.d(TAG, "initUI: 不展示蒙层, 因为没有未授权权限");
            return;
        }

        Log.d(TAG, "initUI: 展示蒙层");
        setContentView(R.layout.activity_permission);
        container = findViewById(R.id.container);

        for (PermissionItem permissionItem: groupPermissionMap.values()) {

            String title = getString(R.string.byted_permission_desc_title, permissionItem.label);
            // The extras map supplies one description per group name, and a row whose title or
            // description is empty is skipped.
            String desc = (String) result.getExtras().get(permissionItem.groupName);

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
                continue;
            }

            PermissionItemView permissionItemView = new PermissionItemView(PermissionActivity.this);
            permissionItemView.setContent(
                    title,
                    desc
            );
            // 添加蒙层的item
            container.addView(permissionItemView, getRowLinearLayoutParam());
            Log.d(TAG, "initUI: 添加蒙层item: " + permissionItem.groupName);
        }
    }

    private LinearLayout.LayoutParams getRowLinearLayoutParam() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void checkPermissions() {
        Log.d(TAG, "checkPermissions: start");

        // With nothing to request, the result is reported at once, with granted computed by
        // hasAllPermissions.
        if (requestPermissions.isEmpty()) {
            Log.d(TAG, "checkPermissions: request permissions empty");

            callback();
            return;
        }

        handlingRequestPermissions.clear();
        for (PermissionItem permissionItem : requestPermissions.values()) {
            if (grantedPermissions.containsKey(permissionItem.permissionName)) {
                continue;
            }
            if (PermissionHelper.hasPermission(this, permissionItem.permissionName)) {
                grantedPermissions.put(permissionItem.permissionName, permissionItem);
            } else {
                // Reached only for permissions that are still missing.
                if (!PermissionHelper.shouldShowRequestPermissionRationale(this, permissionItem.permissionName)) {
                    isAlwaysReject = true;
                }
                handlingRequestPermissions.put(permissionItem.permissionName, permissionItem);
            }
        }
        // waiting is set before the system prompt opens so that a recreation during the prompt
        // restores this state. Example: camera and microphone requested with only camera held
        // gives granted={CAMERA} and a request for just RECORD_AUDIO.
        if (handlingRequestPermissions.isEmpty()) {
            callback();
        } else {
            waiting = true;
            PermissionHelper.requestPermissions(this,
                    handlingRequestPermissions.keySet().toArray(new String[0]), SDK_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: ");
        // Answers with any other request code are ignored.
        if (requestCode == SDK_PERMISSIONS_REQUEST_CODE) {
            waiting = false;
            HashMap<String, PermissionItem> neverAskMap = new HashMap<>();
            HashMap<String, PermissionItem> needExplainMap = new HashMap<>();
            for (String permission : permissions) {
                // Grants are decided by querying the current state, not from grantResults.
                if (PermissionHelper.hasPermission(this, permission)) {
                    PermissionItem permissionItem = handlingRequestPermissions.get(permission);
                    if (permissionItem != null) {
                        grantedPermissions.put(permissionItem.permissionName, permissionItem);
                    }
                } else {
                    // Denied items that are not required are not collected here; they only make
                    // granted false when callback() runs.
                    PermissionItem permissionItem = handlingRequestPermissions.get(permission);
                    if (PermissionHelper.shouldShowRequestPermissionRationale(this, permission)) {
                        // permission不通过，allow返回true
                        if (permissionItem != null && permissionItem.required) {
                            needExplainMap.put(permissionItem.permissionName, permissionItem);
                        }
                    } else {
                        // permission不通过，allow返回false（勾选不在询问）
                        if (permissionItem != null && permissionItem.required) {
                            neverAskMap.put(permissionItem.permissionName, permissionItem);
                        }
                    }
                }
            }
            // True when any required permission is now denied with no rationale; this is the value
            // stored for the next run.
            boolean rejected = !neverAskMap.isEmpty();
            // The settings dialog needs both a required permission in the don't-ask-again state
            // and either a rejection stored by the previous run or the flag set during this check;
            // otherwise the result is reported directly.
            if (!neverAskMap.isEmpty() && (permissionSp.getBoolean(KEY_IS_REJECTED, false) || isAlwaysReject)) {
                // 权限被拒绝过, 之后不再询问
                String message = makeMessage(neverAskMap.values(), true);
                showPermissionDialog(message, this::openSettings);
            } else {
                callback();
            }
            // Written after the decision above, so that decision used the previous run's value.
            permissionSp.edit().putBoolean(KEY_IS_REJECTED, rejected).apply();
        }
    }

    /**
     * Produces a fixed prefix, then the joined labels, then on a new line the go-to-settings text
     * when needGoSetting is true.
     */
    private String makeMessage(Collection<PermissionItem> needExplainMap, boolean needGoSetting) {
        String description = makeDescriptionString(needExplainMap);
        StringBuilder messageText = new StringBuilder();
        messageText.append(getString(R.string.byted_no_permission_visit)).append(description);
        if (needGoSetting) {
            messageText.append("\n").append(getString(R.string.byted_go_setting));
        }
        return messageText.toString();
    }

    /**
     * Joins distinct non-empty labels with ", ", in the collection's iteration order; for example,
     * labels A, B, B give "A, B", and null or empty input gives "".
     */
    private String makeDescriptionString(Collection<PermissionItem> permissionItems) {
        if (permissionItems == null || permissionItems.isEmpty()) {
            return "";
        }
        StringBuilder description = new StringBuilder();
        int count = 0;
        Set<String> permissionLabels = new HashSet<>();
        for (PermissionItem permissionItem : permissionItems) {
            String label = permissionItem.label;
            if (!TextUtils.isEmpty(label) && !permissionLabels.contains(label)) {
                if (count > 0) {
                    description.append(", ");
                }
                description.append(label);
                permissionLabels.add(label);
                count++;
            }
        }
        return description.toString();
    }

    private void showPermissionDialog(final String message, Runnable confirmRunnable) {
        // A dialog cannot be shown on a finishing or destroyed activity, so the call is dropped.
        if (isFinished()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false);
        if (showCancel) {
            builder.setNegativeButton(R.string.byted_cancle,
                    (dialog, which) -> callback());
        }
        builder.setPositiveButton(R.string.byted_goto_set,
                (dialog, which) -> confirmRunnable.run())
                .show();
    }

    /**
     * 跳转系统设置
     */
    private void openSettings() {
        Intent intent = new Intent();
        // From API 9 the details page for this package is opened; below it, the general
        // application settings list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else {
            intent.setAction("android.settings.APPLICATION_SETTINGS");
        }
        // Marked as waiting so that a recreation while the settings screen is open restores this
        // state instead of checking again.
        waiting = true;
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    private void callback() {
        // Computed before posting, from the state held at the time of the call.
        boolean granted = PermissionHelper.hasAllPermissions(requestPermissions, grantedPermissions);
        runOnUiThread(() -> {
            // The first argument to onRequest is always false here, and the tag entry is removed
            // before notifying so the map does not keep the callback.
            callbackMap.remove(getIntent().getStringExtra(PARAM_TAG));
            if (callback != null) {
                callback.onRequest(false, granted, grantedPermissions);
            }
            Log.d(TAG, String.format("callback: requestPermissions=%s, grantedPermission=%s",
                    requestPermissions.keySet(), grantedPermissions.keySet()));
            finish();
        });
    }

    private boolean isFinished() {
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) || isFinishing();
    }
}
