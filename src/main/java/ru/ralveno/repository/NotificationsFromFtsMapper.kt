/*
 * Parses one response into a Single list of notification objects. NotificationsFromFtsPoll applies
 * it to the retried request's response. A 202 is reported through onAccepted, but its body is
 * still parsed like any other code, so no further wait follows.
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

class NotificationsFromFtsMapper(
    private val onAccepted: (status: Int) -> Unit
) : Function1<Response<ResponseBody>, SingleSource<out List<FtsNotificationsList.FtsNotification>>> {
    override operator fun invoke(it: Response<ResponseBody>): SingleSource<out List<FtsNotificationsList.FtsNotification>> {
        if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
            onAccepted(it.code())
        }

        val result = AppSelfEmployedRepository
            .readBodyString(it)
            .let {
                JsonParser()
                    .parse(it)
                    .asJsonArray
                    .map {
                        // Each array element is decoded on its own, so an array of three objects
                        // yields a list of three.
                        Gson().fromJson(it, FtsNotificationsList.FtsNotification::class.java)
                    }
            }

        return Single.just(result)
    }
}
