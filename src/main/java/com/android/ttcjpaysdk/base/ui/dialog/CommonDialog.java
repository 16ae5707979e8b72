/*
 * Builds a payment-style alert dialog with an optional title, subtitle, body text, and either a
 * cancel/confirm pair or a single button. A caller creates a Builder, which constructs one
 * CommonDialog right away, records text, colors, bold flags, listeners and width on that dialog
 * through chained setters, and then calls build(). build() runs setupDialog, which gets a content
 * view (a supplied one, or a layout inflated from an Activity), binds each text and button to its
 * view, hides anything whose text is empty, and sizes the view relative to the screen width. Every
 * method first asks PatchProxy for a replacement result, and when one comes back it returns that
 * result and skips its own body.
 */
package com.android.ttcjpaysdk.base.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.android.ttcjpaysdk.base.ui.R;
import com.android.ttcjpaysdk.base.utils.CJPayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The private fields below decide how the dialog looks, and only setupDialog reads them, so values
 * changed after build() do not reach the views unless build() runs again.
 */
public class CommonDialog extends BaseDialog2 {

    /**
     * Passed to PatchProxy.proxy by the dialog's own methods; when the call yields a non-null
     * PatchProxyResult, that result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fluent builder that writes straight into the fields of the single dialog created in its
     * constructor; each setter returns this builder, and build() returns that same dialog
     * instance.
     */
    public static class Builder extends BaseBuilder {

        /**
         * Passed to PatchProxy.proxy by every builder method, with the same rule: a non-null
         * result replaces the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect2;

        /**
         * Kept for build(), which passes it to setupDialog; a layout is inflated there only when
         * this context is an Activity.
         */
        private Context context;

        /**
         * Created in the constructor, so the style resource and boolean flag are fixed before any
         * setter runs and no setter can change them.
         */
        private CommonDialog dialog;

        /**
         * Uses the dialog's one-argument constructor, which supplies the CJ_Pay_Dialog_With_Layer
         * style and true as the final flag.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new CommonDialog(this.context);
        }

        /**
         * Passes the given style resource to the dialog, with the final flag fixed to true.
         */
        public Builder(Context context, int themeResId) {
            this.context = context;
            dialog = new CommonDialog(this.context, themeResId, true);
        }

        /**
         * Lets the caller choose both the style resource and the boolean flag that the dialog
         * forwards to BaseDialog2.
         */
        public Builder(Context context, int themeResId, boolean isLandscape) {
            this.context = context;
            dialog = new CommonDialog(this.context, themeResId, isLandscape);
        }

