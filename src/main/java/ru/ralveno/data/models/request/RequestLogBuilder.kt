/*
 * Collects the fields of a RequestLog through chained setters, each of which returns this same
 * builder. build() then passes the fields, with the params given at creation, to the RequestLog
 * constructor. Fields left unset stay at their defaults: strings empty, numbers zero, maps and the
 * exception null, and hasResponse false. Nullable string inputs are stored through toString(), so
 * a null argument is kept as the text "null" rather than as null or empty.
 */
package ru.ralveno.data.models.request

/**
 * The params are fixed for the builder's lifetime and shared by every log it builds.
 */
class RequestLogBuilder(private val mLogParams: RequestLogParams) {
    private var uuid: String = ""
    // Request
    private var mReqMethod: String = ""
    private var mReqUrl: String = ""
    private var mReqContentType: String = ""
    private var mReqBody: String = ""
    private var mReqHeadersMap: Map<String, List<String>>? = null
    /**
     * Both timestamps should be set, because RequestLog derives elapsed as the response timestamp
     * minus this one.
     */
    private var mReqTimestamp: Long = 0
    // Response
    private var mHasResponse: Boolean = false
    private var mResCode: Int = 0
    private var mResHeadersMap: Map<String, List<String>>? = null
    private var mResContentLength: Long = 0
    private var mResContentType: String = ""
    private var mResBody: String = ""
    private var mResTimestamp: Long = 0
    private var mE: Exception? = null

    /**
     * Each call creates a new RequestLog from the current values, so the builder can be changed
     * and built again. The argument order must match the RequestLog constructor, where uuid sits
     * between the request headers and hasResponse.
     */
    fun build(): RequestLog {
        return RequestLog(
            mLogParams,
            mReqTimestamp,
            mReqMethod,
            mReqUrl,
            mReqContentType,
            mReqBody,
            mReqHeadersMap,
            uuid,
            mHasResponse,
            mResTimestamp,
            mResCode,
            mResHeadersMap,
            mResContentLength,
            mResContentType,
            mResBody,
            mE
        )
    }

    fun setException(e: Exception?): RequestLogBuilder {
        mE = e
        return this
    }

    /**
     * This flag is stored only as passed; it is not inferred from the response code or timestamp.
     */
    fun setHasResponse(hasResponse: Boolean): RequestLogBuilder {
        mHasResponse = hasResponse;
        return this
    }

    fun setReqBody(reqBody: String?): RequestLogBuilder {
        // A null body becomes the string "null", not an empty string.
        mReqBody = reqBody.toString()
        return this
    }

    fun setReqContentType(reqContentType: String?): RequestLogBuilder {
        mReqContentType = reqContentType.toString()
        return this
    }

    fun setReqHeadersMap(reqHeadersMap: Map<String, List<String>>?): RequestLogBuilder {
        mReqHeadersMap = reqHeadersMap
        return this
    }

    fun setReqMethod(reqMethod: String?): RequestLogBuilder {
        mReqMethod = reqMethod.toString()
        return this
    }

    fun setReqTimestamp(reqTimestamp: Long): RequestLogBuilder {
        mReqTimestamp = reqTimestamp
        return this
    }

    fun setReqUrl(reqUrl: String?): RequestLogBuilder {
        mReqUrl = reqUrl.toString()
        return this
    }

    fun setResBody(resBody: String?): RequestLogBuilder {
        mResBody = resBody.toString()
        return this
    }

    fun setResCode(resCode: Int): RequestLogBuilder {
        mResCode = resCode
        return this
    }

    fun setResContentLength(resContentLength: Long): RequestLogBuilder {
        mResContentLength = resContentLength
        return this
    }

    fun setResContentType(resContentType: String?): RequestLogBuilder {
        mResContentType = resContentType.toString()
        return this
    }

    fun setResHeadersMap(resHeadersMap: Map<String, List<String>>?): RequestLogBuilder {
        mResHeadersMap = resHeadersMap
        return this
    }

    fun setResTimestamp(resTimestamp: Long): RequestLogBuilder {
        mResTimestamp = resTimestamp
        return this
    }

    fun setUuid(uuid: String?): RequestLogBuilder {
        this.uuid = uuid.toString()
        return this
    }
}
