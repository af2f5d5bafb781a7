package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.request.ChangingActivityResponse

object SetSelfEmployedActivityMapper : (List<Response<ResponseBody>>) -> ChangingActivityResponse {

    /**
     * Parses the first 200 response body into ChangingActivityResponse, a type from the request
     * package; falls back to the first response when no response has code 200.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): ChangingActivityResponse {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                ChangingActivityResponse::class.java
        )
    }
}
