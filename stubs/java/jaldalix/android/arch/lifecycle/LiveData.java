// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

public abstract class LiveData<T> extends androidx.lifecycle.LiveData<T> {
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        super.observe(owner, observer);
    }
}
