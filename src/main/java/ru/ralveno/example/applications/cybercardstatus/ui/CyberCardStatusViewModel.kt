/*
 * Turns the interactor's items into list rows through the mapper and publishes them as one view
 * state. The row delegate built here sends row taps to the application screen and activation taps
 * to card activation through routing.
 */
package ru.ralveno.example.applications.cybercardstatus.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.CardApplication
import ru.ralveno.example.applications.cybercardstatus.domain.CyberCardStatusInteractor
import ru.ralveno.example.applications.cybercardstatus.ui.delegates.CyberCardStatusItemDelegate
import ru.ralveno.example.applications.cybercardstatus.ui.mapper.CyberCardStatusContainerToCyberCardStatusItemModelMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

/**
 * ViewModel для окна статусов заявок на установку дизайна киберкарты
 * */
class CyberCardStatusViewModel(
    private val interactor: CyberCardStatusInteractor,
    private val mapper: CyberCardStatusContainerToCyberCardStatusItemModelMapper,
    private val routing: Routing
) : BaseViewModel() {

    private val viewState = MutableLiveData<CyberCardStatusViewState>()

    fun getItemDelegate() = CyberCardStatusItemDelegate.creator(
        onClick = ::onClick,
        onActivationClick = ::onActivationClick
    )

    /**
     * Exposes the mutable state read-only, so only this class can change it.
     */
    fun getViewState(): LiveData<CyberCardStatusViewState> = viewState

    fun loadStatuses() {
        // Runs synchronously and keeps the interactor's order. Assigning value needs the main
        // thread, and each call replaces the whole list.
        val items = interactor.loadItems().map(mapper::map)
        viewState.value = CyberCardStatusViewState(items)
    }

    fun onActivationClick(application: CardApplication) {
        routing.openCardActivation(application)
    }

    fun onClick(application: CardApplication) {
        routing.cardApplication(application)
    }
}
