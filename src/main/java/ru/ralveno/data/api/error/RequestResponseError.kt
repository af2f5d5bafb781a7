/*
 * Exception for an error the server reported in a response, classified by RequestResponseErrorType
 * and carrying an optional error code and final notification. toTitleMessage always uses
 * R.string.n as the title and picks the message by type: a string resource, an empty string, or,
 * for UNRECOVERABLE_ERROR and WARNING_MESSAGE, the exception's detail message. RequestError
 * reaches this method when its type is CONTENT and its cause is one of these.
 */
package ru.ralveno.data.api.error

import android.content.Context
import ru.ralveno.core.R

open class RequestResponseError : DboException {

    private val payload: Any? = null
    val errorCode: String?
    val type: RequestResponseErrorType
    val finalNotification: FinalNotification?

    constructor(
            detailMessage: String?,
            type: RequestResponseErrorType
    ) : super(detailMessage) {
        // This shorter constructor stores an empty, not null, error code and no final
        // notification.
        errorCode = ""
        this.type = type
        this.finalNotification = null
    }

    constructor(
            errorCode: String?,
            detailMessage: String?,
            type: RequestResponseErrorType,
            finalNotification: FinalNotification?
    ) : super(detailMessage) {
        this.type = type
        this.errorCode = errorCode
        this.finalNotification = finalNotification
    }

    /**
     * E.g. SESSION_EXPIRE gives (R.string.n, R.string.A), and NEED_CLIENT_UPDATE gives the title
     * with an empty message.
     */
    fun toTitleMessage(context: Context): TitleMessage {
        val title_App = context.getString(R.string.n)

        return when (type) {
            RequestResponseErrorType.UNKNOWN -> {
                val message = ""

                if (message.isEmpty()) {
                    TitleMessage(title_App, context.getString(R.string.m))
                } else {
                    TitleMessage(title_App, message)
                }
            }

            RequestResponseErrorType.NEED_OTP_AUTH ->
                TitleMessage(title_App, context.getString(R.string.q))

            RequestResponseErrorType.NEED_CLIENT_UPDATE ->
                TitleMessage(title_App, "")

            // message here is the detailMessage passed to the constructor; a null detail message
            // becomes "".
            RequestResponseErrorType.UNRECOVERABLE_ERROR, RequestResponseErrorType.WARNING_MESSAGE ->
                TitleMessage(title_App, payload?.toString() ?: message.orEmpty())

            RequestResponseErrorType.USE_TRANSFERS_TO_OWN_ACCS ->
                TitleMessage(title_App, context.getString(R.string.B))

            RequestResponseErrorType.WRONG_PIN_RESET ->
                TitleMessage(title_App, "")

            RequestResponseErrorType.WRONG_REQUEST ->
                TitleMessage(title_App, context.getString(R.string.m))

            RequestResponseErrorType.SESSION_EXPIRE ->
                TitleMessage(title_App, context.getString(R.string.A))
        }
    }

    /**
     * toTitleMessage uses its when as an expression, so each new constant needs a branch there
     * before the code compiles.
     */
    enum class RequestResponseErrorType {
        UNKNOWN,
        NEED_OTP_AUTH,
        SESSION_EXPIRE,
        NEED_CLIENT_UPDATE,
        WRONG_REQUEST,
        WARNING_MESSAGE,
        WRONG_PIN_RESET,
        USE_TRANSFERS_TO_OWN_ACCS,
        UNRECOVERABLE_ERROR
    }
}
