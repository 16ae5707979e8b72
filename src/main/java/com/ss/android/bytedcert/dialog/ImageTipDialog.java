/*
 * Shows a centered tip dialog from the byted_jsb_img_dialog layout, sized to wrap its content and
 * animated with the byted_btn_fade style. The user can close it by touching outside, pressing
 * back, or tapping the i_know button. The constructor inflates the views first and then adjusts
 * the window. Each method first asks the Robust PatchProxy whether a hot patch handles the call,
 * and returns early if so.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;

public class ImageTipDialog extends BaseActivityDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView knowButton;

    public ImageTipDialog(Activity context) {
        super(context, R.style.byted_common_dialog_style);
        initViews();
        configureWindow();
    }

    private void initViews() {
        // PatchProxy returns non-null when a hot patch has taken over this call, so the rest of
        // the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "25a8f7dab78d3ae257c545d2eaa87455") != null) {
            return;
        }
        setContentView(R.layout.byted_jsb_img_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        knowButton = findViewById(R.id.i_know);
        // If the layout has no i_know view, the dialog can still be closed by an outside touch or
        // the back key.
        if (knowButton != null) {
            knowButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "1d9553837562ce9868f96fd5fc35978a") != null) {
                        return;
                    }
                    dismiss();
                }
            });
        }
    }

    protected void configureWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ac2074ed827177a31e8241676cd6683") != null) {
            return;
        }
        // getWindow can return null; the default size, gravity and animation then stay in place.
        Window window = getWindow();
        if (window != null) {
            // 宽高
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //设置动画
            window.setWindowAnimations(R.style.byted_btn_fade);
        }
    }


}
