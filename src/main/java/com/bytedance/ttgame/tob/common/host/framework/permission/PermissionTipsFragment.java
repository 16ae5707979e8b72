/*
 * Shows the explanation for a pending permission request and, when the user confirms, asks the
 * system for those permissions. newInstance stores the request code and list as arguments.
 * onViewCreated reads them back, builds text from string resources resolved by name, and wires the
 * confirm button to Activity.requestPermissions with the same code. The host activity then gets
 * the outcome in onRequestPermissionsResult. Below API 23, or with missing arguments, the text and
 * button stay as the layout defines them, with no click handler.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限说明的弹层的fragment
 */
public class PermissionTipsFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Packs the code and list into the argument bundle under the controller's keys, so they
     * survive fragment recreation.
     */
    public static PermissionTipsFragment newInstance(int requestCode, ArrayList<String> permissions) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{requestCode, permissions}, null, changeQuickRedirect, true, "bc7131bc201e49fd2b75255d865f083c");
        if (proxy != null)
            return (PermissionTipsFragment) proxy.result;
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putInt(PermissionController.KEY_REQUEST_CODE, requestCode);
        args.putStringArrayList(PermissionController.KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other methods, a non-null PatchProxy result skips the body.
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "10d0a6af787c58488b61fd39cdb3787a");
        if (proxy != null)
            return;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6c55a86bf8a62093258664c1d8d9d65d");
        if (proxy != null)
            return (View) proxy.result;
        // The layout is resolved by name. It must contain tv_permission_tips_content and
        // btn_permission_confirm, which onViewCreated looks up.
        return inflater.inflate(DynamicR.getResId("jaldalix_fragment_permission_tips","layout"),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e53f0c125e108f29c933c34d839d898c");
        if (proxy != null)
            return;
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Activity.requestPermissions exists only from API 23 (M), so older versions stop here.
        if (args == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final int requestCode = args.getInt(PermissionController.KEY_REQUEST_CODE, 0);
        final List<String> permissions = args.getStringArrayList(PermissionController.KEY_PERMISSIONS);
        // These checks on 0 and empty lists match the ones in PermissionActivity.
        if (requestCode == 0 || permissions == null || permissions.isEmpty()) {
            return;
        }

        StringBuilder descBuilder = new StringBuilder();
        // Both storage permissions share one line, which always comes first, wherever they sit in
        // the list.
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            descBuilder.append(getString(DynamicR.getResId("permission_tips_storage", "string")));
        }
        // Every other permission adds a line, with lines separated by newlines. Example: [CAMERA,
        // WRITE_EXTERNAL_STORAGE, X] gives the storage line, then the camera line, then X.
        // Duplicates are not merged, so a repeated permission repeats its line.
        for (String per : permissions) {
            switch (per) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE: {
                    break;
                }
                case Manifest.permission.CAMERA: {
                    if (descBuilder.length() > 0) {
                        descBuilder.append("\n");
                    }
                    descBuilder.append(getString(DynamicR.getResId("permission_tips_camera", "string")));
                    break;
                }
                case Manifest.permission.READ_PHONE_STATE: {
                    if (descBuilder.length() > 0) {
                        descBuilder.append("\n");
                    }
                    descBuilder.append(getString(DynamicR.getResId("permission_tips_phone", "string")));
                    break;
                }
                // Both audio permissions map to the same text, so a request for both shows that
                // line twice.
                case Manifest.permission.RECORD_AUDIO:
                case Manifest.permission.CAPTURE_AUDIO_OUTPUT: {
                    if (descBuilder.length() > 0) {
                        descBuilder.append("\n");
                    }
                    descBuilder.append(getString(DynamicR.getResId("permission_tips_audio","string")));
                    break;
                }
                case Manifest.permission.POST_NOTIFICATIONS: {
                    if (descBuilder.length() > 0) {
                        descBuilder.append("\n");
                    }
                    descBuilder.append(getString(DynamicR.getResId("permission_tips_notification","string")));
                    break;
                }
                // A permission without dedicated text is shown by its raw name.
                default: {
                    if (descBuilder.length() > 0) {
                        descBuilder.append("\n");
                    }
                    descBuilder.append(per);
                }
            }
        }

        final TextView msgTextView = view.findViewById(DynamicR.getResId("tv_permission_tips_content", "id"));
        msgTextView.setText(descBuilder.toString());
        final Button confirmBtn = view.findViewById(DynamicR.getResId("btn_permission_confirm", "id"));
        // The handler captures requestCode and permissions, so the system result reaches the host
        // activity under the code the controller registered.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                PatchProxyResult proxy =
                        PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "9bcb136471e87d9f74cc8315d4584565");
                if (proxy != null)
                    return;
                // A tap while the fragment is detached from its activity is ignored.
                if (getActivity() != null) {
                    getActivity().requestPermissions(permissions.toArray(new String[0]), requestCode);
                }
            }

        });

    }
}
