/*
 * Subscribes to the interactor's read and archive requests and registers each subscription with
 * addToSubscription. Only the archive outcome is exposed, as a Boolean LiveData that the screen
 * observes.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel

class FtsNotificationInfoViewModel(
    private val interactor: FtsNotificationInfoInteractor,
) : BaseSelfEmployedViewModel() {
    private val archiveResult = MutableLiveData<Boolean>()

    fun markNotificationRead(notification: FtsNotificationsList.FtsNotification) {
        // Both handlers are empty, so success and errors are dropped. A null Single, from a
        // notification that is not new or has no id, subscribes to nothing.
        interactor.markAsRead(notification)?.subscribe({ }, { })?.let(::addToSubscription)
    }

    fun getArchiveResult(): LiveData<Boolean> = archiveResult

    /**
     * postValue lets the callbacks run on any thread: success posts true and an error posts false.
     * A null Single posts nothing.
     */
    fun archiveNotification(notification: FtsNotificationsList.FtsNotification) {
        interactor.archive(notification)
            ?.subscribe(
                { archiveResult.postValue(true) },
                { archiveResult.postValue(false) }
            )
            ?.let(::addToSubscription)
    }
}
