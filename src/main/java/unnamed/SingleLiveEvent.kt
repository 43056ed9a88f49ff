package unnamed

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * Set by every setValue or postValue and cleared by the first observer wrapper that consumes
     * it, so each value reaches at most one observer, once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every registered observer shares the one pending flag, so whichever runs first takes the
        // value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner,Observer<T> {
            // deliver only a value that has not been delivered yet
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    /**
     * Sets updated value. LiveData might be in non-main thread
     */
    override fun postValue(value: T?) {
        // The flag is set before posting, so the main-thread dispatch finds it already true.
        pending.set(true)
        super.postValue(value)
    }

    /**
     * Passing the null value allows us to just dispatch the event
     * Sets updated value. Called from main thread
     */
    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
