/*
 * Exposes the private SingleLiveEvent only as read-only LiveData, so route events can be posted
 * solely from inside this view model.
 */
package ru.ralveno.ui.pensiontransfer.esiainfo

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.pensiontransfer.esiainfo.models.PensionsEsiaAcceptInfoFragmentRouteState

class PensionsEsiaAcceptInfoFragmentViewModel: BaseViewModel() {
    private val routeEvent = SingleLiveEvent<PensionsEsiaAcceptInfoFragmentRouteState>()
    val routeState: LiveData<PensionsEsiaAcceptInfoFragmentRouteState> = routeEvent
}
