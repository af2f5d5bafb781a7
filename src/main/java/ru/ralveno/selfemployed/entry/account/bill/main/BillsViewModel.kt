/*
 * Holds the fixed list of bill menu entries and turns a tapped entry into a navigation event
 * carrying its destination id.
 */
package ru.ralveno.selfemployed.entry.account.bill.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel

class BillsViewModel : BaseSelfEmployedViewModel() {

    /**
     * Seeded with every BillType in declaration order: BILL_BY_OPERATION, BILL_BY_CASH, BILL_LIST.
     */
    private val typesData: MutableLiveData<List<BillType>> = MutableLiveData(BillType.values().toList())
    val types: LiveData<List<BillType>> = typesData

    private val screenEvent = SingleLiveEvent<Int>()
    val screen: LiveData<Int> = screenEvent

    fun postScreen(actionType: MenuViewInterface) {
        // postValue may be called from any thread; observers receive the id later on the main
        // thread.
        screenEvent.postValue(actionType.screenRes)
    }
}
