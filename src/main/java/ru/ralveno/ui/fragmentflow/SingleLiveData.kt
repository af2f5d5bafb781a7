/*
 * Delivers each set or posted value to at most one observer callback: setting raises a pending
 * flag, and the first wrapped observer to run clears it with compareAndSet while the others skip
 * it. A value set while no observer is active stays pending until an observer receives it.
 */
package ru.ralveno.ui.fragmentflow

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

@Deprecated("")
class SingleLiveData<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    /**
     * Maps each caller's observer to its wrapper so removeObserver can remove what was actually
     * registered.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        val wrapper = Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        // Also drops the entry when the wrapper itself is passed in.
        wrappers.values.remove(observer)
        super.removeObserver(wrapper)
    }

    override fun postValue(value: T) {
        // Raised at once on the calling thread, before the value reaches the main thread.
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
