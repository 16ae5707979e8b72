/*
 * A ClickableSpan that sends clicks to an optional view listener and paints its text in a fixed
 * colour. The two-argument constructor draws the link without an underline.
 */
package com.bytedance.ttgame.sdk.module.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside a text: drawn in the given colour, underlined or not, clicks go to the listener.
 */
public class HyperlinkClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;
    private final boolean underline;

    public HyperlinkClickableSpan(View.OnClickListener listener, int color) {
        this(listener, color, false);
    }

    public HyperlinkClickableSpan(View.OnClickListener listener, int color, boolean underline) {
        this.listener = listener;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default drawing, which takes the link colour and underlines;
        // here both come from the constructor.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
