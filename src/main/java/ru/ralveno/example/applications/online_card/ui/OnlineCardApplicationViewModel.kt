/*
 * Drives the online card applications screen. loadApplications fetches containers through the
 * interactor, maps each one to a UI model and publishes the result as new view state. The delegate
 * from createDelegatePair sends item clicks to openUrl, which passes the URL to Routing.
 */
package ru.ralveno.example.applications.online_card.ui

import ru.ralveno.example.applications.online_card.domain.OnlineCardApplicationInteractor
import ru.ralveno.example.applications.online_card.ui.delegate.OnlineCardApplicationDelegate
import ru.ralveno.example.applications.online_card.ui.mapper.OnlineCardApplicationContainerToOnlineCardApplicationUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.routing.Routing

class OnlineCardApplicationViewModel(
    private val onlineCardApplicationInteractor: OnlineCardApplicationInteractor,
    private val mapper: OnlineCardApplicationContainerToOnlineCardApplicationUIModelMapper,
    private val routing: Routing,
)  : BaseStateViewModel<OnlineCardApplicationViewState>() {
    fun createDelegatePair() =
        OnlineCardApplicationDelegate.delegateFor { openUrl(it) }

    fun loadApplications() {
        // Runs synchronously on the caller's thread, because nothing here defers the interactor
        // call.
        val models = onlineCardApplicationInteractor.loadApplications().map(mapper::map)
        // Replaces the whole state with a mutable copy of the mapped list.
        reduceState {
            OnlineCardApplicationViewState(models.toMutableList())
        }
    }


    fun openUrl(url: String) {
        routing.openUrl(url)
    }

}
