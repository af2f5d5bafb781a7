/*
 * Records one socket callback as a value. Each internal constructor matches one callback's
 * argument shape, fills only the fields that callback supplies and fixes the type. Outside code
 * can read only webSocket, messageText and type, and it cannot change any of them.
 */
package ru.ralveno.data.network.socket

import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

class WebSocketEvent {

    enum class WebSocketEventType {
        ON_OPEN,
        ON_MESSAGE_TEXT,
        ON_MESSAGE_BYTES,
        ON_CLOSING,
        ON_CLOSED,
        ON_FAILURE
    }

    var webSocket: WebSocket? = null
        private set
    private var response: Response? = null
    /**
     * Stays an empty string for every type except ON_MESSAGE_TEXT.
     */
    var messageText: String? = ""
        private set
    private var messageBytes: ByteString? = null
    private var closeReason = ""
    /**
     * Stays 0 unless the close constructor sets it.
     */
    private var closeCode: Int? = 0
    private var failure: Throwable? = null
    var type: WebSocketEventType
        private set

    /**
     * The constructors differ only by parameter type, so a call that passes a bare null literal as
     * the second argument will not compile because it is ambiguous.
     */
    internal constructor(webSocket: WebSocket?, response: Response?) {
        this.webSocket = webSocket
        this.response = response
        type = WebSocketEventType.ON_OPEN
    }

    internal constructor(webSocket: WebSocket?, messageText: String?) {
        this.webSocket = webSocket
        // Calling toString on a null String? gives the text "null", so a null argument is stored
        // as "null" rather than as null.
        this.messageText = messageText.toString()
        type = WebSocketEventType.ON_MESSAGE_TEXT
    }

    internal constructor(webSocket: WebSocket?, messageBytes: ByteString?) {
        this.webSocket = webSocket
        this.messageBytes = messageBytes
        type = WebSocketEventType.ON_MESSAGE_BYTES
    }

    internal constructor(
        webSocket: WebSocket?,
        closeReason: String?,
        closeCode: Int?,
        closed: Boolean
    ) {
        this.webSocket = webSocket
        this.closeReason = closeReason.toString()
        this.closeCode = closeCode
        // The closed flag picks ON_CLOSED over ON_CLOSING. A null reason becomes "null" through
        // the toString call above.
        type = if (closed) WebSocketEventType.ON_CLOSED else WebSocketEventType.ON_CLOSING
    }

    internal constructor(webSocket: WebSocket?, response: Response?, failure: Throwable?) {
        this.webSocket = webSocket
        this.response = response
        this.failure = failure
        type = WebSocketEventType.ON_FAILURE
    }

    /**
     * Prints the socket's request instead of the socket object, and a null socket prints as null.
     */
    override fun toString(): String {
        return "WebSocketEvent{" + "\n" +
                "\tmWebSocket=" + webSocket?.request() + "\n" +
                "\tmResponse=" + response + "\n" +
                "\tmMessageText='" + messageText + '\'' + "\n" +
                "\tmMessageBytes=" + messageBytes + "\n" +
                "\tmCloseReason='" + closeReason + '\'' + "\n" +
                "\tmCloseCode=" + closeCode + "\n" +
                "\tmFailure=" + failure + "\n" +
                "\tmType=" + type + "\n" +
                '}'
    }
}
