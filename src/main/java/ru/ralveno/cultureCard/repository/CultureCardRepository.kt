/*
 * Declares the culture card data operations as RxJava Singles, each emitting either one result or
 * an error. Callers can therefore pick schedulers and chain calls themselves. The interface fixes
 * no caching, threading or call order, which are left to implementations.
 */
package ru.ralveno.cultureCard.repository

import com.google.gson.JsonObject

import io.reactivex.Single
import okhttp3.ResponseBody

import ru.ralveno.cultureCard.models.CardConsent
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.OrderCardResponse
import ru.ralveno.cultureCard.models.UnsignedDocument
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.data.models.config.CultureCardConfigModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentResponse

/**
 * Each call yields the model its service returns.
 */
interface CultureCardRepository {

    fun sendUnsignedDocuments(model: UnsignedDocumentsRequestModel): Single<UnsignedDocument>

    fun getCardStatus(): Single<OrderCardResponse>

    fun getCardDetails(): Single<CultureCardApplicationModel>

    fun getCardBalance(): Single<DocumentResponse>

    fun uploadPhoto(photo: JsonObject): Single<ResponseBody>

    fun getCardTariffs(): Single<PassModel>

    /**
     * Implementations may serve this from a cache, so repeated subscriptions need not reach the
     * network.
     */
    fun getPromoConfig(): Single<CultureCardConfigModel>

    fun getCardOrders(): Single<CardConsent>

    /**
     * otpHeader is nullable, so callers may pass null for it.
     */
    fun orderCard(otpHeader: String?, orderCardModel: OrderCardModel): Single<OrderCardResponse>

}
