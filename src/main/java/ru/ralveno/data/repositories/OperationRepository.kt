package ru.ralveno.data.repositories

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

interface OperationRepository {

    val operationsStream: Observable<*>

    /**
     * obj may be null, but otpHeader and operationId are always required.
     */
    fun confirmOperation(
        otpHeader: String,
        operationId: String,
        obj: JsonObject?
    ): Observable<*>

    /**
     * isVirtual is a nullable Boolean, so it carries three states: true, false or absent.
     */
    fun createPaymentOperation(
        serviceId: String,
        templateId: String,
        isVirtual: Boolean?
    ): Single<*>

    fun loadServiceOperation(serviceId: String): Single<*>
}
