/*
 * Implements the culture card repository by passing each call straight to the API service. It adds
 * only scheduling and, for the promo config, caching. Some methods subscribe on the IO scheduler,
 * while the rest return the service's Single unchanged. The promo config goes through the cache
 * provider under one fixed key, so a fetched value is reused until its ten-minute lifetime ends.
 */
package ru.ralveno.cultureCard.repository

import com.google.gson.JsonObject

import io.reactivex.Single
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

import kotlin.time.Duration.Companion.minutes

import ru.ralveno.cultureCard.api.CultureCardApiService
import ru.ralveno.cultureCard.models.CardConsent
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.OrderCardResponse
import ru.ralveno.cultureCard.models.UnsignedDocument
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.data.models.config.CultureCardConfigModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentResponse
import ru.ralveno.data.provider.CacheProvider

internal class AppCultureCardRepository(
    private val apiService: CultureCardApiService,
    private val cache: CacheProvider<*>,
) : CultureCardRepository {

    override fun sendUnsignedDocuments(model: UnsignedDocumentsRequestModel): Single<UnsignedDocument> =
        apiService.postUnsignedDocuments(model).subscribeOn(Schedulers.io())

    /**
     * Unlike sendUnsignedDocuments, this method adds no subscribeOn, so it runs on whatever
     * scheduler the caller or the service picks.
     */
    override fun getCardStatus(): Single<OrderCardResponse> = apiService.getCultureCard()


    override fun getCardDetails(): Single<CultureCardApplicationModel> = apiService.getDocShortInfo()

    override fun getCardBalance(): Single<DocumentResponse> = apiService.getDocumentSettings()
    override fun uploadPhoto(photo: JsonObject): Single<ResponseBody> = apiService.postPassInfo(photo)

    override fun getCardTariffs(): Single<PassModel> = apiService.getPassInfo()

    override fun getCardOrders(): Single<CardConsent> = apiService.getVtbConsent().subscribeOn(Schedulers.io())

    // Serves the promo config from the cache, otherwise loads it and caches it for 10 minutes
    override fun getPromoConfig(): Single<CultureCardConfigModel> {
        // defer moves the cache check to each subscription rather than to the getPromoConfig call,
        // so resubscribing after the entry expires triggers a fresh fetch.
        return Single.defer {
            // put runs only after a successful fetch, so a failed request leaves the cache empty
            // and the next subscription retries. The cast in the else branch relies on only a
            // CultureCardConfigModel being stored under this key.
            if (!cache.contains(CULTURE_CARD_CACHE)) {
                apiService.getCultureCardConfig()
                    .doOnSuccess { cache.put(CULTURE_CARD_CACHE, it, 10.minutes) }
            } else Single.just(cache.get(CULTURE_CARD_CACHE) as CultureCardConfigModel)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * otpHeader may be null and is passed to the service unchanged.
     */
    override fun orderCard(otpHeader: String?, orderCardModel: OrderCardModel): Single<OrderCardResponse> {
        return apiService.postOrderCard(otpHeader, orderCardModel)
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * This key is shared by the contains, put and get calls in getPromoConfig.
         */
        private const val CULTURE_CARD_CACHE = "culture_card_promo"
    }
}
