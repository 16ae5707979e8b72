package com.bytedance.ttgame.sdk.module.ui;

import androidx.fragment.app.Fragment;

/**
 * A page of the SDK's screens; getRootResId is the view that hosts its navigation.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getRootResId();
}
