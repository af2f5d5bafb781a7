/*
 * Holds the fixed list of menu entries and turns a selected entry into a one-shot navigation event
 * that carries its screen id.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.entry.account.bill.main.MenuViewInterface

class EnterCreditViewModel : BaseSelfEmployedViewModel() {
    /**
     * The entries appear in declaration order: ZAKAZATI first, then READY.
     */
    private val typesData = MutableLiveData(EnterCreditType.values().asList())
    val types: LiveData<List<EnterCreditType>> = typesData

    private val screenEvent = SingleLiveEvent<Int>()
    val screenLiveEvent: LiveData<Int> = screenEvent

    fun onActionSelected(actionType: MenuViewInterface) {
        // postValue hands the value to the main thread, so this may be called from any thread.
        screenEvent.postValue(actionType.screenRes)
    }
}
