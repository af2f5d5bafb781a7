/*
 * Chooses the first 200, or else the last response, raising HttpException for a 202. It then
 * decodes the body into an untyped value.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException

internal object Handle202ParserAlt : Function1<List<Response<ResponseBody>>, Any> {

    override fun invoke(responses: List<Response<ResponseBody>>): Any {
        // An empty list makes last() throw NoSuchElementException.
        val response = responses.firstOrNull { it.code() == 200 } ?: responses.last()

        if (response.code() == 202) {
            throw HttpException(response.code(), "", emptyMap(), "")
        }

        val bodystring = AppSelfEmployedRepository.readBodyString(response)
        return Gson().fromJson(bodystring, Any::class.java)
    }
}
