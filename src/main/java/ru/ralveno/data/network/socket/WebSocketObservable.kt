/*
 * Turns OkHttp's listener callbacks into an RxJava ObservableOnSubscribe. Each subscribe opens a
 * new socket with the stored client and request, and forwards every callback as a WebSocketEvent.
 * Closed and failure events are emitted as ordinary items followed by onComplete, so errors never
 * reach onError. Disposing the subscription closes the socket with a normal close code.
 */
package ru.ralveno.data.network.socket

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketObservable internal constructor(
    private val mClient: OkHttpClient,
    private val mRequest: Request
) : ObservableOnSubscribe<WebSocketEvent> {

    override fun subscribe(emitter: ObservableEmitter<WebSocketEvent>) {

        val webSocket = mClient.newWebSocket(
            mRequest, object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    emitter.onNext(WebSocketEvent(webSocket, reason, code, true))
                    emitter.onComplete()
                }

                // Closing does not end the stream, because the stream stays live until onClosed or
                // onFailure.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    emitter.onNext(WebSocketEvent(webSocket, reason, code, false))
                }

                // The failure is wrapped in an event instead of passed to onError, so subscribers
                // must check the event type to notice it.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    emitter.onNext(WebSocketEvent(webSocket, response, t))
                    emitter.onComplete()
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    emitter.onNext(WebSocketEvent(webSocket, text))
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    emitter.onNext(WebSocketEvent(webSocket, bytes))
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    emitter.onNext(WebSocketEvent(webSocket, response))
                }
            }
        )

        // In RxJava, onComplete also disposes the emitter, so closeSocket runs after closed and
        // failure events as well as when a subscriber disposes.
        emitter.setDisposable(Disposables.fromAction { closeSocket(webSocket) })
    }

    private fun closeSocket(webSocket: WebSocket) {
        webSocket.close(NORMAL_CLOSE_CODE, NORMAL_CLOSE_REASON)
    }

    companion object {
        /**
         * 1000 is the WebSocket standard's code for a normal closure.
         */
        private const val NORMAL_CLOSE_CODE = 1000
        private const val NORMAL_CLOSE_REASON: String = "Just disconnect"
    }
}
