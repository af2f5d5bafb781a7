/*
 * Holds the fundraise list screen state. loadContainers fetches containers from the interactor,
 * maps each one to an item model and publishes the result as a new view state. Item clicks send
 * the chosen fundraise to its details route. Only read-only LiveData is exposed, so the view can
 * observe the state while this class alone writes it.
 */
package ru.ralveno.example.fundraise.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.example.fundraise.domain.FundraiseInteractor
import ru.ralveno.example.fundraise.ui.delegates.FundraiseItemDelegate
import ru.ralveno.example.fundraise.ui.mappers.FundraiseContainerToFundraiseItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class FundraiseViewModel(
    private val fundraiseInteractor: FundraiseInteractor,
    private val mapper: FundraiseContainerToFundraiseItemMapper,
    private val routing: Routing
) : BaseViewModel() {

    private val mutableState = MutableLiveData<FundraiseViewState>()

    val state: LiveData<FundraiseViewState>
        get() = mutableState

    /**
     * Sets LiveData.value directly, so it must be called on the main thread. Each call replaces
     * the previous state completely.
     */
    fun loadContainers() {
        val models = fundraiseInteractor.getContainers().map(mapper::map)
        mutableState.value = FundraiseViewState(models)
    }

    fun openFundraise(fundraiseGeneral: FundraiseGeneral) {
        routing.fundraiseDetails(fundraiseGeneral)
    }

    /**
     * Gives the item delegate a callback that passes the clicked fundraise to openFundraise.
     */
    fun createClickHandler() = FundraiseItemDelegate.delegateFor { openFundraise(it) }
}
