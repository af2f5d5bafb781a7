/*
 * Holds one header notification as a StateFlow, starting as NotificationNone. For as long as the
 * view model lives, it collects the interactor's session notification lists on Dispatchers.Default
 * and publishes the first item of each non-empty list.
 */
package ru.ralveno.ui.header_notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.ralveno.domain.interactor.HeaderNotificationInteractor
import ru.ralveno.domain.model.HeaderNotification
import ru.ralveno.ui.base.mvvm.BaseViewModel

class HeaderNotificationViewModel(
    private val headerNotificationInteractor: HeaderNotificationInteractor
) : BaseViewModel() {

    private val state: MutableStateFlow<HeaderNotification> =
        MutableStateFlow(HeaderNotification.NotificationNone())
    fun getState(): StateFlow<HeaderNotification> = state

    init {
        viewModelScope.launch(Dispatchers.Default) {
            headerNotificationInteractor.sessionNotificationsFlow.collectLatest { notifications ->
                if (notifications.isNotEmpty()) {
                    // An empty emission is skipped, so the state keeps its previous value rather
                    // than resetting to NotificationNone.
                    state.update { notifications[0] }
                }
            }
        }
    }
}
