/*
 * Posts the Close route state when the finish screen asks to close, and the fragment finishes its
 * activity in response. The mutable event stays private, and routeState exposes it only as
 * LiveData.
 */
package ru.ralveno.ui.pensiontransfer.finish

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.pensiontransfer.finish.models.PensionFinishRouteState

class PensionFinishViewModel : BaseViewModel() {

    private val routeEvent = SingleLiveEvent<PensionFinishRouteState>()
    private val routeStateData: LiveData<PensionFinishRouteState> = routeEvent

    fun closeScreen() {
        routeEvent.value = PensionFinishRouteState.Close
    }

    val routeState: LiveData<PensionFinishRouteState>
        get() = routeStateData
}
