/*
 * Wraps the operation service API for payment operations: requests run on the io scheduler and
 * results reach the Android main thread. Creating and loading an operation both post a JSON body
 * to createOperation and map the reply with Operation.fromJson. Confirming an operation posts an
 * update and signals through a subject that getOperationsStream exposes.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.ralveno.api.OperationServiceApi
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

open class AppOperationRepository(
    context: Context,
    private val operationServiceApi: OperationServiceApi
) : AppBaseRepository(context), OperationRepository {
    /**
     * A PublishSubject replays nothing, so a stream subscriber only sees confirmations made after
     * it subscribed.
     */
    private val operationSubject= PublishSubject.create<Boolean>()
    private var parameters: List<PaymentParameter<*>>? = null
    private var addressBookMask: String = ""

    override fun getOperationsStream(): Observable<Boolean> {
        return operationSubject.hide()
    }

    override fun createPaymentOperation(
        serviceId: String?,
        templateId: String?,
        isVirtual: Boolean?
    ): Single<Operation> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("serviceId", serviceId)
        jsonObject.addProperty("templateId", templateId)
        // Only "virtual" is skipped when null; both ids are always added.
        isVirtual?.let { jsonObject.addProperty("virtual", it) }
        return operationServiceApi.createOperation(jsonObject)
            .map { Operation.fromJson(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun confirmOperation(
        otpHeader: String?,
        operationId: String?,
        obj: JsonObject
    ): Observable<Operation> {
        // The doOnNext is upstream of observeOn, so the stream gets true on the io thread for each
        // update, before the caller receives that update.
        return operationServiceApi.updateOperation(otpHeader, operationId, obj)
            .doOnNext { operationSubject.onNext(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadServiceOperation(serviceId: String?): Single<Operation> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("serviceId", serviceId)
        return operationServiceApi.createOperation(jsonObject)
            .map { Operation.fromJson(it) }
            .doOnSuccess { operation ->
                addressBookMask = operation.getParameters().firstOrNull(){
                    // Picks the first parameter with an ADDRESS_BOOK input method; if none matches
                    // or its mask is null, addressBookMask becomes an empty string.
                    it.hasInputMethod(InputMethodValue.ADDRESS_BOOK)
                }?.mask?.toString() ?: ""
                parameters = null
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
