/*
 * Adapts the SDK's callback-based download of extra content for one messageId into an Observable
 * that emits a single PushContentModel and then completes. subscribe hands a
 * DownloadContentCallback to downloadExtraContent. getResponse only ever reports failure, and
 * processContent parses the JSON and emits.
 */
package ru.ralveno.push.observables

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.google.gson.Gson
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationDetailsModel
import ru.ralveno.data.models.push.PushContentModel
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.api.response.DownloadContentCallback
import ru.elletra.push.sdk.model.WingsPushSDK

internal class WingsDownloadContentObservable(
    private val sdk: WingsPushSDK,
    private val messageId: String
) : ObservableOnSubscribe<PushContentModel> {

    override fun subscribe(emitter: ObservableEmitter<PushContentModel>) {
        val callback = object : DownloadContentCallback {
            override fun getResponse(response: ApiResponse) {
                if (!emitter.isDisposed && !response.isSuccess) {
                    emitter.onError(Throwable("Download unsuccessful"))
                }
            }

            // Content that Gson cannot parse, or that parses to null, yields a model flagged false
            // with no details instead of an error. Malformed content therefore still reaches the
            // subscriber as a normal value.
            override fun processContent(content: String?) {
                val contentModel = try {
                    Gson().fromJson(content, NotificationDetailsModel::class.java)
                } catch (e: Exception) {
                    null
                }

                val pushContentModel = PushContentModel(contentModel != null, contentModel)

                if (emitter.isDisposed) return

                emitter.onNext(pushContentModel)
                emitter.onComplete()
            }
        }

        sdk.downloadExtraContent(messageId, callback)
    }
}
