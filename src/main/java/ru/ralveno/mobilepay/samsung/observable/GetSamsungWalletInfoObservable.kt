/*
 * Wraps the Samsung Pay wallet-info query as an ObservableOnSubscribe that emits one
 * SamsungWalletInfo and then completes. Construction builds the SamsungPay client and the list of
 * keys to request, and subscribe passes them to getWalletInfo. Success wraps the returned bundle.
 * Failure wraps the error name and bundle with no wallet data, so isWalletDataEmpty is true.
 */
package ru.ralveno.mobilepay.samsung.observable

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralveno.mobilepay.samsung.SpayConfig
import ru.ralveno.mobilepay.samsung.SpayHelper
import ru.ralveno.mobilepay.samsung.model.SamsungWalletInfo

class GetSamsungWalletInfoObservable(context: Context) : ObservableOnSubscribe<SamsungWalletInfo> {

    private val samsungPay: SamsungPay
    private val walletKeys: ArrayList<String>

    init {
        val partnerInfo = PartnerInfo(SpayConfig.appId, Bundle().also {
            it.putString("issuerName", "ExampleIssuer")
            it.putString("PartnerServiceType", SpayConfig.serviceType)
        })
        samsungPay = SamsungPay(context, partnerInfo)
        // These keys match the ones SamsungWalletInfo reads, so adding a field needs a change in
        // both places.
        walletKeys = ArrayList()
        walletKeys.add("walletDMId")
        walletKeys.add("walletUserId")
        walletKeys.add("deviceId")
    }

    override fun subscribe(emitter: ObservableEmitter<SamsungWalletInfo>) {
        samsungPay.getWalletInfo(walletKeys, object : StatusListener{
            override fun onSuccess(i: Int, walletData: Bundle) {
                Log.d("SpayHelper", "doWalletInfo onSuccess callback is called")
                emitter.onNext(SamsungWalletInfo(walletData, null, null))
                emitter.onComplete()
            }

            // Errors arrive as an item rather than through onError.
            override fun onFail(i: Int, errorData: Bundle) {
                Log.d("SpayHelper", "doWalletInfo onFail callback is called, code:" + i)
                val errorMsg = SpayHelper.getConstantName(i)
                emitter.onNext(SamsungWalletInfo(null, errorMsg, errorData))
                emitter.onComplete()
            }
        })
    }
}
