/*
 * Wraps an OkHttp WebSocket as a lazily built, cached Observable of WebSocketEvent, and tracks the
 * connection state from those events so that text is sent only while the socket is open.
 * getObservable builds the stream once, and every event passes through handleEvent. On open,
 * handleEvent stores the live WebSocket; on closing, closed or failure, it clears it. sendText
 * reads that state, so it does nothing until someone subscribes and the open event arrives.
 */
package ru.ralveno.data.network.socket

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class RxWebSocket(
    private val mClient: OkHttpClient,
    private val mRequest: Request
) {

    enum class Status {
        OPEN,
        CLOSING,
        CLOSED,
        FAILURE
    }

    private var webSocket: WebSocket? = null
    /**
     * Starts as CLOSED, so sendText drops any text sent before the first ON_OPEN event.
     */
    private var status = Status.CLOSED

    private var observable: Observable<WebSocketEvent>? = null

    /**
     * Observable.create runs its source once per subscriber, so each subscription opens its own
     * socket. All subscriptions write the same two fields, and the latest event wins.
     */
    fun getObservable(): Observable<WebSocketEvent> {
        if (observable == null) {
            observable = WebSocketObservableFactory
                .create(mClient, mRequest.newBuilder().build())
                .doOnNext { handleEvent(this, it) }
        }

        return requireNotNull(observable)
    }

    fun sendText(text: String) {
        if (isOpen()) {
            webSocket?.send(text)
        }
    }

    private fun isOpen(): Boolean = status == Status.OPEN

    companion object {
        /**
         * Takes the wrapper as a parameter because it lives in the companion object.
         */
        private fun handleEvent(socket: RxWebSocket, event: WebSocketEvent?) {
            when (event?.type) {
                WebSocketEvent.WebSocketEventType.ON_OPEN -> {
                    socket.webSocket = event.webSocket
                    socket.status = Status.OPEN
                }

                WebSocketEvent.WebSocketEventType.ON_CLOSING -> {
                    socket.webSocket = null
                    socket.status = Status.CLOSING
                }

                WebSocketEvent.WebSocketEventType.ON_CLOSED -> {
                    socket.webSocket = null
                    socket.status = Status.CLOSED
                }

                WebSocketEvent.WebSocketEventType.ON_FAILURE -> {
                    socket.webSocket = null
                    socket.status = Status.FAILURE
                }

                // Incoming messages do not change the connection state.
                WebSocketEvent.WebSocketEventType.ON_MESSAGE_TEXT,
                WebSocketEvent.WebSocketEventType.ON_MESSAGE_BYTES,
                null -> Unit
            }
        }
    }
}
