/*
 * Fetches a notification count from the repository and publishes it through notificationCount for
 * AccountFragment to observe. Failures are ignored, so the count keeps its previous value.
 */
package ru.ralveno.selfemployed.entry.account.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.model.response.FtsNotificationCountResponse
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel

class AccountViewModel(
    private val repository: SelfEmployedRepository
) : BaseSelfEmployedViewModel() {

    private val notificationCountMutable = MutableLiveData<Int?>()
    val notificationCount: LiveData<Int?> = notificationCountMutable


    fun loadNotificationCount() {
        val disposable = repository.getRegistrationReference()
            .subscribe(
                { response ->
                    notificationCountMutable.postValue((response as? FtsNotificationCountResponse)?.notificationsCounter)
                },
                { error ->
                }
            )

        // The subscription is handed to the base view model's subscription tracking.
        addToSubscription(disposable)
    }

}
