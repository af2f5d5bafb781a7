/*
 * observeOnce hands the first delivered value to action, and then the anonymous observer removes
 * itself from the LiveData, so later changes are not seen. Callers need LiveDataKTX in scope to
 * use it.
 */
package ru.ralveno.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataKTX {
    inline fun <T : Any?> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner,
                                                  crossinline action: (t: T) -> Unit) {
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(t: T) {
                action(t)
                removeObserver(this)
            }
        })
    }
}
