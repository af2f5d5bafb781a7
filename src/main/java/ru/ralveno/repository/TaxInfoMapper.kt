package ru.ralveno.repository

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.model.response.TaxInfo

object TaxInfoMapper : (List<Response<ResponseBody>>) -> TaxInfo {

    /**
     * Maps the body of the first response with code 200, or else the first response, to TaxInfo;
     * an empty list throws NoSuchElementException.
     */
    override fun invoke(responses: List<Response<ResponseBody>>): TaxInfo {
        return Gson().fromJson(
                (responses.firstOrNull { response -> response.code() == 200 } ?: responses.first()).let { response ->
                    if (response.code() == 202) throw HttpException(response.code(), "", emptyMap(), "")
                    AppSelfEmployedRepository.readBodyString(response)
                },
                TaxInfo::class.java
        )
    }
}
