// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An owner's androidx lifecycle; observers of this library get their {@link OnLifecycleEvent}
 * methods called for the events that androidx sends.
 */
public class Lifecycle extends androidx.lifecycle.Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    private final androidx.lifecycle.Lifecycle lifecycle;
    private final Map<androidx.lifecycle.LifecycleObserver, LifecycleEventObserver> adapters = new WeakHashMap<>();

    public Lifecycle(androidx.lifecycle.Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void addObserver(@NonNull androidx.lifecycle.LifecycleObserver observer) {
        if (!(observer instanceof LifecycleObserver)) {
            lifecycle.addObserver(observer);
            return;
        }
        LifecycleEventObserver adapter = (source, event) -> {
            for (Method method : observer.getClass().getDeclaredMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                if (on != null && (on.value() == Event.ON_ANY || on.value().name().equals(event.name()))) {
                    try {
                        method.setAccessible(true);
                        method.invoke(observer);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        adapters.put(observer, adapter);
        lifecycle.addObserver(adapter);
    }

    @Override
    public void removeObserver(@NonNull androidx.lifecycle.LifecycleObserver observer) {
        LifecycleEventObserver adapter = adapters.remove(observer);
        lifecycle.removeObserver(adapter != null ? adapter : observer);
    }

    @NonNull
    @Override
    public State getCurrentState() {
        return lifecycle.getCurrentState();
    }
}
