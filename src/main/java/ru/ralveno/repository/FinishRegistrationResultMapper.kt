package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import java.net.HttpURLConnection

/**
 * Only the first 200 response counts; its body is read and passed to Gson as Unit. A 202 throws
 * HttpException; a list with neither makes first throw NoSuchElementException.
 */
object FinishRegistrationResultMapper : Function1<List<Response<ResponseBody>>, Unit?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): Unit? {
        return responses
            .first { it.code() == HttpURLConnection.HTTP_OK || it.code() == HttpURLConnection.HTTP_ACCEPTED }
            .let {
                if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
                    throw HttpException(
                        it.code(),
                        "",
                        emptyMap<String, String>(),
                        ""
                    )
                }
                val response = AppSelfEmployedRepository.readBodyString(it)
                Gson().fromJson(response, Unit::class.java)
            }
    }
}
