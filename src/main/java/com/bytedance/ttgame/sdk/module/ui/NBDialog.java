package com.bytedance.ttgame.sdk.module.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the SDK shown as a dialog over the game: its layout, inflated on show, and the
 * callbacks of its spec. Views that take the dialog as click listener report to the spec's
 * onClick. The SDK's open dialogs are kept in order, so all can be closed together.
 */
public class NBDialog extends Dialog implements View.OnClickListener {
    static final List<NBDialog> showing = new ArrayList<>();

    private final NBDialogSpec spec;
    private View contentView;

    public NBDialog(NBDialogSpec spec) {
        super(spec.element.getContext(), com.bytedance.ttgame.gsdk_base_common_ui.R.style.gsdk_base_dialog_style);
        this.spec = spec;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
    }

    public Bundle getBundle() {
        return spec.element.getBundle();
    }

    public Bundle getArguments() {
        return spec.element.getBundle();
    }

    public String getTag() {
        return spec.element.getTag();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void show() {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(spec.element.getLayout(), null);
            setContentView(contentView);
            if (spec.element.getForceWidthHeight() && getWindow() != null) {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (spec.viewShowHandler() != null) {
                spec.viewShowHandler().invoke(contentView);
            }
        }
        super.show();
        if (!showing.contains(this)) {
            showing.add(this);
        }
        if (spec.dialogShowHandler() != null) {
            spec.dialogShowHandler().invoke(true);
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = showing.remove(this);
        super.dismiss();
        if (wasShowing && spec.dismissHandler() != null) {
            spec.dismissHandler().invoke();
        }
    }

    /** Back closes this dialog unless its onBackPressed says it handled the key. */
    @Override
    public void onBackPressed() {
        if (spec.backPressedHandler() == null || !spec.backPressedHandler().invoke()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (spec.clickHandler() != null) {
            spec.clickHandler().invoke(v);
        }
    }

    static void dismissAll() {
        for (NBDialog dialog : new ArrayList<>(showing)) {
            dialog.dismiss();
        }
    }
}
