/*
 * Presents a dialog with a title, a message and up to two buttons as a separate activity, so any
 * Context can launch it. MessageDialogBuilder collects the settings, and its show calls launch,
 * which writes the strings and the cancel flag into Intent extras. Listeners cannot go in an
 * Intent, so launch keeps each one in the static listenerPool under its hashCode string and passes
 * only that key. onCreate reads the extras, takes the listeners back out of the pool, hides a
 * title or button whose text is empty, and finishes after any button tap. cancelable governs both
 * finishing on an outside touch and the back key.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDialog extends AppCompatActivity {

    /**
     * Intent extra keys that launch writes and onCreate reads; the two must match.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NEGATIVE_LABEL = "negative_label";
    private static final String KEY_NEGATIVE_LISTENER_HASH = "negative_listener_hash";
    private static final String KEY_POSITIVE_LABEL = "positive_label";
    private static final String KEY_POSITIVE_LISTENER_HASH = "positive_listener_hash";
    private static final String KEY_CANCELABLE = "cancelable";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and concurrent so that launch and a later onCreate can hand listeners across. An
     * entry leaves only when onCreate reads its key, and two listeners with equal hashCode strings
     * share one key, the later put replacing the earlier.
     */
    private static final Map<String, ClickListener> listenerPool = new ConcurrentHashMap<>();

    private static void launch(MessageDialogBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, "518f781e906b4aa4639fc9254071b212")
                != null) {
            return;
        }
        Intent intent = new Intent(builder.context, MessageDialog.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is not
        // an Activity.
        if (!(builder.context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(KEY_TITLE, builder.title);
        intent.putExtra(KEY_MESSAGE, builder.message);
        intent.putExtra(KEY_NEGATIVE_LABEL, builder.negativeLabel);

        // A null listener writes no key, so onCreate gets null and the button only closes the
        // dialog.
        if (builder.negativeListener != null) {
            // For example, a listener whose hashCode is 12345 is stored under the key "12345".
            String nLisHash = String.valueOf(builder.negativeListener.hashCode());
            listenerPool.put(nLisHash, builder.negativeListener);
            intent.putExtra(KEY_NEGATIVE_LISTENER_HASH, nLisHash);
        }
        intent.putExtra(KEY_POSITIVE_LABEL, builder.positiveLabel);
        if (builder.positiveListener != null) {
            String pLisHash = String.valueOf(builder.positiveListener.hashCode());
            listenerPool.put(pLisHash, builder.positiveListener);
            intent.putExtra(KEY_POSITIVE_LISTENER_HASH, pLisHash);
        }
        intent.putExtra(KEY_CANCELABLE, builder.cancelable);

        // Returns at once; the dialog appears when the new activity runs onCreate.
        builder.context.startActivity(intent);
    }

    private boolean cancelable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b3316cb40ad51ba090dbae1418a68d8c")
                != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.byted_common_dialog);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Defaults to false when the extra is absent, leaving the buttons as the only way to
        // close.
        cancelable = intent.getBooleanExtra(KEY_CANCELABLE, false);
        setFinishOnTouchOutside(cancelable);

        // A missing or empty title leaves the title row hidden.
        String title = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(intent.getStringExtra(KEY_MESSAGE));

        TextView tvCancel = findViewById(R.id.tv_cancel); // negative button
        String negativeLabel = intent.getStringExtra(KEY_NEGATIVE_LABEL);
        String negativeHash = intent.getStringExtra(KEY_NEGATIVE_LISTENER_HASH);
        // remove rather than get hands each pooled listener over once; a second onCreate for the
        // same intent finds nothing, and the button then only finishes.
        final ClickListener negativeListener = negativeHash == null ? null : listenerPool.remove(negativeHash);
        // An empty label hides the button even when a listener was set; that listener has still
        // been taken out of the pool above.
        if (TextUtils.isEmpty(negativeLabel)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(negativeLabel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "8c6bd6c5828823b4362caa89b1520489")
                            != null) {
                        return;
                    }
                    // The listener runs before finish, while this activity is still alive.
                    if (negativeListener != null) negativeListener.onClick2();
                    MessageDialog.this.finish();
                }
            });
        }

        TextView tvConfirm = findViewById(R.id.tv_confirm);// positive button
        String positiveLabel = intent.getStringExtra(KEY_POSITIVE_LABEL);
        String positiveHash = intent.getStringExtra(KEY_POSITIVE_LISTENER_HASH);
        // Same single hand-over from the pool as for the negative listener.
        final ClickListener positiveListener = positiveHash == null ? null : listenerPool.remove(positiveHash);
        if (TextUtils.isEmpty(positiveLabel)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setText(positiveLabel);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "066d20ca4f4a9721acc276c335ae1442")
                            != null) {
                        return;
                    }
                    if (positiveListener != null) positiveListener.onClick2();
                    MessageDialog.this.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8f83c127a05910c283d0d4260cf636cd")
                != null) {
            return;
        }
        // When the dialog is not cancelable, back is swallowed and outside touches are off, so
        // only a button closes it.
        if (cancelable) {
            super.onBackPressed();
        }
    }

    /**
     * Chained setters only store values and nothing is checked until show. cancelable defaults to
     * false, and a label left null hides its button.
     */
    public static class MessageDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Context context;

        private String title;
        private String message;
        private String negativeLabel;

        private ClickListener negativeListener;
        private String positiveLabel;

        private ClickListener positiveListener;
        private boolean cancelable;

        /**
         * May be an Activity or any other Context; launch chooses the task flag by its type.
         */
        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(final String label, final ClickListener clickListener) {
            this.negativeLabel = label;
            this.negativeListener = clickListener;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(final String label, final ClickListener clickListener) {
            this.positiveLabel = label;
            this.positiveListener = clickListener;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call starts a new activity and pools the listeners again, so calling show twice
         * opens two dialogs.
         */
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3be99540613ac108f647c5e87e26ac99") != null) {
                return;
            }
            launch(this);
        }

    }

    /**
     * Called from a button's click handler, on the UI thread, just before the dialog finishes.
     */
    public interface ClickListener {
        void onClick2();
    }
}
