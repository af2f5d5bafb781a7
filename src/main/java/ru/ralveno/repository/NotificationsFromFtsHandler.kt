/*
 * Turns one response carrying notifications into a Single list of notification objects. A 202
 * starts a timer of delaySeconds, after which NotificationsFromFtsPoll subscribes retrySource once
 * and NotificationsFromFtsMapper parses that response. Any other code has its body parsed at once.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.model.response.FtsNotificationsList
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class NotificationsFromFtsHandler(
    private val delaySeconds: Long,
    private val retrySource: Single<Response<ResponseBody>>,
    private val onAccepted: (status: Int) -> Unit
) : Function1<Response<ResponseBody>, SingleSource<out List<FtsNotificationsList.FtsNotification>>> {
    override operator fun invoke(
        it: Response<ResponseBody>
    ): SingleSource<out List<FtsNotificationsList.FtsNotification>> {
        // 202 Accepted: wait and request the data once more
        if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
            // Single.timer emits 0L on RxJava's computation scheduler and the poll ignores that
            // value, so only the delay matters.
            return Single.timer(
                delaySeconds,
                TimeUnit.SECONDS
            ).flatMap(
                NotificationsFromFtsPoll(retrySource, onAccepted)::invoke
            )
        }
        val result = AppSelfEmployedRepository
            .readBodyString(it)
            .let {
                // The body must be a JSON array, or asJsonArray throws IllegalStateException.
                // Thrown inside flatMap, it reaches the subscriber as an error.
                JsonParser()
                    .parse(it)
                    .asJsonArray
                    .map {
                        Gson().fromJson(it, FtsNotificationsList.FtsNotification::class.java)
                    }
            }

        return Single.just(result)
    }
}
