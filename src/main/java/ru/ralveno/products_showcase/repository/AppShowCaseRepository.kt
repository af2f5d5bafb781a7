/*
 * Fetches catalogue, referral and catalogue item data from the API services and keeps the full
 * catalogue in a cache under one fixed key for ten minutes. fetchCatalogueResponse serves the
 * cached catalogue when present and not forced, starting a background refresh once it is older
 * than ten minutes. A synchronized companion factory hands out one shared repository.
 */
package ru.ralveno.products_showcase.repository

import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.Duration
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.products_showcase.api.CatalogueApiService
import ru.ralveno.products_showcase.api.ReferalApiService

open class AppShowCaseRepository(
    private val catalogueApiService: CatalogueApiService,
    private val referalApiService: ReferalApiService,
    private val cache: Cache
) : ShowCaseRepository, KoinComponent {

    /**
     * Runs on the IO scheduler and delivers on the Android main thread; the group and item fetches
     * set no schedulers.
     */
    override fun fetchCatalogue() = catalogueApiService.getCatalogueV2(emptyMap())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun fetchCatalogueGroup(groupKey: String) =
        catalogueApiService.getCatalogueGroup(groupKey)

    override fun fetchSelfEmployed() = referalApiService.getReferalData()
        .subscribeOn(Schedulers.io()).cast(Any::class.java)

    override fun fetchCatalogueItem(itemKey: String): Single<CatalogueItem> {
        // Only the first item of the first group is used, so a response without groups or items
        // fails the Single with NoSuchElementException. The item gets the response's
        // inaccessibility message only when it is non-null, and always gets the first group's key.
        return catalogueApiService.getCatalogueDetail(itemKey).flatMap { catalog ->
            val item = catalog.groups.first().items.first()
            catalog.inaccessibilityMessage?.let {
                item.inaccessibilityMessage = it
            }
            item.groupKey = catalog.groups.first().key

            Single.just(item)
        }
    }

    override fun fetchCatalogueResponse(
        force: Boolean,
        mobilePayEnabled: Boolean,
        walletStatus: String?,
    ): Single<CatalogueResponse> {
        val duration = Duration(10, TimeUnit.MINUTES)
        val queries = mutableMapOf<String, String>()
        queries["mobilePayEnabled"] = mobilePayEnabled.toString()
        if (!walletStatus.isNullOrBlank()) {
            queries["walletStatus"] = walletStatus
        }


        // The cache check and the read below happen when this method is called, not on
        // subscription. The cached value is reused whatever query values this call carries, since
        // the key does not depend on them.
        return if (cache.get(CACHE_KEY) == null || force) {
            catalogueApiService.getCatalogueV2(queries)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    cache.put(CACHE_KEY, it, duration)
                    Single.just(it)
                }
        } else {
            // A stale catalogue is refreshed in the background while the cached one is returned
            if (cache.getSavedTime(CACHE_KEY) + duration.toMillis() < System.currentTimeMillis()) {
                catalogueApiService.getCatalogueV2(queries)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        cache.put(CACHE_KEY, it, duration)
                    }, {
                        // The cached catalogue stays in use when the refresh fails.
                    })
            }

            Single.just(cache.get(CACHE_KEY) as CatalogueResponse)
        }
    }

    companion object {
        private const val CACHE_KEY = "show_case_catalogue"

        private var instance: ShowCaseRepository? = null

        /**
         * Later calls ignore their arguments and return the instance built by the first call.
         */
        @Synchronized
        fun getInstance(
            apiService: CatalogueApiService,
            referalApiService: ReferalApiService,
            cache: Cache
        ): ShowCaseRepository {
            if (instance == null) {
                instance = AppShowCaseRepository(apiService, referalApiService, cache)
            }
            return instance as ShowCaseRepository
        }
    }

}
