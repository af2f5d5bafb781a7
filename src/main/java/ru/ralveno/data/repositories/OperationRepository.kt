package ru.ralveno.data.repositories

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation

interface OperationRepository {

    fun getOperationsStream(): Observable<Boolean>

    /**
     * otpHeader is null until the SMS code is asked for; obj is the request body.
     */
    fun confirmOperation(
        otpHeader: String?,
        operationId: String?,
        obj: JsonObject
    ): Observable<Operation>

    /**
     * isVirtual is a nullable Boolean, so it carries three states: true, false or absent.
     */
    fun createPaymentOperation(
        serviceId: String?,
        templateId: String?,
        isVirtual: Boolean?
    ): Single<Operation>

    fun loadServiceOperation(serviceId: String?): Single<Operation>
}
