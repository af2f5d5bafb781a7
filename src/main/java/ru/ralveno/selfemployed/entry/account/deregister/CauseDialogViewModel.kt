/*
 * Holds the cause radio items as LiveData: it loads them when created and loads them again after
 * each selection. Both loads run on the io scheduler and hand their results to postValue, which is
 * safe from a background thread. The error callbacks are empty, so a failed load leaves the
 * previous list in place.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.schedulers.Schedulers

import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RadioButtonItem

class CauseDialogViewModel(
        private val causeSelfEmployedInteractor: CauseSelfEmployedInteractor
) : BaseSelfEmployedViewModel() {

    private val mutableItems = MutableLiveData<List<RadioButtonItem>>()

    val items: LiveData<List<RadioButtonItem>> = mutableItems

    init {
        val disposable = causeSelfEmployedInteractor
            .fetchCauses()
            .subscribeOn(Schedulers.io())
            .subscribe(mutableItems::postValue) { }
        // Registered with the base view model, which keeps the subscription together with its
        // others.
        addToSubscription(disposable)
    }

    fun select(radioButtonItem: RadioButtonItem) {
        val disposable = causeSelfEmployedInteractor
            .selectCause(radioButtonItem)
            .subscribeOn(Schedulers.io())
            .subscribe(mutableItems::postValue) { }
        addToSubscription(disposable)
    }
}
