package ru.ralveno.cultureCard.repository

import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.time.Duration.Companion.minutes

import ru.ralveno.cultureCard.api.CultureCardApiService
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.data.models.config.CultureCardConfigModel
import ru.ralveno.data.provider.CacheProvider

/**
 * getCardStatus, getCardDetails, getCardBalance, uploadPhoto and getCardTariffs add no
 * subscribeOn, so they run on the subscribing thread unless the service's Single already moves the
 * work elsewhere.
 */
internal class AppCultureCardRepository(
    private val apiService: CultureCardApiService,
    private val cache: CacheProvider<*>,
) : CultureCardRepository {

    override fun sendUnsignedDocuments(model: UnsignedDocumentsRequestModel): Single<Any> =
        apiService.postUnsignedDocuments(model).subscribeOn(Schedulers.io())

    override fun getCardStatus(): Single<Any> = apiService.getCultureCard()


    override fun getCardDetails(): Single<Any> = apiService.getDocShortInfo()

    override fun getCardBalance(): Single<Any> = apiService.getDocumentSettings()
    override fun uploadPhoto(photo: JsonObject): Single<Any> = apiService.postPassInfo(photo)

    override fun getCardTariffs(): Single<Any> = apiService.getPassInfo()

    override fun getCardOrders(): Single<Any> = apiService.getVtbConsent().subscribeOn(Schedulers.io())

    // Serves the promo config from the cache, otherwise loads it and caches it for 10 minutes
    override fun getPromoConfig(): Single<CultureCardConfigModel> {
        return Single.defer {
            // The cached value is cast back to CultureCardConfigModel, so nothing of another type
            // may be stored under this key.
            if (!cache.contains(CULTURE_CARD_CACHE)) {
                apiService.getCultureCardConfig()
                    .doOnSuccess { cache.put(CULTURE_CARD_CACHE, it, 10.minutes) }
            } else Single.just(cache.get(CULTURE_CARD_CACHE) as CultureCardConfigModel)
        }.subscribeOn(Schedulers.io())
    }

    override fun orderCard(otpHeader: String?, orderCardModel: OrderCardModel): Single<Any> {
        return apiService.postOrderCard(otpHeader, orderCardModel)
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * Changing this key leaves entries cached under the old one unread until they expire.
         */
        private const val CULTURE_CARD_CACHE = "culture_card_promo"
    }
}
