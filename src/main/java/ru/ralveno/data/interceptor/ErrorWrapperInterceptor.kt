/*
 * Turns unsuccessful responses and low-level failures into RequestError exceptions, so callers
 * only have to handle one error type. A successful response is returned unchanged. For 422 and 423
 * it first tries to read a structured error body. Any other failure becomes an HttpException
 * carrying the code, message, headers, raw body and any non-empty clientMessage. A single catch
 * sorts security, parse and IO exceptions into categories and rethrows everything else unchanged.
 */
package ru.ralveno.data.interceptor

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.io.IOException

import javax.net.ssl.SSLException

import okhttp3.Interceptor
import okhttp3.Response

import ru.ralveno.data.api.error.ErrorResponseModel
import ru.ralveno.data.api.error.FinalNotification
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.utils.data.JsonUtils

class ErrorWrapperInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Exceptions from proceed are thrown before the try, so they are not wrapped here.
        val response = chain.proceed(chain.request())
        try {
            if (response.isSuccessful) {
                return response
            } else {
                // string() reads and consumes the whole body; this is fine because the response is
                // not returned on this path.
                val responseContent = response.body?.string()
                if (response.code == 422 || response.code == 423) {
                    try {
                        val errorResponseModel = Gson().fromJson(responseContent, ErrorResponseModel::class.java)
                        // With both fields present, 422 becomes a warning message and 423 an
                        // unrecoverable error.
                        if (errorResponseModel?.errorCode != null && errorResponseModel.clientMessage != null) {
                            throw RequestError(
                                    RequestResponseError(
                                            errorResponseModel.errorCode!!,
                                            errorResponseModel.clientMessage!!,
                                            if (response.code == 422)
                                                RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE
                                            else
                                                RequestResponseError.RequestResponseErrorType.UNRECOVERABLE_ERROR,
                                            null
                                    ),
                                    RequestError.RequestErrorType.CONTENT
                            )
                        } else if (response.code == 422) {
                            // A 422 missing either field, or with an empty body for which Gson
                            // returns null, still becomes a warning, using empty strings and a
                            // default FinalNotification; a 423 in that state falls through to the
                            // generic HTTP error.
                            throw RequestError(
                                    RequestResponseError(
                                            errorResponseModel?.errorCode  ?: "",
                                            errorResponseModel?.clientMessage ?: "",
                                            RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE,
                                            errorResponseModel?.finalNotification ?: FinalNotification()
                                    ),
                                    RequestError.RequestErrorType.CONTENT
                            )
                        }
                    } catch (e: JsonSyntaxException) {}
                }
                // The body is read again as a loose JSON object, and an empty clientMessage is
                // turned into null, so for example {"clientMessage":""} leaves it null.
                val clientMessage = if (responseContent != null) {
                    try {
                        val json = JsonParser().parse(responseContent).asJsonObject
                        JsonUtils.getStringOrDefault(json, "clientMessage", null).takeIf { !it.isNullOrEmpty() }
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }

                val httpException = HttpException(
                        response.code,
                        response.message,
                        clientMessage,
                        response.headers.toMap(),
                        responseContent
                )
                throw RequestError(httpException, RequestError.RequestErrorType.HTTP)
            }
        } catch (e: Exception) {
            // SSLException and MalformedJsonException are both IOExceptions, so they have to be
            // checked before the IOException branch to get the SECURITY and PARSE categories.
            when (e) {
                is SecurityException, is SSLException -> throw RequestError(e, RequestError.RequestErrorType.SECURITY)
                is MalformedJsonException, is JsonSyntaxException -> throw RequestError(e, RequestError.RequestErrorType.PARSE)
                is IOException -> throw RequestError(e, RequestError.RequestErrorType.NETWORK)
            }
            throw e
        }
    }
}
