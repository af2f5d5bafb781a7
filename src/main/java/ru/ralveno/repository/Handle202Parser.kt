/*
 * Picks the first 200 in the batch, else the last response, and throws HttpException when that
 * response is 202. Otherwise it parses the body as untyped JSON.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException

internal object Handle202Parser : Function1<List<Response<ResponseBody>>, Any> {

    override fun invoke(responses: List<Response<ResponseBody>>): Any {
        val response = responses.firstOrNull { it.code() == 200 } ?: responses.last()

        if (response.code() == 202) {
            throw HttpException(response.code(), "", emptyMap(), "")
        }

        val bodystring = AppSelfEmployedRepository.readBodyString(response)
        // With Any as target, Gson yields maps for objects, lists for arrays and Double for
        // numbers.
        return Gson().fromJson(bodystring, Any::class.java)
    }
}
