// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

/** Its methods marked with {@link OnLifecycleEvent} hear the owner's events. */
public interface LifecycleObserver extends androidx.lifecycle.LifecycleObserver {
}
