/*
 * Keeps the route events of the not-found screen in a private SingleLiveEvent and exposes them to
 * the fragment only as read-only LiveData.
 */
package ru.ralveno.ui.pensiontransfer.esianotfound

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.pensiontransfer.esianotfound.models.PensionsEsiaNotFoundRouteState

class PensionsEsiaNotFoundViewModel : BaseViewModel() {
    private val routeEvent = SingleLiveEvent<PensionsEsiaNotFoundRouteState>()
    /**
     * The upcast keeps callers from posting values.
     */
    private val routeStateData: LiveData<PensionsEsiaNotFoundRouteState> = routeEvent

    val routeState: LiveData<PensionsEsiaNotFoundRouteState>
        get() = routeStateData
}
