package ru.ralveno.push.observables

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.model.WingsPushSDK

/**
 * Subscribes the device through the SDK: [address] is its subscriber key, [userId] the key's prefix and [deviceId] the
 * device's push token, in the order WingsPushSDK.subscribe takes them.
 */
internal class WingsSubscribeObservable(
    private val sdk: WingsPushSDK,
    private val address: String,
    private val userId: String,
    private val deviceId: String?
) : SingleOnSubscribe<Boolean> {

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
