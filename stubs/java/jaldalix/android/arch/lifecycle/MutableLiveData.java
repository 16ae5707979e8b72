// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
