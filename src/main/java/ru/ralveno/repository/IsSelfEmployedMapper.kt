package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import java.net.HttpURLConnection

/**
 * Maps the first 200 response to SelfEmployedIsSelfEmployedResponse; a 202 throws HttpException.
 * Other responses are skipped, even if they carry bodies. If none is 200 or 202, first throws
 * NoSuchElementException.
 */
object IsSelfEmployedMapper : Function1<List<Response<ResponseBody>>, SelfEmployedIsSelfEmployedResponse?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): SelfEmployedIsSelfEmployedResponse? {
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
                // The whole body string goes to Gson at once.
                Gson().fromJson(response, SelfEmployedIsSelfEmployedResponse::class.java)
            }
    }
}
