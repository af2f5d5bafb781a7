/*
 * Sends the attribute map for updateAddress through the SDK's updateSubscriberInfo and exposes the
 * outcome as a Single of the response's isSuccess flag. A false flag counts as a normal success
 * value, not as an error.
 */
package ru.ralveno.push.observables

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.TreeMap
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.model.WingsPushSDK

internal class WingsUpdateSubscriberInfo(
    private val sdk: WingsPushSDK,
    private val updateAddress: String,
    private val attributes: TreeMap<String, String>
) : SingleOnSubscribe<Boolean> {
    private fun handleUpdateResponse(emitter: SingleEmitter<Boolean>, response: ApiResponse) {
        if (emitter.isDisposed) return
        emitter.onSuccess(response.isSuccess)
    }

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        sdk.updateSubscriberInfo(
            updateAddress,
            attributes
        ) { response -> handleUpdateResponse(emitter, response) }
    }
}
