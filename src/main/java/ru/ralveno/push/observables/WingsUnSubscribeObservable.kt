/*
 * Wraps the SDK's unsubscribe call as an Observable that emits the response's isSuccess flag once
 * and then completes. Both events are skipped if the subscriber has already disposed.
 */
package ru.ralveno.push.observables

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.model.WingsPushSDK

internal class WingsUnSubscribeObservable(
    private val sdk: WingsPushSDK
) : ObservableOnSubscribe<Boolean> {

    private fun handleUnsubscribeResponse(emitter: ObservableEmitter<Boolean>, response: ApiResponse) {
        if (emitter.isDisposed) return

        emitter.onNext(response.isSuccess)
        emitter.onComplete()
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // The response arrives later through the lambda.
        sdk.unsubscribe(null) { response -> handleUnsubscribeResponse(emitter, response) }
    }
}
