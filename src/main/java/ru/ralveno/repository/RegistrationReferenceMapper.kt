package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException

object RegistrationReferenceMapper : (List<Response<ResponseBody>>) -> String {

    /**
     * The 200 body, or else the first response's, is read as a JSON string value, so surrounding
     * quotes are dropped.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): String {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                String::class.java
        )
    }
}
