package ru.ralveno.push.observables

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.model.WingsPushSDK

internal class WingsSubscribeObservable : SingleOnSubscribe<Boolean> {

    /**
     * These must be assigned before subscribe. Reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdk: WingsPushSDK
    private lateinit var address: String
    private lateinit var userId: String
    private lateinit var deviceId: String

    private fun handleSubscribeResponse(emitter: SingleEmitter<Boolean>, response: ApiResponse) {
        // A failed subscription emits false rather than an error.
        emitter.onSuccess(response.isSuccess)
    }

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        sdk.subscribe(
            address,
            userId,
            deviceId
        ) { response -> handleSubscribeResponse(emitter, response) }
    }
}
