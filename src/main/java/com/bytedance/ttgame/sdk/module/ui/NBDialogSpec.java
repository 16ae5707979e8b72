package com.bytedance.ttgame.sdk.module.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What an NBDialog is made of, written in nbDialog { ... }: the element (context, layout, bundle,
 * size, tag) and the callbacks, set by their setters. The callbacks are read through *Handler():
 * a Kotlin property such as "onDismiss" would win over a dialog's own onDismiss() inside the DSL.
 */
public class NBDialogSpec {
    public final Element element = new Element();
    private Function1<View, Unit> onViewShow;
    private Function0<Unit> onDismiss;
    private Function1<Boolean, Unit> onDialogShow;
    private Function1<View, Unit> onClick;
    private Function0<Boolean> onBackPressed;
    private String screenOrientation;

    /** The dialog's context, layout, arguments, whether it fills the screen, and its tag. */
    public static class Element {
        private Context context;
        private int layout;
        private Bundle bundle;
        private boolean forceWidthHeight;
        private String tag;

        public Context getContext() { return context; }
        public void setContext(Context context) { this.context = context; }
        public int getLayout() { return layout; }
        public void setLayout(int layout) { this.layout = layout; }
        public Bundle getBundle() { return bundle; }
        public void setBundle(Bundle bundle) { this.bundle = bundle; }
        public boolean getForceWidthHeight() { return forceWidthHeight; }
        public void setForceWidthHeight(boolean forceWidthHeight) { this.forceWidthHeight = forceWidthHeight; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
    }

    public Function1<View, Unit> viewShowHandler() { return onViewShow; }
    public void setOnViewShow(Function1<View, Unit> onViewShow) { this.onViewShow = onViewShow; }
    public Function0<Unit> dismissHandler() { return onDismiss; }
    public void setOnDismiss(Function0<Unit> onDismiss) { this.onDismiss = onDismiss; }
    public Function1<Boolean, Unit> dialogShowHandler() { return onDialogShow; }
    public void setOnDialogShow(Function1<Boolean, Unit> onDialogShow) { this.onDialogShow = onDialogShow; }
    public Function1<View, Unit> clickHandler() { return onClick; }
    public void setOnClick(Function1<View, Unit> onClick) { this.onClick = onClick; }
    public Function0<Boolean> backPressedHandler() { return onBackPressed; }
    public void setOnBackPressed(Function0<Boolean> onBackPressed) { this.onBackPressed = onBackPressed; }
    public String getScreenOrientation() { return screenOrientation; }
    public void setScreenOrientation(String screenOrientation) { this.screenOrientation = screenOrientation; }

    /** How many SDK dialogs are showing. */
    public int getAllDialogSize() {
        return NBDialog.showing.size();
    }
}
