/*
 * Wraps WebSocketObservable in Observable.create, which gives a cold Observable that opens one
 * socket per subscriber.
 */
package ru.ralveno.data.network.socket

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request

internal object WebSocketObservableFactory {

    @JvmStatic
    internal fun create(
        client: OkHttpClient,
        request: Request
    ): Observable<WebSocketEvent> =
        Observable.create(WebSocketObservable(client, request))
}
