// Stand-in written for this project, replacing the unavailable data binding runtime class
// BaseObservable (com.android.databinding:library).
package android.databinding;

/**
 * An Observable that keeps its callbacks in a PropertyChangeRegistry, created on first use.
 */
public class BaseObservable implements Observable {

    /**
     * This stub lacks the library's notifyChange(), which reports every property as changed.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry().add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells every callback that the property with this id changed. */
    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    private synchronized PropertyChangeRegistry registry() {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        return mCallbacks;
    }
}
