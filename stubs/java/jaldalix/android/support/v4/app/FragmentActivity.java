// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.support.v4.app;

import jaldalix.android.arch.lifecycle.Lifecycle;
import jaldalix.android.arch.lifecycle.LifecycleOwner;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity implements LifecycleOwner {
    // Both are made on first use: androidx asks for the lifecycle while the activity is constructed.
    private Lifecycle lifecycle;
    private FragmentManager fragmentManager;

    @Override
    public Lifecycle getLifecycle() {
        if (lifecycle == null) {
            lifecycle = new Lifecycle(super.getLifecycle());
        }
        return lifecycle;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(super.getSupportFragmentManager());
        }
        return fragmentManager;
    }
}
