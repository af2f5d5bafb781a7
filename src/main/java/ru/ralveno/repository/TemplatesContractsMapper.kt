package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.TemplatesResponse
import java.net.HttpURLConnection

/**
 * Turns the first 200 response into TemplatesResponse, or throws HttpException for a 202. List
 * order matters when several responses are 200, because later ones are never read. An empty list
 * throws.
 */
object TemplatesContractsMapper : Function1<List<Response<ResponseBody>>, TemplatesResponse?> {
    override operator fun invoke(responses: List<Response<ResponseBody>>): TemplatesResponse? {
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
                Gson().fromJson(response, TemplatesResponse::class.java)
            }
    }
}
