/*
 * Wraps the SDK's subscriber info request for requestAddress as a Single of
 * SubscribePushInfoModel. The SDK callback hands its ApiResponse to handleSubscriberInfo. On a
 * successful call, that method parses the response body as a JSON list of PushDeviceModel.
 */
package ru.ralveno.push.observables

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.ralveno.data.models.wings.PushDeviceModel
import ru.ralveno.data.models.wings.SubscribePushInfoModel
import ru.ralveno.data.models.wings.UserPushDevicesModel
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.model.WingsPushSDK

internal class WingsGetSubscriberInfo(
    private val sdk: WingsPushSDK,
    private val requestAddress: String?
) : SingleOnSubscribe<SubscribePushInfoModel> {

    private fun handleSubscriberInfo(emitter: SingleEmitter<SubscribePushInfoModel>, apiResponse: ApiResponse) {
        try {
            // An unsuccessful response is not an error. The Single succeeds with isSuccess false
            // and an empty device list.
            val devices = if (apiResponse.isSuccess) {
                val type = object : TypeToken<List<PushDeviceModel>>() {}.type
                Gson().fromJson<List<PushDeviceModel>>(
                    apiResponse.getResponse(), type
                )
            } else {
                mutableListOf()
            }

            if (emitter.isDisposed) return
            emitter.onSuccess(SubscribePushInfoModel(apiResponse.isSuccess, UserPushDevicesModel(devices)))
        } catch (e: Exception) {
            if (emitter.isDisposed) return
            emitter.onError(e)
        }
    }

    override fun subscribe(emitter: SingleEmitter<SubscribePushInfoModel>) {
        sdk.getSubscriberInfo(requestAddress) { apiResponse -> handleSubscriberInfo(emitter, apiResponse) }
    }
}
