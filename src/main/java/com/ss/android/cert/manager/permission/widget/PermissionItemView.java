/*
 * A compound view that inflates item_permission into itself and shows a description and a usage
 * text for one permission. All three constructors funnel into the three-argument one, so initView
 * runs once per instance and both TextViews are bound before setContent is called.
 */
package com.ss.android.cert.manager.permission.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.cert.manager.R;

public class PermissionItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tvDesc;
    TextView tvUsage;

    public PermissionItemView(Context context) {
        this(context, null);
    }

    public PermissionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "142bfccd196269b2f3dfd099ddd96777") != null) {
            return;
        }
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission, this);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvUsage = view.findViewById(R.id.tv_usage);
    }

    /**
     * Both texts are replaced on every call. If initView was skipped by PatchProxy, the fields are
     * still null here.
     */
    public void setContent(String desc, String usage) {
        if (PatchProxy.proxy(new Object[]{desc, usage}, this, changeQuickRedirect, false, "c05df5bf9a24d4b1e1da47b7b9a47fcd") != null) {
            return;
        }
        tvDesc.setText(desc);
        tvUsage.setText(usage);
    }
}
