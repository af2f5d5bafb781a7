/*
 * Reduces a batch of responses to one SelfEmployedClientResponse. The first 200 is preferred over
 * later ones and the last response is the fallback; a 202 becomes HttpException, and anything else
 * is parsed by Gson.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.SelfEmployedClientResponse

internal object ClientInfoParser : Function1<List<Response<ResponseBody>>, SelfEmployedClientResponse> {
    override fun invoke(responses: List<Response<ResponseBody>>): SelfEmployedClientResponse {

        // Codes [200, 200] take the first, and [500] takes that 500.
        val response = responses.firstOrNull { it.code() == 200 } ?: responses.last()

        if (response.code() == 202) {
            throw HttpException(response.code(), "", emptyMap(), "")
        }

        val bodystring = AppSelfEmployedRepository.readBodyString(response)
        return Gson().fromJson(bodystring, SelfEmployedClientResponse::class.java)
    }

}
