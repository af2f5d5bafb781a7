package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.ReceiptsResponse

object ReceiptListMapper : (List<Response<ResponseBody>>) -> ReceiptsResponse {

    /**
     * Picks the first response with code 200, or else the first response, and maps its body to
     * ReceiptsResponse.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): ReceiptsResponse {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                ReceiptsResponse::class.java
        )
    }
}
