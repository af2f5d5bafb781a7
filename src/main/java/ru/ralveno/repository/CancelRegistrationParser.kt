/*
 * Chooses a response from the batch and fails with HttpException while it is still 202. Otherwise
 * it reads the body and passes it to Gson with Unit as the target type.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException

internal object CancelRegistrationParser : Function1<List<Response<ResponseBody>>, Unit> {
    override fun invoke(responses: List<Response<ResponseBody>>) {

        // An empty list makes last() throw NoSuchElementException.
        val response = responses.firstOrNull { it.code() == 200 } ?: responses.last()

        if (response.code() == 202) {
            throw HttpException(response.code(), "", emptyMap(), "")
        }

        val bodystring = AppSelfEmployedRepository.readBodyString(response)
        return Gson().fromJson(bodystring, Unit::class.java)
    }

}
