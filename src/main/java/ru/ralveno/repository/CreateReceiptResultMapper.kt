package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.SelfEmployedMakeBillResponse
import java.net.HttpURLConnection

/**
 * Uses only the first 200 OK response in the list and parses its body with Gson; a 202 throws
 * HttpException. Throws NoSuchElementException when no response in the list is 200 or 202.
 */
object CreateReceiptResultMapper : Function1<List<Response<ResponseBody>>, SelfEmployedMakeBillResponse?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): SelfEmployedMakeBillResponse? {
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
                Gson().fromJson(response, SelfEmployedMakeBillResponse::class.java)
            }
    }
}
