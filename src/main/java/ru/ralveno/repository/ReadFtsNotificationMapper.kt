package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException

object ReadFtsNotificationMapper : (List<Response<ResponseBody>>) -> Unit {

    /**
     * The 200 body, or else the first response's, is parsed with Unit as the target and the result
     * dropped.
     */
    override fun invoke(responses: List<Response<ResponseBody>>) {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                Unit::class.java
        )
    }
}
