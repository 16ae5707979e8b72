// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}
