// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.support.v4.app;

/** Hands each call on to the activity's androidx fragment manager. */
public class FragmentManager extends androidx.fragment.app.FragmentManager {
    private final androidx.fragment.app.FragmentManager manager;

    FragmentManager(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        androidx.fragment.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    @Override
    public boolean executePendingTransactions() {
        return manager.executePendingTransactions();
    }

    @Override
    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    @Override
    public void popBackStack() {
        manager.popBackStack();
    }
}
