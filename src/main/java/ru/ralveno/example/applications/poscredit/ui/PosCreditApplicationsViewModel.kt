/*
 * Loads POS credit applications from the interactor and maps each one to a UI model. It publishes
 * the whole list as one view state through LiveData. It also supplies a delegate factory whose
 * clicks go through Routing. Observers get nothing until loadApplications is called.
 */
package ru.ralveno.example.applications.poscredit.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.example.applications.poscredit.domain.PosCreditApplicationInteractor
import ru.ralveno.example.applications.poscredit.ui.delegates.PosCreditApplicationItemDelegate
import ru.ralveno.example.applications.poscredit.ui.mapper.PosCreditApplicationModelToPosCreditApplicationUIModelMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class PosCreditApplicationsViewModel(
        private val interactor: PosCreditApplicationInteractor,
        private val mapper: PosCreditApplicationModelToPosCreditApplicationUIModelMapper,
        private val routing: Routing
) : BaseViewModel() {

    private val liveState = MutableLiveData<PosCreditApplicationsViewState>()
    /**
     * The cast exposes the mutable holder as read-only LiveData, so observers cannot push states
     * themselves.
     */
    val viewState get() = liveState as LiveData<PosCreditApplicationsViewState>

    val delegateFactory
        get() = PosCreditApplicationItemDelegate.createDelegate { openUrl(it) }

    fun loadApplications() {
        val viewState = interactor.getPosCreditApplications().map { mapper.map(it) }
                .let { PosCreditApplicationsViewState(it) }
        // Assigning value uses LiveData.setValue, which must run on the main thread.
        liveState.value = viewState
    }

    fun openUrl(url: String) {
        routing.openUrl(url)
    }
}
