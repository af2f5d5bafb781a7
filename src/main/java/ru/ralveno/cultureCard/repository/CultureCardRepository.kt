package ru.ralveno.cultureCard.repository

import com.google.gson.JsonObject

import io.reactivex.Single

import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.data.models.config.CultureCardConfigModel

/**
 * Most calls yield Single<Any>, so callers must cast the payload themselves. Only getPromoConfig
 * returns a typed model.
 */
interface CultureCardRepository {

    fun sendUnsignedDocuments(model: UnsignedDocumentsRequestModel): Single<Any>

    fun getCardStatus(): Single<Any>

    fun getCardDetails(): Single<Any>

    fun getCardBalance(): Single<Any>

    fun uploadPhoto(photo: JsonObject): Single<Any>

    fun getCardTariffs(): Single<Any>

    fun getPromoConfig(): Single<CultureCardConfigModel>

    fun getCardOrders(): Single<Any>

    fun orderCard(otpHeader: String?, orderCardModel: OrderCardModel): Single<Any>

}
