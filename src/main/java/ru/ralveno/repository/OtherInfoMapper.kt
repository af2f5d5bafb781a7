package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.SelfEmployedOtherInfoResponse

object OtherInfoMapper : (List<Response<ResponseBody>>) -> SelfEmployedOtherInfoResponse {

    /**
     * Reads the first response with code 200, or else the first response, and parses its body as
     * SelfEmployedOtherInfoResponse; an empty list throws NoSuchElementException.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): SelfEmployedOtherInfoResponse {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                SelfEmployedOtherInfoResponse::class.java
        )
    }
}
