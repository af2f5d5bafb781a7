/*
 * Declares mobile-payment access: readiness and availability checks for Google Pay and Samsung
 * Pay, card status mapping, and token, payload and card binding flows, mostly as Observable<Any>.
 * addCardToPay needs an Activity and may return null. Results from the platform are handed back
 * through parsePayResult and onPayResult as Intent data.
 */
package ru.ralveno.data.repositories

import android.app.Activity
import android.content.Intent

import io.reactivex.Observable

import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel

interface MobilePaymentsRepository {

    fun initPay()

    fun setPayReady(ready: Boolean)

    fun isPayEnabled(): Boolean

    fun resetPay()

    fun startPayFlow()

    fun clearPayData()

    fun isGooglePayAvailable(): Boolean

    fun isSamsungPayAvailable(): Boolean

    fun observePayEvents(): Observable<Any>

    /**
     * force defaults to false, so a bare call is valid.
     */
    fun getMobilePayStatusObservable(force: Boolean = false): Observable<Any>

    fun isPayAvailable(): Boolean

    fun getSamsungPayState(): SamsungPayState?

    fun mapPayStatus(status: MobilePayServicesModel.Status): MobilePayServicesModel.Status

    /**
     * Returns a non-null status synchronously for the given card model.
     */
    fun getCardPayStatus(cardDbo2Model: CardDbo2Model): MobilePayServicesModel.Status

    fun getPayCardInfo(cardUID: String): Observable<Any>

    fun isPayInProgress(): Boolean

    fun getPayStatusCode(): Int?

    fun getPaymentToken(token: String, paymentSystem: String): Observable<TokenModel>

    fun getPaymentPayload(payload: String): Observable<Any>

    fun linkPayCard(cardUID: String, paymentSystem: String): Observable<Any>

    fun bindCard(token: String, cardModel: CardDbo2Model): Observable<Any>

    /**
     * The returned Observable is nullable, so callers must handle null before subscribing.
     */
    fun addCardToPay(activity: Activity, token: String, name: String, number: String, paymentSystem: String): Observable<Boolean>?

    fun parsePayResult(addResult: Intent): String?

    fun onPayResult(resultCode: Int, data: Intent?)

    fun unbindCard(cardUID: String): Observable<Any>

    /**
     * Takes a payload string and emits an Intent.
     */
    fun getMirPayIntent(payload: String): Observable<Intent>

    companion object
}
