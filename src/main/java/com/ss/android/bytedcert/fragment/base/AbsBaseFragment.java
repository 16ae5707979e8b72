package com.ss.android.bytedcert.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the video pages: inflates the page's layout, then loads its data, binds its views and
 * wires its actions, in that order (binding starts the record page's camera, which reads the data).
 */
public abstract class AbsBaseFragment extends Fragment {

    protected abstract int getContentViewLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected abstract void initActions(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        initData();
        initViews(view, savedInstanceState);
        initActions(view);
        return view;
    }
}
