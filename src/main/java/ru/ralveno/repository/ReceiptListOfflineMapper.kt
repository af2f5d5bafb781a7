/*
 * Turns a list of Retrofit responses into a ReceiptsResponseOffline: it picks one response,
 * rejects code 202 and parses the body text with a new Gson instance on every call.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.ReceiptsResponseOffline

object ReceiptListOfflineMapper : (List<Response<ResponseBody>>) -> ReceiptsResponseOffline {

    /**
     * Same selection as ReceiptListMapper, but the body maps to ReceiptsResponseOffline.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): ReceiptsResponseOffline {
        // Example: codes [500, 200] parse the 200 body; [202] throws HttpException before any body
        // is read; an empty list throws NoSuchElementException.
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                ReceiptsResponseOffline::class.java
        )
    }
}
