package com.bytedance.ttgame.sdk.module.account.login.ui.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list of the given width (px), as the history popup lays its accounts out.
 */
public class RecyclerLinearLayoutManager extends LinearLayoutManager {
    private final int width;

    public RecyclerLinearLayoutManager(Context context, int width) {
        super(context);
        this.width = width;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
