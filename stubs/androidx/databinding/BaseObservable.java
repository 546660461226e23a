// Stand-in for androidx.databinding.BaseObservable: keeps property callbacks and notifies them.
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {
    // Transient and created on first use: Gson builds some subclasses without running constructors.
    private transient CopyOnWriteArrayList<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new CopyOnWriteArrayList<>();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            for (OnPropertyChangedCallback callback : callbacks) {
                callback.onPropertyChanged(this, fieldId);
            }
        }
    }
}
