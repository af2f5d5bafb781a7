/*
 * Wraps a CardManager card-list query as an ObservableOnSubscribe that emits exactly one
 * AllCardsStatus and then completes. The manager's partner info fixes the service type to APP2APP
 * rather than reading it from SpayConfig. Success copies the SDK list into a new ArrayList.
 * Failure emits an empty list with the error name and bundle, so errors never reach onError.
 */
package ru.ralveno.mobilepay.samsung.observable

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralveno.mobilepay.samsung.SpayConfig
import ru.ralveno.mobilepay.samsung.SpayHelper
import ru.ralveno.mobilepay.samsung.model.AllCardsStatus

class GetAllCardStatusObservable(context: Context) : ObservableOnSubscribe<AllCardsStatus> {

    private val cardManager: CardManager =
            CardManager(context,
                    PartnerInfo(SpayConfig.appId, Bundle().also {
                        it.putString("issuerName", "ExampleIssuer")
                        it.putString("PartnerServiceType", SpaySdk.ServiceType.APP2APP.toString())
                    })
            )

    override fun subscribe(emitter: ObservableEmitter<AllCardsStatus>) {
        cardManager.getAllCards(
                null,
                object : GetCardListener {
                    override fun onSuccess(cards: List<Card>) {
                        Log.d("SpayHelper", "onSuccess callback is called, list.size=" + cards.size)
                        // The list is copied into a new ArrayList, the type the AllCardsStatus
                        // constructor takes.
                        val tmpList = ArrayList<Card>(cards)
                        emitter.onNext(AllCardsStatus(tmpList, null, null))
                        emitter.onComplete()
                    }

                    override fun onFail(i: Int, errorData: Bundle) {
                        Log.d("SpayHelper", "onFail callback is called, code:" + i)
                        val errorMsg = SpayHelper.getConstantName(i)
                        // Failure is reported as a normal item, so subscribers must check error to
                        // tell it from a successful empty result.
                        emitter.onNext(AllCardsStatus(ArrayList(), errorMsg, errorData))
                        emitter.onComplete()
                    }
                }
        )
    }
}
