/*
 * Wraps a request failure with a RequestErrorType that decides how the failure is shown.
 * getStatusCode and getBody read through to an HttpException cause and give -1 or an empty string
 * otherwise. toTitleMessage picks text by type. For HTTP and CONTENT it delegates to the cause's
 * own toTitleMessage, and it keeps a generic pair when the cause is missing or of the wrong type.
 */
package ru.ralveno.data.api.error

import android.content.Context
import ru.ralveno.core.R

class RequestError : DboException {

    /**
     * Set by either constructor. The first constructor leaves cause null, so HTTP and CONTENT then
     * return the default pair.
     */
    val errorType: RequestErrorType

    constructor(errorType: RequestErrorType) : super() {
        this.errorType = errorType
    }

    constructor(throwable: Throwable?, errorType: RequestErrorType) : super(throwable) {
        this.errorType = errorType
    }

    /**
     * -1 marks a missing or non-HTTP cause, e.g. a RequestError built without a throwable.
     */
    fun getStatusCode(): Int {

        if (cause is HttpException) {
            return (cause as HttpException).statusCode
        } else {
            return -1
        }
    }

    /**
     * Returns "" both when the cause is not an HttpException and when its body is null, so callers
     * cannot tell these cases apart.
     */
    fun getBody(): String {
        return if (cause is HttpException && (cause as HttpException).responseBody != null) {
            (cause as HttpException).responseBody!!
        } else {
            ""
        }
    }

    /**
     * Returns null only for NONE; UNKNOWN and NULL_CONTEXT return the default pair built here.
     */
    fun toTitleMessage(context: Context): TitleMessage? {
        var titleMessage: TitleMessage? = TitleMessage(context.getString(R.string.n)
                , context.getString(R.string.m))

        when (errorType) {
            RequestErrorType.UNKNOWN -> {
                return titleMessage
            }

            RequestErrorType.CONTENT -> {

                // A missing cause or one of another type makes the cast throw, and either caught
                // exception leaves the default pair in place.
                try {
                    titleMessage = (cause as RequestResponseError).toTitleMessage(context)
                } catch (e: ClassCastException) {
                    // Nothing to do
                } catch (e: NullPointerException) {
                    // Nothing to do
                }

                return titleMessage
            }

            RequestErrorType.PARSE ->
                return TitleMessage(
                        context.getString(R.string.n),
                        context.getString(R.string.y)
                )

            RequestErrorType.SECURITY -> return TitleMessage(
                    context.getString(R.string.n),
                    context.getString(R.string.p)
            )

            // Same fallback as CONTENT, but it delegates to the HTTP status mapping of
            // HttpException.
            RequestErrorType.HTTP -> {

                try {
                    titleMessage = (cause as HttpException).toTitleMessage(context)
                } catch (e: ClassCastException) {
                    // Nothing to do
                } catch (e: NullPointerException) {
                    // Nothing to do
                }

                return titleMessage
            }

            RequestErrorType.NETWORK -> return TitleMessage(
                    context.getString(R.string.n),
                    context.getString(R.string.o)
            )

            RequestErrorType.NULL_CONTEXT -> {
                return titleMessage
            }

            RequestErrorType.NONE -> {
                return null
            }
        }

    }

    /**
     * Shows only the error type, not the cause.
     */
    override fun toString(): String {
        return "RequestError{" +
                "errorType=" + errorType +
                '}'.toString()
    }

    companion object {}

    enum class RequestErrorType {
        UNKNOWN, NULL_CONTEXT, HTTP, SECURITY, NETWORK
        , PARSE, CONTENT, NONE
    }
}
