/*
 * Serves partner categories, offers of one category and the details of one offer. All three are
 * filtered from a single partners response, which is cached under one fixed key for five minutes.
 * Each query goes through getOffersOfPartners, which reads the cache on the io scheduler, fetches
 * from the API on a miss and stores the result. The filtering then runs on the computation
 * scheduler. Passing dropCache removes the cached entry first, which forces a new fetch.
 */
package ru.ralveno.partners.data.repositories

import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.Duration
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.Optional
import ru.ralveno.partners.data.api.PartnersApiService
import ru.ralveno.partners.data.models.OfferCategoryResponse
import ru.ralveno.partners.data.models.OfferOfPartnerResponseModel
import ru.ralveno.partners.data.models.OfferResponse
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel
import ru.ralveno.partners.domain.repositories.PartnersRepository

/**
 * Обертывает использование [Cache] и [PartnersApiService]
 */
class AppPartnersRepository(
  private val api: PartnersApiService,
  private val cache: Cache
) : PartnersRepository {

  /**
   * The same key is used by remove, get and put, so all three act on one cache entry.
   */
  private val cacheKey = "offersOfPartnersCacheData"

  override fun getPartnerCategories(): Single<List<OfferCategoryResponse>> =
    getOffersOfPartners()
      .map {
        // A null categories list gives an empty list, not an error.
        it.categories.orEmpty()
      }

  override fun getOffersByCategory(categoryId: Int): Single<OfferResponse> =
    getOffersOfPartners()
      .observeOn(Schedulers.computation())
      .map { offersResponse: OffersOfPartnersResponseModel ->
        offersResponse.offers?.firstOrNull { it.categoryId == categoryId }
          ?: throw Exception("Offers by category (id=$categoryId) not found")
      }

  override fun getOfferInfo(offerId: String): Single<OfferOfPartnerResponseModel> =
    getOffersOfPartners()
      .observeOn(Schedulers.computation())
      .map { offersResponse: OffersOfPartnersResponseModel ->

        var offer: OfferOfPartnerResponseModel? = null

        val offersOfPartners = offersResponse.offers

        if (offersOfPartners != null) {

          // If several offer groups contain the uid, only the first one is used.
          val findOffer = offersOfPartners.firstOrNull { offer -> offer.data.any { offerDataResponse -> offerDataResponse.uid == offerId } }

          if (findOffer != null) {
            // The group's category must also be present, or offer stays null and the lookup fails
            // below.
            val category = offersResponse.categories?.firstOrNull { offerCategoryResponse -> offerCategoryResponse.categoryId == findOffer.categoryId}

            if (category != null) {
              // first cannot throw here, because findOffer was picked for holding an entry with
              // this uid.
              val offerData = findOffer.data.first { offerData -> offerData.uid == offerId }
              offer = OfferOfPartnerResponseModel(category = category, offer = offerData)
            }

          }

        }

        // A missing offers list, an unknown uid or a missing category all end here as an error.
        offer ?: throw Exception("Offer (id=$offerId) not found")
      }

  override fun getOffersOfPartners(
    dropCache: Boolean
  ): Single<OffersOfPartnersResponseModel> {

    // The removal happens as soon as the method is called, before anything subscribes.
    if (dropCache) cache.remove(cacheKey)

    return Single.fromCallable {
      // RxJava 2 fromCallable rejects null, so the value is wrapped. The as? cast also makes a
      // missing or wrongly typed entry count as a miss.
      Optional(cache.get(cacheKey) as? OffersOfPartnersResponseModel)
    }
      .flatMap {
        if (it.isPresent()) Single.just(it.get())
        else api
          .fetchPartners()
          .observeOn(Schedulers.computation())
          .flatMap { result ->
            cache.put(
              cacheKey,
              result,
              Duration(5, TimeUnit.MINUTES)
            )
            // The fetched value is passed on after caching. A failed fetch stores nothing.
            Single.just(result)
          }
      }
      .subscribeOn(Schedulers.io())
  }
}
