package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.FtsNotificationCountResponse
import java.net.HttpURLConnection

/**
 * Reads the notification count from the first 200 response. Responses after it are never read. A
 * 202 throws HttpException; a list with neither throws NoSuchElementException.
 */
object FtsNotificationsCountMapper : Function1<List<Response<ResponseBody>>, FtsNotificationCountResponse?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): FtsNotificationCountResponse? {
        return responses
            .first { it.code() == HttpURLConnection.HTTP_OK || it.code() == HttpURLConnection.HTTP_ACCEPTED }
            .let {
                if (it.code() == HttpURLConnection.HTTP_ACCEPTED) { throw HttpException(it.code(), "", emptyMap<String, String>(), "") }
                val response = AppSelfEmployedRepository.readBodyString(it)
                Gson().fromJson(response, FtsNotificationCountResponse::class.java) }
    }
}