        @Override
        public BaseBuilder setView(View contentView) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect2, false, "913973bec900ecd030fb8df93a72ed5b");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // setupDialog uses this view as is: it binds the views it finds inside by id and skips
            // any ids the view lacks.
            dialog.contentView = contentView;
            return this;
        }

        @Override
        public BaseBuilder setCancelable2(Boolean cancelable) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cancelable}, this, changeQuickRedirect2, false, "20d82adbecf3f860bafd812b6318333b");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // The Boolean is unboxed into a primitive field, so passing null throws
            // NullPointerException here.
            dialog.cancelable = cancelable;
            return this;
        }

        @Override
        public BaseBuilder setCanceledOnTouchOutside2(Boolean cancel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect2, false, "62835a7189db6318135dc87426d7070b");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // Same unboxing rule as setCancelable2; setupDialog later passes this value to
            // setCanceledOnTouchOutside.
            dialog.canceledOnTouchOutside = cancel;
            return this;
        }

        @Override
        public BaseBuilder setOnCancelListener2(DialogInterface.OnCancelListener listener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect2, false, "cb7c8148e016c8381e6301a73100eb7f");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // Stored for setOnCancelListener in setupDialog; this is the dialog-level cancel
            // callback, separate from the cancel button's click listener.
            dialog.cancelListener = listener;
            return this;
        }

        @Override
        public BaseBuilder setTitle(String title) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect2, false, "047bd38052f5ebd9aad44aab8552e6df");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // A null or empty title makes bindText hide the title view instead of showing blank
            // text.
            dialog.title = title;
            return this;
        }

        @Override
        public BaseBuilder setCancelText(String cancel) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect2, false, "8c8b54f0ea18f5d0efb8f144d983ebdb");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // A non-empty value makes the cancel button visible; together with confirmText it
            // forms the two-button row.
            dialog.cancelText = cancel;
            return this;
        }

        @Override
        public BaseBuilder setConfirmText(String confirm) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{confirm}, this, changeQuickRedirect2, false, "c77a224b1090f222b9f09ea4d70d04d7");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.confirmText = confirm;
            return this;
        }

        @Override
        public BaseBuilder setSingleText(String single) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{single}, this, changeQuickRedirect2, false, "5d2508cd4804b6195d45999bae296a39");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // A non-empty single text shows the single button and hides the vertical divider; it
            // does not hide the cancel or confirm buttons, which depend only on their own text.
            dialog.singleText = single;
            return this;
        }

        @Override
        public BaseBuilder setSubTitle(String subTitle) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subTitle}, this, changeQuickRedirect2, false, "10a8b5c395c2926e6977d7ef149d3603");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.subTitle = subTitle;
            return this;
        }

        @Override
        public BaseBuilder setContent(String content) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect2, false, "749a20689b6d79f7c94957efe6ccd90b");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.content = content;
            return this;
        }

        @Override
        public BaseBuilder setCancelColor(int color) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "c61da23344db51f5793d9201b48f2f4d");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // Colors go straight to setTextColor, so they must be resolved color ints, not
            // resource ids; if no color setter is called, the constructor's defaults stay.
            dialog.cancelColor = color;
            return this;
        }

        @Override
        public BaseBuilder setConfirmColor(int color) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "3086343ac2cc76ed3ece1047ca929b3d");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.confirmColor = color;
            return this;
        }

        @Override
        public BaseBuilder setSingleColor(int color) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "94bad3d39d871634d7dfa1633fc34cfd");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.singleColor = color;
            return this;
        }

        @Override
        public BaseBuilder setTitleColor(int color) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "be167838b9f26c412ca52c33252cc4b5");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.titleColor = color;
            return this;
        }

        @Override
        public BaseBuilder setSubTitleColor(int color) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "55d64b431f5d20dbe1a1f93ca2dee5a6");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.subTitleColor = color;
            return this;
        }

        @Override
        public BaseBuilder setContentColor(int color) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect2, false, "55ebfa2e60b79989f57bed400e823d2e");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.contentColor = color;
            return this;
        }

        @Override
        public BaseBuilder setCancelBold(boolean isBold) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "25461555cc147b3cdb084d8b152defc9");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // Bold flags become Typeface.defaultFromStyle(1), which is bold, or
            // defaultFromStyle(0), which is normal, inside bindButton and bindText.
            dialog.cancelBold = isBold;
            return this;
        }

        @Override
        public BaseBuilder setConfirmBold(boolean isBold) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "2a2d21045588525fc2332ce06ec39df2");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.confirmBold = isBold;
            return this;
        }

        @Override
        public BaseBuilder setSingleBold(boolean isBold) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "2d914cf11af5fade52b955ef3828a6a9");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.singleBold = isBold;
            return this;
        }

        @Override
        public BaseBuilder setTitleBold(boolean isBold) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "2f9fd990717806d45f12c2b796e19b4a");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.titleBold = isBold;
            return this;
        }

        @Override
        public BaseBuilder setContentBold(boolean isBold) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "d25eda510a8fc030ddcc29e0c8517914");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.contentBold = isBold;
            return this;
        }

        @Override
        public BaseBuilder setCancelListener(View.OnClickListener cancelListener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cancelListener}, this, changeQuickRedirect2, false, "f8a9210d204091c3a93cbb220601c33c");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // bindButton attaches this listener only when the cancel text is non-empty; a hidden
            // button keeps whatever listener it already had.
            dialog.cancelClickListener = cancelListener;
            return this;
        }

        @Override
        public BaseBuilder setConfirmListener(View.OnClickListener confirmListener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{confirmListener}, this, changeQuickRedirect2, false, "202f7ef01632ca88f00248d2f7714581");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.confirmClickListener = confirmListener;
            return this;
        }

        @Override
        public BaseBuilder setSingleListener(View.OnClickListener singleListener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{singleListener}, this, changeQuickRedirect2, false, "9bc2e18b3de39bf28c641b1634c5826f");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            dialog.singleClickListener = singleListener;
            return this;
        }

        @Override
        public BaseBuilder setWidth(int width) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(width)}, this, changeQuickRedirect2, false, "631c5670ba42c6e45b64cb1ada4dc71a");
            if (proxyResult != null) {
                return (BaseBuilder) proxyResult.result;
            }
            // Treated as a dp width measured against a 375-dp reference; applyDialogWidth turns
            // values above 375 or below 0 into 272, and 0 leaves the view's layout width
            // untouched.
            dialog.width = width;
            return this;
        }

        @Override
        public CommonDialog build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, "7ff9c9525264d49eccd58dbdedd5b9ff");
            if (proxyResult != null) {
                return (CommonDialog) proxyResult.result;
            }
            // Binds all stored settings to views; if no view was set and the context is not an
            // Activity, nothing is bound, yet the dialog is still returned.
            dialog.setupDialog(context);
            return dialog;
        }
    }

    /**
     * Abstract contract that Builder implements; every setter returns BaseBuilder so calls can be
     * chained before build().
     */
    public static abstract class BaseBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract CommonDialog build();

        public abstract BaseBuilder setCancelBold(boolean isBold);

        public abstract BaseBuilder setCancelListener(View.OnClickListener onClickListener);

        public abstract BaseBuilder setCancelText(String text);

        public abstract BaseBuilder setCanceledOnTouchOutside2(Boolean cancel);

        public abstract BaseBuilder setCancelable2(Boolean cancelable);

        public abstract BaseBuilder setConfirmBold(boolean isBold);

        public abstract BaseBuilder setConfirmListener(View.OnClickListener onClickListener);

        public abstract BaseBuilder setConfirmText(String text);

        public abstract BaseBuilder setContent(String text);

        public abstract BaseBuilder setContentBold(boolean isBold);

        public abstract BaseBuilder setOnCancelListener2(DialogInterface.OnCancelListener onCancelListener);

        public abstract BaseBuilder setSingleBold(boolean isBold);

        public abstract BaseBuilder setSingleListener(View.OnClickListener onClickListener);

        public abstract BaseBuilder setSingleText(String text);

        public abstract BaseBuilder setSubTitle(String text);

        public abstract BaseBuilder setTitle(String text);

        public abstract BaseBuilder setTitleBold(boolean isBold);

        public abstract BaseBuilder setView(View view);

        public abstract BaseBuilder setWidth(int width);

        public abstract BaseBuilder setCancelColor(int color);

        public abstract BaseBuilder setConfirmColor(int color);

        public abstract BaseBuilder setSingleColor(int color);

        public abstract BaseBuilder setTitleColor(int color);

        public abstract BaseBuilder setSubTitleColor(int color);

        public abstract BaseBuilder setContentColor(int color);
    }

    private DialogInterface.OnCancelListener cancelListener;

    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    /**
     * Either supplied through setView or inflated by ensureContentView; setupDialog finds child
     * views inside it by id.
     */
    private View contentView;

    /**
     * All bold flags start as false, so text uses the normal typeface unless a setter turns one
     * on.
     */
    private boolean cancelBold = false;
    private boolean confirmBold = false;
    private boolean singleBold = false;
    private boolean titleBold = false;
    private boolean subTitleBold = false;
    private boolean contentBold = false;

    /**
     * Click listeners for the three buttons; each is attached only when its button's text is
     * non-empty.
     */
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener singleClickListener;

    /**
     * A null or empty string hides the matching view rather than leaving an empty row.
     */
    private String cancelText;
    private String confirmText;
    private String singleText;
    private String title;
    private String subTitle;
    private String content;
    /**
     * Base width in dp relative to a 375-dp screen; in portrait, 270 gives about 72% of the screen
     * width.
     */
    private int width = 270;
    private int height = -2;

    /**
     * Filled from color resources in the constructor and overwritten by the builder's color
     * setters.
     */
    private int singleColor;
    private int cancelColor;
    private int confirmColor;
    private int titleColor;
    private int subTitleColor;
    private int contentColor;

    /**
     * Delegates with the CJ_Pay_Dialog_With_Layer style and true as the last argument.
     */
    public CommonDialog(Context context) {
        this(context, R.style.CJ_Pay_Dialog_With_Layer, true);
    }

    public CommonDialog(Context context, int position, boolean isLandscape) {
        super(context, position, isLandscape);
        // Buttons default to cj_pay_color_new_blue, title and subtitle to cj_pay_color_black_34,
        // and content to cj_pay_color_black_161823, all resolved through the given context's
        // resources.
        this.singleColor = context.getResources().getColor(R.color.cj_pay_color_new_blue);
        this.cancelColor = context.getResources().getColor(R.color.cj_pay_color_new_blue);
        this.confirmColor = context.getResources().getColor(R.color.cj_pay_color_new_blue);
        this.titleColor = context.getResources().getColor(R.color.cj_pay_color_black_34);
        this.subTitleColor = context.getResources().getColor(R.color.cj_pay_color_black_34);
        this.contentColor = context.getResources().getColor(R.color.cj_pay_color_black_161823);
    }

    /**
     * Picks the English layout when CJPayHostInfo.languageType equals "en" and the default layout
     * otherwise; calling equals on the literal avoids a NullPointerException when languageType is
     * null.
     */
    public View inflateContentView(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "52e86e8a976c4c80e02b9a26c94fd27a");
        if (proxyResult != null) {
            return (View) proxyResult.result;
        }
        // Inflated with a null parent, so the root gets no layout params from a parent;
        // applyDialogWidth sets them later when the scaled width is positive.
        return activity.getLayoutInflater().inflate("en".equals(CJPayHostInfo.languageType) ? R.layout.cj_pay_view_common_en_dialog_layout : R.layout.cj_pay_view_common_dialog_layout, null);
    }

    /**
     * Returns whether a content view is available, inflating one only when none was supplied and
     * the context is an Activity.
     */
    private boolean ensureContentView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "0bad06debc682fb54ef05c9139debc9c");
        // Trace: with a view already set, the first test is true and the result is true; with no
        // view and a non-Activity context, the second test short-circuits and the final null check
        // gives false; with an Activity, the inflated view is stored and the result is whether
        // inflation returned non-null.
        return proxyResult != null ? ((Boolean) proxyResult.result).booleanValue() : (this.contentView != null || !(context instanceof Activity) || (this.contentView = inflateContentView((Activity) context)) != null) && this.contentView != null;
    }

    /**
     * Turns a dp base width into a pixel width relative to the screen, with a fixed share of the
     * screen in landscape.
     */
    private int scaleDialogWidth(Context context, int baseWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(baseWidth)}, this, changeQuickRedirect, false, "a5a0d2c6b625af65f23aeda4013dbe7b");
        if (proxyResult != null) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Zero and negative widths come back unchanged, which tells applyDialogWidth to skip
        // resizing.
        if (baseWidth <= 0) {
            return baseWidth;
        }
        float pxWidth = (float) CJPayUtils.getScreenWidth(context);
        // When the screen is wider than tall, the result is 35% of the screen width whatever
        // baseWidth is; for example, 2340 px gives 819. Otherwise the screen width is scaled by
        // baseWidth/375, measured in pixels: on a 1080-px-wide screen, 270 gives about 1080 × 0.72
        // ≈ 777 px, then truncated to int.
        return (int) (CJPayUtils.getScreenWidth(context) > CJPayUtils.getScreenHeight(context) ? pxWidth * 0.35f : pxWidth * (((float) CJPayUtils.dipToPx(context, (float) baseWidth)) / CJPayUtils.dipToPx(context, 375.0f)));
    }

    /**
     * Clamps the requested width, scales it to pixels, and replaces the content view's layout
     * params only when the result is positive.
     */
    private void applyDialogWidth(Context context, int baseWidth, View contentView2) {
        int finalWidth;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(baseWidth), contentView2}, this, changeQuickRedirect, false, "edf50f08062b0ad179baf9a7511204b0");
        if (proxyResult == null) {
            // Out-of-range requests fall back to 272, so 400 and -1 both become 272; 0 stays 0,
            // scaleDialogWidth then returns 0, and no params are set.
            if (baseWidth > 375 || baseWidth < 0) {
                finalWidth = 272;
            } else {
                finalWidth = baseWidth;
            }
            int scaledWidth = scaleDialogWidth(context, finalWidth);
            if (scaledWidth > 0) {
                // A new FrameLayout.LayoutParams replaces any params the view had; its width is
                // overwritten with the scaled pixel value and its height with -2, which is wrap
                // content.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.width = scaledWidth;
                layoutParams.height = -2;
                contentView2.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Copies the stored fields onto the content view and applies the dialog-level settings;
     * build() calls it each time it runs.
     */
    private void setupDialog(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "0feffd856bf27da94c881840ba2cb697");
        // Skipped entirely when a patch result exists or when no content view can be obtained.
        if (proxyResult == null && ensureContentView(context)) {
            // findViewById returns null for ids the view lacks, as can happen with a custom view
            // from setView; bindText, bindButton and updateDividerVisibility all ignore null
            // views.
            TextView title_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_title_view);
            TextView subtitle_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_sub_title_view);
            TextView content_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_content_view);
            TextView confirm_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_confirm_btn_view);
            TextView cancel_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_cancel_btn_view);
            TextView single_tv = (TextView) contentView.findViewById(R.id.cj_pay_common_dialog_single_btn_view);
            View verticalDivider = contentView.findViewById(R.id.cj_pay_common_dialog_vertical_divider);
            // Each text view is shown only when its string is non-empty, so a dialog with only
            // content text collapses the title and subtitle rows.
            bindText(title_tv, this.title, this.titleColor, this.titleBold);
            bindText(subtitle_tv, this.subTitle, this.subTitleColor, this.subTitleBold);
            bindText(content_tv, this.content, this.contentColor, this.contentBold);
            // The three buttons are bound independently, so which ones show depends only on which
            // button texts the caller set.
            bindButton(cancel_tv, this.cancelText, this.cancelColor, this.cancelBold, this.cancelClickListener);
            bindButton(confirm_tv, this.confirmText, this.confirmColor, this.confirmBold, this.confirmClickListener);
            bindButton(single_tv, this.singleText, this.singleColor, this.singleBold, this.singleClickListener);
            // Reads only singleText, not the state of the buttons bound just above.
            updateDividerVisibility(verticalDivider);
            setContentView(this.contentView);
            setCancelable(this.cancelable);
            setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            // The cancelable flags and cancel listener are read from the fields at this point, so
            // values given to the builder after build() have no effect until build() runs again.
            setOnCancelListener(this.cancelListener);
            // Consume the first back-key press so it does not dismiss the dialog
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, "3d848becd7c2e344aa68d0206b9f27c0");
                    // keyCode 4 is KeyEvent.KEYCODE_BACK; returning true consumes back events
                    // whose repeat count is 0, which covers an ordinary press and release, so
                    // these never reach the dialog's own back handling. Auto-repeat events from a
                    // held key return false and fall through.
                    return proxy != null ? ((Boolean) proxy.result).booleanValue() : keyCode == 4 && event.getRepeatCount() == 0;
                }
            });
            // Width is applied last, after setContentView, using the width field as the dp base;
            // applyDialogWidth handles clamping and the zero case.
            applyDialogWidth(context, this.width, this.contentView);
        }
    }

    /**
     * Hides the divider between cancel and confirm when single-button text exists, and shows it
     * otherwise.
     */
    private void updateDividerVisibility(View verticalDivider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{verticalDivider}, this, changeQuickRedirect, false, "b77a7a0e2e7919a0fb5bfe9b854f2eb1");
        if (proxyResult == null && verticalDivider != null) {
            // 8 is View.GONE and 0 is View.VISIBLE; the divider is shown even when the cancel and
            // confirm texts are both empty.
            if (!TextUtils.isEmpty(this.singleText)) {
                verticalDivider.setVisibility(8);
            } else {
                verticalDivider.setVisibility(0);
            }
        }
    }

    /**
     * Shows and styles one button when its text is non-empty, and otherwise removes it from the
     * layout.
     */
    private void bindButton(TextView button, String buttonText, int color, boolean isBold, View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{button, buttonText, Integer.valueOf(color), new Byte(isBold ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, "306159039b6641ed0531c57394ab143b");
        if (proxyResult == null && button != null) {
            if (!TextUtils.isEmpty(buttonText)) {
                button.setVisibility(0);
                button.setText(buttonText);
                button.setTextColor(color);
                if (isBold) {
                    button.setTypeface(Typeface.defaultFromStyle(1));
                } else {
                    button.setTypeface(Typeface.defaultFromStyle(0));
                }
                // A null listener clears any click handler already on the button.
                button.setOnClickListener(listener);
                return;
            }
            // GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
            button.setVisibility(8);
        }
    }

    /**
     * Same show-or-hide rule as bindButton, but with no click listener.
     */
    private void bindText(TextView textView, String text, int color, boolean isBold) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, text, Integer.valueOf(color), new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e0cb068fb21744899cbb82a3819fae4d");
        if (proxyResult == null && textView != null) {
            // TextUtils.isEmpty treats null and "" the same way, so either one hides the view.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(0);
                textView.setTextColor(color);
                if (isBold) {
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(0));
                }
            } else {
                textView.setVisibility(8);
            }
        }
    }
}
