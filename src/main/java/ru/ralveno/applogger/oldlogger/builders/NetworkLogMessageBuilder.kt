package ru.ralveno.applogger.oldlogger.builders

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.ralveno.applogger.api.model.RequestLog
import ru.ralveno.applogger.api.model.ResponseLog
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

/**
 * Builder for old API log model
 */
@Suppress("DEPRECATION")
class NetworkLogMessageBuilder(
    screenId: String?,
    serviceId: String?
) {
    private val mRequest: RequestLog = RequestLog()
    private val mResponse: ResponseLog = ResponseLog()
    /**
     * Null screen and service ids become empty strings. The string setters below instead turn null
     * into "null".
     */
    private val mScreenId: String = screenId ?: ""
    private val mServiceId: String = serviceId ?: ""
    private var mError = false
    /**
     * Nullable with a default of 0. After setElapsed(null), build writes "et: null; ".
     */
    private var elapsed: Long? = 0
    private var mHeaders: JsonObject? = null
    private var mUserId = ""

    /**
     * Return result old API log model
     *
     * @return result old API log model*
     */
    fun build(): OldLoggerModel {
        val model = OldLoggerModel(
            mUserId, mScreenId, mServiceId,
            mRequest, mResponse,
            mError, null,
            mHeaders
        )
        // Always appended, even when elapsed was never set. For example, elapsed 250 adds "et:
        // 250; " after any existing parametrs.
        model.parametrs = model.parametrs + String.format("et: %s; ", elapsed.toString())
        return model
    }

    /**
     * Set elapsed time for request
     *
     * @param elapsed elapsed time in millis
     * @return request log model builder
     */
    fun setElapsed(elapsed: Long?): NetworkLogMessageBuilder {
        this.elapsed = elapsed
        return this
    }

    /**
     * Set error status
     *
     * @param error true if response contain error
     * @return request log model builder
     */
    fun setError(error: Boolean): NetworkLogMessageBuilder {
        mError = error
        return this
    }

    /**
     * Set response error message
     *
     * @param errorMessage error message
     * @return request log model builder
     */
    fun setErrorMessage(errorMessage: String?): NetworkLogMessageBuilder {
        // As with the other String? setters here, toString turns null into the text "null".
        mResponse.errorMessage = errorMessage.toString()
        return this
    }

    /**
     * Set request header map
     *
     * @param headers headers
     * @return request log model builder
     */
    fun setHeaders(headers: Map<String, List<String>>?): NetworkLogMessageBuilder {
        // Gson turns each header into a JSON array, e.g. {"Accept":["application/json"]}. Passing
        // null clears headers set earlier.
        mHeaders = headers?.let { Gson().toJsonTree(it).asJsonObject }
        return this
    }

    /**
     * Set body/payload of request
     *
     * @param body body/payload of request
     * @return request log model builder
     */
    fun setReqBody(body: JsonObject?): NetworkLogMessageBuilder {
        mRequest.body = body
        return this
    }

    /**
     * Set type of request
     *
     * @param contentType type of request
     * @return request log model builder
     */
    fun setReqContentType(contentType: String?): NetworkLogMessageBuilder {
        // A null content type is stored as "null".
        mRequest.contentType = contentType.toString()
        return this
    }

    /**
     * Set request timestamp
     *
     * @param date request time stamp
     * @return request log model builder
     */
    fun setReqDate(date: Long): NetworkLogMessageBuilder {
        mRequest.setDate(date)
        return this
    }

    /**
     * Set method of request: GET, POST, PUT, etc
     *
     * @param method request method
     * @return request log model builder
     */
    fun setReqMethod(method: String?): NetworkLogMessageBuilder {
        mRequest.method = method.toString()
        return this
    }

    /**
     * Set request URL
     *
     * @param url request URL
     * @return request log model builder
     */
    fun setReqUrl(url: String?): NetworkLogMessageBuilder {
        mRequest.url = url.toString()
        return this
    }

    /**
     * Set request UUID
     *
     * @param uuid request UUID
     * @return request log model builder
     */
    fun setReqUuid(uuid: String?): NetworkLogMessageBuilder {
        // A null uuid is stored as "null".
        mRequest.uuid = uuid.toString()
        return this
    }

    /**
     * Set response body
     *
     * @param body response body/payload
     * @return request log model builder
     */
    fun setResBody(body: JsonObject?): NetworkLogMessageBuilder {
        mResponse.body = body
        return this
    }

    /**
     * Set response content length
     *
     * @param contentLength response content length
     * @return request log model builder
     */
    fun setResContentLength(contentLength: Long): NetworkLogMessageBuilder {
        mResponse.contentLength = contentLength
        return this
    }

    /**
     * Set response content type
     *
     * @param contentType response content type
     * @return request log model builder
     */
    fun setResContentType(contentType: String?): NetworkLogMessageBuilder {
        mResponse.contentType = contentType.toString()
        return this
    }

    /**
     * Set response timestamp
     *
     * @param date response time stamp
     * @return request log model builder
     */
    fun setResDate(date: Long): NetworkLogMessageBuilder {
        mResponse.setDate(date)
        return this
    }

    /**
     * Set response code
     *
     * @param HTTPcode response code:  200 for normal response
     * @return request log model builder
     */
    fun setResHTTPcode(HTTPcode: Int): NetworkLogMessageBuilder {
        mResponse.hTTPcode = HTTPcode
        return this
    }

    /**
     * Set request redirect location
     *
     * @param location location
     * @return request log model builder
     */
    fun setResLocation(location: String?): NetworkLogMessageBuilder {
        mResponse.location = location.toString()
        return this
    }

    /**
     * Set request user id
     *
     * @param userId user id
     * @return request log model builder
     */
    fun setUserId(userId: String?): NetworkLogMessageBuilder {
        mUserId = userId.toString()
        return this
    }

    /**
     * Set body/payload of request
     *
     * @param body body/payload of request
     * @return request log model builder
     */
    fun setReqBody(body: String?): NetworkLogMessageBuilder {
        // Wraps a plain-text body as {"formdata": body}, and Gson stores a null body as JsonNull.
        // A bare null literal matches both setReqBody overloads, so a typed argument is needed.
        val jsonBody = JsonObject()
        jsonBody.addProperty("formdata", body)
        mRequest.body = jsonBody
        return this
    }
}
