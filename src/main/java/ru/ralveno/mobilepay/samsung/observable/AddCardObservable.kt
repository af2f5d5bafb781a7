/*
 * Adapts the Samsung Pay add-card call into an RxJava ObservableOnSubscribe that emits
 * AddCardStatus events. Construction builds a CardManager from partner info and an AddCardInfo
 * carrying the payload. subscribe checks the inputs, then starts addCard and forwards its
 * callbacks: progress becomes ON_PROGRESS items, success becomes one ON_SUCCESS item followed by
 * completion, and failure becomes an error. Missing inputs yield a single ON_FAIL item and
 * completion, without calling the SDK.
 */
package ru.ralveno.mobilepay.samsung.observable

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralveno.mobilepay.samsung.SpayConfig
import ru.ralveno.mobilepay.samsung.SpayHelper
import ru.ralveno.mobilepay.samsung.model.AddCardStatus

class AddCardObservable(context: Context, private val mPayload:String?, private val mTokenizationProvider:String) : ObservableOnSubscribe<AddCardStatus> {

    private val cardManager = CardManager(context, PartnerInfo(SpayConfig.appId, Bundle().also {
        it.putString("issuerName", "ExampleIssuer")
        it.putString("PartnerServiceType", SpayConfig.serviceType)
    }))
    /**
     * Built once at construction, so every subscription reuses the same payload. A null payload is
     * still put into the bundle, but subscribe rejects it before addCard runs.
     */
    private val addCardInfo = AddCardInfo("PAYMENT", mTokenizationProvider, Bundle().also {
        it.putString("provisionPayload", mPayload)
    })

    override fun subscribe(emitter: ObservableEmitter<AddCardStatus>) {
        if (!mPayload.isNullOrEmpty() && mTokenizationProvider.isNotEmpty()) {
            cardManager.addCard(addCardInfo,
                    object : AddCardListener {

                        override fun onSuccess(i: Int, card: Card) {
                            Log.d("SpayHelper", "doAddCard onSuccess callback is called")
                            // Progress counts are 0 here because only ON_PROGRESS items carry real
                            // counts.
                            emitter.onNext(AddCardStatus(AddCardStatus.Status.ON_SUCCESS, card, null, null, 0, 0))
                            emitter.onComplete()
                        }

                        override fun onProgress(currentCount: Int, totalCount: Int, bundle: Bundle) {
                            Log.d("SpayHelper", "doAddCard onProgress : $currentCount / $totalCount")
                            emitter.onNext(AddCardStatus(AddCardStatus.Status.ON_PROGRESS, null, null, null, currentCount, totalCount))
                        }

                        override fun onFail(i: Int, errorData: Bundle) {
                            errorData.getString("")
                            val errorMsg = SpayHelper.getConstantName(i)
                            Log.d("SpayHelper", String.format("doAddCard onFail callback is called, code: %d (%s), errorData: %s", i, errorMsg, errorData))
                            // Failures end the stream with onError rather than an ON_FAIL item,
                            // unlike the input check below, so subscribers must handle both paths.
                            emitter.onError(Exception(errorMsg))
                        }
                    })
        } else {
            emitter.onNext(AddCardStatus(AddCardStatus.Status.ON_FAIL, null, "Payload or TokenizationProvider is empty", null, 0, 0))
            emitter.onComplete()
        }
    }
}
