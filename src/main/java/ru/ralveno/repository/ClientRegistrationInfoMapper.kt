package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import java.net.HttpURLConnection

/**
 * Returns the body of the first 200 response, decoded by Gson as a String. A 202 throws
 * HttpException; if the list holds neither, first throws NoSuchElementException.
 */
object ClientRegistrationInfoMapper : Function1<List<Response<ResponseBody>>, String?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): String? {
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
                Gson().fromJson(response, String::class.java)
            }
    }
}
