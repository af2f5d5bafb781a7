/*
 * Turns the Samsung Pay status query into an ObservableOnSubscribe that emits a single
 * SamsungPayStatus and then completes. The SamsungPay client is built once from partner info at
 * construction. subscribe maps the SDK's numeric success code to a SamsungPayState. Callback
 * failures and thrown exceptions become SPAY_FAIL items carrying the error name or message, so
 * onError is never signalled. A main-thread disposable is registered after the request starts.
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
import io.reactivex.android.MainThreadDisposable
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.mobilepay.samsung.SpayConfig
import ru.ralveno.mobilepay.samsung.SpayHelper
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus

class GetSamsungPayStatusObservable(context: Context) : ObservableOnSubscribe<SamsungPayStatus> {

    private val samsungPay: SamsungPay

    init {
        val partnerInfo = PartnerInfo(SpayConfig.appId, Bundle().also {
            it.putString("issuerName", "ExampleIssuer")
            it.putString("PartnerServiceType", SpayConfig.serviceType)
        })
        samsungPay = SamsungPay(context, partnerInfo)
    }

    override fun subscribe(emitter: ObservableEmitter<SamsungPayStatus>) {
        try {
            samsungPay.getSamsungPayStatus(object : StatusListener {
                override fun onSuccess(i: Int, bundle: Bundle) {
                    Log.d("SpayHelper", "onSuccess callback is called, i=" + i + ",bundle:" + bundle)
                    // Codes 0, 1 and 2 map to their own states; any other code, for example 5,
                    // falls back to SPAY_NOT_SUPPORTED instead of failing.
                    when (i) {
                        0 -> {
                            //Status code 0: SPAY_NOT_SUPPORTED, The device do not support Samsung Pay.
                            emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_NOT_SUPPORTED, null, bundle))
                            emitter.onComplete()
                        }
                        1 -> {
                            //Status code 1: SPAY_NOT_READY,
                            //The device supports Samsung Pay but user cannot proceed with Samsung Pay in current state.
                            emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_NOT_READY, null, bundle))
                            emitter.onComplete()
                        }
                        2 -> {
                            //Status code 2: SPAY_READY, The device is ready for Samsung Pay.
                            emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_READY, null, bundle))
                            emitter.onComplete()
                        }
                        else -> {
                            emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_NOT_SUPPORTED, null, bundle))
                            emitter.onComplete()
                        }
                    }

                }

                override fun onFail(i: Int, bundle: Bundle) {
                    Log.d("SpayHelper", "onFail callback is called, i=$i,bundle:$bundle")
                    // The numeric code is passed through SpayHelper.getConstantName, and the
                    // result is kept as the status error text.
                    val errorMsg = SpayHelper.getConstantName(i)
                    emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_FAIL, errorMsg, bundle))
                    emitter.onComplete()
                }

            })
        } catch (e: Exception) {
            // A throw while starting the request becomes an SPAY_FAIL item with no error bundle,
            // so errorReason on it reads 0.
            emitter.onNext(SamsungPayStatus(SamsungPayState.SPAY_FAIL, e.message, null))
            emitter.onComplete()
        }

        // onDispose is empty, so disposing only marks the emitter disposed; RxJava then drops any
        // later callback emissions.
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() {
            }
        })

    }
}
