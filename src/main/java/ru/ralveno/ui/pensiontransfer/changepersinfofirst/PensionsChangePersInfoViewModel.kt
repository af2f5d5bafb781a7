/*
 * Holds the screen state and the navigation state for the fragment, each kept in a mutable holder
 * and exposed as read-only LiveData.
 */
package ru.ralveno.ui.pensiontransfer.changepersinfofirst

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.pensiontransfer.changepersinfofirst.models.PensionsChangePersInfoRouteState
import ru.ralveno.ui.pensiontransfer.changepersinfofirst.models.PensionsChangePersInfoUiState

/**
 * ViewModel for [PensionsChangePersInfoFragment]
 */
class PensionsChangePersInfoViewModel : BaseViewModel() {
    private val _uiState = MutableLiveData<PensionsChangePersInfoUiState>()
    /**
     * The getter returns the same instance typed as LiveData, so observers can read values but
     * cannot post them.
     */
    val uiState: LiveData<PensionsChangePersInfoUiState>
        get() = _uiState
    private val _routeState = SingleLiveEvent<PensionsChangePersInfoRouteState>()
    val routeState: LiveData<PensionsChangePersInfoRouteState>
        get() = _routeState

}
