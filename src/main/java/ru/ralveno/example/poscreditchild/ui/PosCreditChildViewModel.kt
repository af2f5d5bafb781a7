/*
 * Loads child POS credit containers from the interactor, maps each to a list item model and
 * publishes them as view state, and gives the list adapter a delegate factory whose clicks open
 * the parent product through routing.
 */
package ru.ralveno.example.poscreditchild.ui

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.example.poscreditchild.domain.PosCreditChildInteractor
import ru.ralveno.example.poscreditchild.ui.delegates.PosCreditChildItemDelegate
import ru.ralveno.example.poscreditchild.ui.mappers.PosCreditChildContainerToPosCreditChildItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class PosCreditChildViewModel(
    private val interactor: PosCreditChildInteractor,
    private val mapper: PosCreditChildContainerToPosCreditChildItemMapper,
    private val routing: Routing
) : BaseViewModel() {

    private val state = MutableLiveData<PosCreditChildViewState>()

    private fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    fun createDelegatePair(): Pair<Int, (ViewGroup) -> PosCreditChildItemDelegate> {
        return PosCreditChildItemDelegate.createDelegatePair(this::openAccount)
    }

    /**
     * Items are read synchronously and assigned through state.value, so, as LiveData requires for
     * setValue, this must run on the main thread.
     */
    fun updateItems() {
        val items = interactor.getItems()
            .map(mapper::map)

        state.value = PosCreditChildViewState(
            items = items
        )
    }
}
