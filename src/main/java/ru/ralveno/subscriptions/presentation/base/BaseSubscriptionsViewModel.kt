/*
 * Base view model for navigation events: subclasses post SubscriptionsRouteState values to the
 * protected _routeEvent, and fragments observe the read-only routeState.
 */
package ru.ralveno.subscriptions.presentation.base

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.subscriptions.presentation.base.models.SubscriptionsRouteState
import ru.ralveno.ui.base.mvvm.BaseViewModel

abstract class BaseSubscriptionsViewModel : BaseViewModel() {

    protected val _routeEvent = SingleLiveEvent<SubscriptionsRouteState>()
    val routeState: LiveData<SubscriptionsRouteState> get() = _routeEvent
}
