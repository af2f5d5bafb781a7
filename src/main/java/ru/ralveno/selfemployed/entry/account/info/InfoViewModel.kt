/*
 * Loads the self-employed client's info as soon as the view model is created, publishes it through
 * info, and keeps the current activity ids and oktmo so a later change request can be built from
 * them. changeActivities sends the old and new values through the second interactor. On success it
 * publishes the response and reloads the info, so the stored ids and oktmo follow the server.
 * Loading and error handling go through the base class's subscribeLoadingSingleSource and
 * postError.
 */
package ru.ralveno.selfemployed.entry.account.info

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.model.request.ChangingActivityRequest
import ru.ralveno.model.request.ChangingActivityResponse
import ru.ralveno.model.response.SelfEmployedClientInfoFromFNSResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.selfemployed.entry.registration.second.selector.region.SelfEmployedInteractor

internal class InfoViewModel(
    private val infoViewInteractor: InfoViewInteractor,
    private val selfEmployedInteractor: SelfEmployedInteractor
) : BaseSelfEmployedViewModel() {

    private val infoMutable = MutableLiveData<SelfEmployedClientInfoFromFNSResponse>()
    val info: LiveData<SelfEmployedClientInfoFromFNSResponse> = infoMutable

    private val updatesMutable = MutableLiveData<Any>()
    val updates: LiveData<Any> = updatesMutable


    private val changeResultMutable = MutableLiveData<ChangingActivityResponse>()
    val changeResult: LiveData<ChangingActivityResponse> = changeResultMutable

    /**
     * Empty until the first load succeeds, then replaced on each successful load.
     */
    var currentActivityIds: List<String> = emptyList()

    private set

    var oktmo: String = ""
        private set

    /**
     * Starts the load on creation, so observers of info get data without calling loadInfo
     * themselves.
     */
    init {
        loadInfo()
    }

    fun loadInfo() {
        subscribeLoadingSingleSource(
            infoViewInteractor.loadInfo(),
            {
                infoMutable.postValue(it)
                // Ids are kept as strings: activities with ids 3 and 7 become ["3", "7"].
                currentActivityIds = it.data.selfEmployedActivity.activities.map { it.id.toString() }
                // Falls back to an empty string when the response has no region.
                oktmo = it.data.selfEmployedActivity.region?.oktmo ?: ""
            }, {
                postError(it, EnumViewModel.INFO_VIEW)
            }
        )
    }

    fun changeActivities(
        oldActivityIds: List<String>,
        oldOktmo: String,
        newActivityIds: List<String>,
        newOktmo: String
    ) {
        // The request carries the old values first and the new ones after, in the order the
        // arguments arrive.
        val request = ChangingActivityRequest(
            oldActivityIds,
            oldOktmo,
            newActivityIds,
            newOktmo
        )

        subscribeLoadingSingleSource(
            selfEmployedInteractor.changeActivity(request),
            { result: ChangingActivityResponse ->
                changeResultMutable.postValue(result)
                // Reloading refreshes currentActivityIds and oktmo after the change.
                loadInfo()
            }, { error: Throwable ->
                val cause = error.cause as RequestError
                // Only an error type named NETWORK is retried: the same four arguments are resent
                // after 3000 ms on the main looper, and each further network failure schedules
                // another attempt the same way.
                if (cause.errorType.name == "NETWORK") {
                    // Ошибка сети — попробуем повторить через 3 сек
                    Handler(Looper.getMainLooper()).postDelayed({
                        changeActivities(oldActivityIds, oldOktmo, newActivityIds, newOktmo)
                    }, 3000)
                } else {
                    // Any other error type goes to the shared error stream, tagged with INFO_VIEW.
                    postError(error, EnumViewModel.INFO_VIEW)
                }
            }
        )
    }

}
