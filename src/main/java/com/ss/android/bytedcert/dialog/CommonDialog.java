/*
 * Builds a centred confirm/cancel dialog whose views are inflated and wired in the constructor, so
 * every setter can be called right after construction and before show(). Either button dismisses
 * first, then reports to the optional ButtonClickListener held in a field; a null listener just
 * closes the dialog.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ss.android.bytedcert.R;

public class CommonDialog extends BaseActivityDialog {

    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private ButtonClickListener listener;

    public CommonDialog(Activity activity) {
        super(activity, R.style.byted_common_dialog_style);
        // initViews runs first so the text views are found before any setter can reach them;
        // setupWindow only adjusts the dialog's window.
        initViews();
        setupWindow();
    }

    private void initViews() {
        setContentView(R.layout.byted_common_dialog);

        messageView = findViewById(R.id.tv_message);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener sees an already closed dialog
                // and may open another one at once; dismiss() does not trigger an
                // OnCancelListener.
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        // Tapping outside or pressing back closes the dialog without calling either listener
        // method.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    protected void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // Wrap-content size keeps the dialog as small as its layout, centred on screen.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.byted_btn_fade);
        }
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    public void setCancelText(String msg) {
        // Null or empty text hides the cancel button, leaving only confirm; any later non-empty
        // text shows it again.
        if (TextUtils.isEmpty(msg)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(msg);
        }
    }

    public void setConfirmText(String msg) {
        // Unlike the cancel and title views, the confirm button is never hidden, even for empty
        // text.
        confirmView.setText(msg);
    }

    public void setButtonListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setConfirmTypeface(Typeface typeface){
        confirmView.setTypeface(typeface);
    }
}
