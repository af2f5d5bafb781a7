/*
 * Holds the notifications list for the screen and reloads it through the interactor. refresh
 * clears the interactor's cache and then fetches. A successful fetch posts the list, and a failed
 * one posts null and sets loading to Done. archiveNotification refreshes when its source succeeds
 * and does nothing if the interactor returns null.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class FtsNotificationsViewModel(
    private val interactor: FtsNotificationInfoInteractor
) : BaseSelfEmployedViewModel() {
    private val _notifications = MutableLiveData<List<FtsNotificationsList.FtsNotification>?>()
    val notifications: LiveData<List<FtsNotificationsList.FtsNotification>?> = _notifications

    private var pageSize = 3

    fun archiveNotification(item: FtsNotificationsList.FtsNotification) {
        interactor.archive(item)?.let { subscribeLoadingSingleSource(it, { refresh() }) }
    }

    fun loadNotifications() {
        subscribeLoadingSingleSource(interactor.fetchNotifications(),
            { _notifications.postValue(it) }) {
            // Null is the failure signal the fragment checks against its row count.
            _notifications.postValue(null)
            _loadingViewState.postValue(LoadingViewState.Done)
        }
    }

    fun refresh() {
        interactor.clearCache()
        pageSize = 3
        loadNotifications()
    }
}
