package com.bytedance.ttgame.tob.common.host.framework;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the host's own screens: a FragmentActivity, and so a LifecycleOwner for LiveData.
 */
public class HostAppCompactBaseActivity extends FragmentActivity {
}
