// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Observes its sources while it has active observers of its own. */
public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<androidx.lifecycle.LiveData<?>, Observer<?>> sources = new LinkedHashMap<>();

    public <S> void addSource(LiveData<S> source, Observer<S> onChanged) {
        if (sources.put(source, onChanged) == null && hasActiveObservers()) {
            source.observeForever(onChanged);
        }
    }

    @SuppressWarnings("unchecked")
    public <S> void removeSource(LiveData<S> source) {
        Observer<S> observer = (Observer<S>) sources.remove(source);
        if (observer != null) {
            source.removeObserver(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onActive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((androidx.lifecycle.LiveData) entry.getKey()).observeForever(entry.getValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onInactive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((androidx.lifecycle.LiveData) entry.getKey()).removeObserver(entry.getValue());
        }
    }
}
