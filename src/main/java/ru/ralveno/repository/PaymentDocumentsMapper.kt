package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.PaymentDocumentsResponse

object PaymentDocumentsMapper : (List<Response<ResponseBody>>) -> PaymentDocumentsResponse {

    /**
     * Parses the body of the first response with code 200 into PaymentDocumentsResponse; first
     * throws NoSuchElementException when no response has that code.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): PaymentDocumentsResponse {
        return Gson().fromJson(
                (responses.first { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                PaymentDocumentsResponse::class.java
        )
    }
}
