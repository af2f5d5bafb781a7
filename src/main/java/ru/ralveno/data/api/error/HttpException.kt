/*
 * Exception for a failed HTTP response that keeps the status code, message, headers, raw body and
 * an optional business message. toTitleMessage maps the status code to a pair of string resources
 * for display. buildMessage parses a response body as JSON and pulls a message out of it through
 * extractErrorMessage. Both methods fall back to fixed resources when nothing specific matches,
 * and RequestError reads statusCode and responseBody when it wraps one of these.
 */
package ru.ralveno.data.api.error

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import ru.ralveno.core.R
import ru.ralveno.utils.data.JsonUtils

class HttpException : DboException, HttpStatusCode {

    /**
     * Raw status code; toTitleMessage switches on it, and RequestError.getStatusCode reads it
     * through a wrapped cause.
     */
    val statusCode: Int
    /**
     * Backing value for the message override, needed because both constructors call super()
     * without a detail message.
     */
    private val errorMessage: String
    val headers: Map<String, String>
    /**
     * Stays null when the first constructor is used; only the second constructor sets it.
     */
    val businessMessage: String?
    val responseBody: String?

    constructor(
            code: Int, message: String,
            headers: Map<String, String>, bodyAsString: String?
    ) : super() {
        this.statusCode = code
        this.errorMessage = message
        this.businessMessage = null
        // toMap builds a new map, so later changes to the caller's map do not show up here.
        this.headers = headers.toMap()
        this.responseBody = bodyAsString
    }

    constructor(
            code: Int, message: String, businessMessage: String?,
            headers: Map<String, String>, bodyAsString: String?
    ) : super() {
        this.statusCode = code
        this.errorMessage = message
        this.businessMessage = businessMessage
        this.headers = headers.toMap()
        this.responseBody = bodyAsString
    }

    /**
     * Returns the message passed to the constructor rather than the empty detail message of the
     * super() call.
     */
    override val message: String
        get() = errorMessage

    fun toTitleMessage(context: Context): TitleMessage {
        val titleString: String?
        val messageString: String

        // Codes not listed here, e.g. 500, fall into else and get the same title and message as
        // NOT_ACCEPTABLE.
        when (statusCode) {
            HttpStatusCode.FORBIDDEN -> {
                titleString = context.getString(R.string.D)
                messageString = context.getString(R.string.r)
            }
            HttpStatusCode.NOT_FOUND -> {
                titleString = context.getString(R.string.E)
                messageString = context.getString(R.string.s)
            }
            HttpStatusCode.CONFLICT -> {
                titleString = context.getString(R.string.F)
                messageString = context.getString(R.string.t)
            }
            HttpStatusCode.UNPROCESSABLE_ENTITY -> {
                titleString = context.getString(R.string.G)
                messageString = context.getString(R.string.u)
            }
            HttpStatusCode.UNAUTHORIZED -> {
                titleString = context.getString(R.string.C)
                messageString = context.getString(R.string.q)
            }
            HttpStatusCode.NOT_ACCEPTABLE -> {
                titleString = context.getString(R.string.H)
                messageString = context.getString(R.string.v)
            }
            HttpStatusCode.SERVICE_UNAVAILABLE -> {
                titleString = context.getString(R.string.J)
                messageString = context.getString(R.string.x)
            }
            HttpStatusCode.BAD_GATE_WAY -> {
                titleString = context.getString(R.string.I)
                messageString = context.getString(R.string.w)
            }
            else -> {
                titleString = context.getString(R.string.H)
                messageString = context.getString(R.string.v)
            }
        }
        return TitleMessage(titleString, messageString)
    }

    /**
     * Looks for errors[0].message first, then a top-level msg, using R.string.z as the default for
     * whichever key is read.
     */
    private fun extractErrorMessage(context: Context, jsonError: JsonObject): String? {
        val errorMessage: String?
        val errorTitle: String

        errorTitle = context.getString(R.string.z)

        var errorsNode: JsonArray?

        try {
            errorsNode = JsonUtils.getJsonArrayOrDefault(jsonError, "errors", null)
        } catch (e: Exception) {
            errorsNode = null
        }

        // Only an object as the first element is read; an empty array or a primitive first element
        // goes to msg. E.g. {"errors":[{"message":"x"}]} gives "x", while {"msg":"y"} gives "y".
        if (errorsNode != null && errorsNode.size() > 0 && errorsNode.get(0).isJsonObject) {
            val innerNode = errorsNode.get(0).asJsonObject
            errorMessage = JsonUtils.getStringOrDefault(innerNode, "message", errorTitle)
        } else {
            errorMessage = JsonUtils.getStringOrDefault(jsonError, "msg", errorTitle)
        }

        return errorMessage
    }

    /**
     * Reads the body of the exception passed in, not this instance's body. A null or empty body,
     * invalid JSON, or JSON whose root is not an object all end at R.string.z.
     */
    fun buildMessage(context: Context, httpException: HttpException): String? {
        var jsonError: JsonObject? = null
        val parser = JsonParser()
        if (httpException.responseBody != null && httpException.responseBody.isNotEmpty()) {
            try {
                // asJsonObject throws IllegalStateException when the root is an array or
                // primitive, which is why there is a second catch.
                jsonError = parser.parse(httpException.responseBody).asJsonObject
            } catch (exJson: JsonSyntaxException) {
                // can not parse json
            } catch (exState: IllegalStateException) {
                // json is not an object
            }

        }

        // An extracted message that is null or empty also falls back to the generic resource.
        if (jsonError != null && !extractErrorMessage(context, jsonError).isNullOrEmpty()) {
            return extractErrorMessage(context, jsonError)
        } else {
            return context.getString(R.string.z)
        }
    }

    companion object
}
