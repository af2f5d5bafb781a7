package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.SelfEmployedOtherInfoResponse

object OtherInfoMapper : (List<Response<ResponseBody>>) -> SelfEmployedOtherInfoResponse {

    /**
     * Reads the first response with code 200 and parses its body as SelfEmployedOtherInfoResponse;
     * an empty list or no 200 response throws NoSuchElementException.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): SelfEmployedOtherInfoResponse {
        return Gson().fromJson(
                (responses.first { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                SelfEmployedOtherInfoResponse::class.java
        )
    }
}
