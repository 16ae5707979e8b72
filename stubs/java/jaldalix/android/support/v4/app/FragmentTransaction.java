// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.support.v4.app;

import androidx.annotation.NonNull;

/** Hands each step on to an androidx transaction. */
public class FragmentTransaction extends androidx.fragment.app.FragmentTransaction {
    private final androidx.fragment.app.FragmentTransaction transaction;

    FragmentTransaction(androidx.fragment.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @NonNull
    @Override
    public FragmentTransaction replace(int containerViewId, @NonNull androidx.fragment.app.Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction remove(@NonNull androidx.fragment.app.Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        transaction.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }
}
