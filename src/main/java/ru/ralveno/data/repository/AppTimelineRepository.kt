/*
 * Builds and caches timeline, PFM and merchant-search requests, and saves report PDFs, sending
 * each call to TimelineApiService. getTimeline and getPfmInfo turn their optional arguments into
 * an ordered query map that leaves out blank or empty values. They build a cache key from every
 * argument except refreshCache and keep each response in the shared Cache for two minutes;
 * searchTimeline keeps merchant results for five. Most calls subscribe on the io scheduler and
 * deliver on the Android main thread, but getReceipt never switches to the main thread.
 */
package ru.ralveno.data.repository

import android.content.Context
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.api.TimelineApiService
import ru.ralveno.data.models.TimelineEventDetailModel
import ru.ralveno.data.models.TimelineMerchantSearchResponse
import ru.ralveno.data.models.timeline.BannerType
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.TimelineEventResponseModel
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.Types

class AppTimelineRepository(
  private val cache: Cache,
  private val apiService: TimelineApiService,
) : TimelineRepository, KoinComponent {

  /**
   * Resolved through Koin on first access; only getReport uses it, to find the external cache
   * directory.
   */
  private val context: Context by inject()

  override fun getTimeline(
    sessionId: String,
    dateFrom: String,
    dateTo: String,
    currentPage: Int,
    count: Int,
    searchQuery: String?,
    filter: Filter?,
    types: Types?,
    amountFrom: String?,
    amountTo: String?,
    operationType: String?,
    agreeId: String?,
    cardUId: String?,
    isEnergy: Boolean,
    isLpOborot: Boolean?,
    offline: Boolean?,
    refreshCache: Boolean
  ): Single<TimelineEventResponseModel> {
    // Joins every argument except refreshCache with no separators, and null values appear as the
    // text null. For example, currentPage 5, count 20 and no searchQuery put ...520null... into
    // the key. A refreshed call therefore reads and writes the same entry as a normal one.
    val cacheKey =
      "$sessionId$dateFrom$dateTo$currentPage$count$searchQuery$filter$types$amountFrom$amountTo$operationType$agreeId$cardUId$isEnergy$isLpOborot$offline"

    // Removing the entry first forces the miss branch below, so a fresh response replaces the
    // cached one.
    if (refreshCache) {
      cache.remove(cacheKey)
    }
    // The cache is checked when getTimeline is called, not when the Single is subscribed, so on a
    // hit the returned Single holds the model found at call time.
    return (if (cache.get(cacheKey) == null) {
      // Insertion order is kept, so parameters reach fetchTimeline in the order they are added
      // here.
      val queryHashMap = LinkedHashMap<String, String>()
        dateFrom?.takeIf { it.isNotBlank() }?.let { dateFromValue ->
          queryHashMap.put("dateFrom", dateFromValue)
        }
      queryHashMap.put("dateTo", dateTo)
      queryHashMap.put("sessionId", sessionId)
      searchQuery?.takeIf { it.isNotBlank() }?.let { query ->
        queryHashMap.put("query", query)
      }
      queryHashMap.put("count", count.toString())
      queryHashMap.put("page", currentPage.toString())
      // The card takes precedence over the agreement
      if (!cardUId.isNullOrBlank()) {
        // When cardUId and agreeId are both null or blank, neither key is added.
        queryHashMap.put("cardUid", cardUId)
      } else if (!agreeId.isNullOrBlank()) {
        queryHashMap.put("agreeId", agreeId)
      }
      // Filter and Types are sent as their toString() form, and only when isEmpty() is false.
      filter?.takeIf { !it.isEmpty() }?.let { filterValue ->
        queryHashMap.put("filter", filterValue.toString())
      }
      types?.takeIf { !it.isEmpty() }?.let { typesValue ->
        queryHashMap.put("types", typesValue.toString())
      }
      amountFrom?.takeIf { it.isNotBlank() }?.let { amountFromValue ->
        queryHashMap.put("amountFrom", amountFromValue)
      }
      amountTo?.takeIf { it.isNotBlank() }?.let { amountToValue ->
        queryHashMap.put("amountTo", amountToValue)
      }
      // The energy tariff is sent only as 1; false leaves the key out rather than sending 0.
      if (isEnergy) queryHashMap.put("tariffEnergy", "1")
      isLpOborot?.let {
        // Here the key is IsLpOborot with 1 or 0, while getPfmInfo sends isLpOborot as true or
        // false.
        queryHashMap.put("IsLpOborot", if (it) "1" else "0")
      }
      offline?.let {
        // Sent as true or false whenever offline is non-null.
        queryHashMap.put("offline", offline.toString())
      }
      operationType?.let {
        // Any non-null operationType is sent, including an empty one, while getPfmInfo skips blank
        // values.
        queryHashMap.put("operationType", operationType)
      }
      // The model is cached only after a successful response; an error passes through and leaves
      // the cache untouched.
      apiService.fetchTimeline(queryHashMap.toMap())
        .map { TimelineEventResponseModel(it).also { model ->
          cache.put(cacheKey, model, Duration(2, TimeUnit.MINUTES))
        } }
    } else {
      // Wraps the cached model directly, so no request is made.
      Single.just(cache.get(cacheKey) as TimelineEventResponseModel)
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Caches merchant results for five minutes under the raw searchKey itself, in the same Cache as
   * the timeline entries. A hit returns Single.just without the scheduler calls, so it emits on
   * the subscribing thread.
   */
  override fun searchTimeline(searchKey: String): Single<TimelineMerchantSearchResponse> {
    if (cache.get(searchKey) != null) {
      return Single.just(cache.get(searchKey) as TimelineMerchantSearchResponse)
    }
    return apiService.searchMerchants(searchKey)
      .map { merchantsSearchResponse ->
        cache.put(searchKey, merchantsSearchResponse, Duration(5, TimeUnit.MINUTES))
        merchantsSearchResponse
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Downloads a report and returns the absolute path of the saved file, externalCacheDir/<id>.pdf.
   * An exception inside map, such as a null externalCacheDir or a write failure, reaches the
   * subscriber as an error.
   */
  override fun getReport(
    id: String,
    receiptType: String
  ): Single<String> {
    val queryHashMap = LinkedHashMap<String, String>()
    queryHashMap.put("id", id)
    // A blank receiptType is left out; id is always sent.
    receiptType.takeIf { it.isNotBlank() }?.let { queryHashMap.put("receiptType", it) }
    return apiService.fetchDetailReport(queryHashMap)
      .map { responseBody ->
        val path =
          "${context.externalCacheDir!!.absolutePath}${File.separator}${id}.pdf"
        val file =
          File(path).run {
            // Whether or not delete succeeds, the result points at the same path, and
            // FileOutputStream then creates the file or truncates what remains.
            if (delete()) File(path) else this
          }
        // use closes the stream even if copying throws.
        FileOutputStream(file).use { out ->
          responseBody.byteStream().copyTo(out)
        }
        path
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Builds the same query as getReport but returns the parsed detail model. It sets only
   * subscribeOn, so results are not moved to the main thread.
   */
  override fun getReceipt(id: String, receiptType: String): Single<TimelineEventDetailModel> {
    val queryHashMap = LinkedHashMap<String, String>()
    queryHashMap.put("id", id)
    receiptType.takeIf { it.isNotBlank() }?.let { queryHashMap.put("receiptType", it) }
    return apiService.fetchEventDetail(queryHashMap)
      .subscribeOn(Schedulers.io())
  }

  override fun clearCache() {
    // Removes only the entry under this fixed key; timeline, PFM and search entries stay until
    // they expire or are refreshed.
    cache.remove("last_online_operations")
  }

  /**
   * Works like getTimeline, with categoryId added and no sessionId or offline. The cache key
   * covers every argument except refreshCache, and the entry lasts two minutes.
   */
  override fun getPfmInfo(
    dateFrom: String,
    dateTo: String,
    agreeId: String?,
    count: Int,
    currentPage: Int,
    categoryId: String?,
    operationType: String?,
    filter: Filter?,
    amountFrom: String?,
    amountTo: String?,
    searchQuery: String?,
    types: Types?,
    isEnergy: Boolean,
    cardUId: String?,
    refreshCache: Boolean,
    isLpOborot: Boolean?,
  ): Single<TimelinePfmInfoResponseModel> {
    // isLpOborot is part of this key, so requests that differ only in it use separate entries.
    val cacheKey =
      "$dateFrom$dateTo$agreeId$count$operationType$filter$amountFrom$amountTo$searchQuery$types$isEnergy$cardUId$categoryId$currentPage$isLpOborot"
    if (refreshCache) {
      cache.remove(cacheKey)
    }
    return (if (cache.get(cacheKey) == null) {
      val queryHashMap = LinkedHashMap<String, String?>()
      dateFrom?.takeIf { it.isNotBlank() }?.let { dateFromValue ->
        queryHashMap.put("dateFrom", dateFromValue)
      }
      queryHashMap.put("dateTo", dateTo)
      searchQuery?.takeIf { it.isNotBlank() }?.let { queryValue ->
        queryHashMap.put("query", queryValue)
      }
      categoryId?.takeIf { it.isNotBlank() }?.let { categoryIdValue ->
        queryHashMap.put("categoryId", categoryIdValue)
      }
      queryHashMap.put("count", count.toString())
      queryHashMap.put("page", currentPage.toString())
      // The card takes precedence over the agreement
      if (!cardUId.isNullOrBlank()) {
        queryHashMap.put("cardUid", cardUId)
      } else if (!agreeId.isNullOrBlank()) {
        queryHashMap.put("agreeId", agreeId)
      }
      filter?.takeIf { !it.isEmpty() }?.let { filterValue ->
        queryHashMap.put("filter", filterValue.toString())
      }
      types?.takeIf { !it.isEmpty() }?.let { typesValue ->
        queryHashMap.put("types", typesValue.toString())
      }
      amountFrom?.takeIf { it.isNotBlank() }?.let { amountFromValue ->
        queryHashMap.put("amountFrom", amountFromValue)
      }
      amountTo?.takeIf { it.isNotBlank() }?.let { amountToValue ->
        queryHashMap.put("amountTo", amountToValue)
      }
      operationType?.takeIf { it.isNotBlank() }?.let { operationTypeValue ->
        queryHashMap.put("operationType", operationTypeValue)
      }
      if (isEnergy) queryHashMap.put("tariffEnergy", "1")
      isLpOborot?.let {
        queryHashMap.put("isLpOborot", isLpOborot.toString())
      }
      apiService.fetchPfmInfo(queryHashMap.toMap())
        .map { TimelinePfmInfoResponseModel(it).also { model ->
          cache.put(cacheKey, model, Duration(2, TimeUnit.MINUTES))
        } }
      } else {
        Single.just(cache.get(cacheKey) as TimelinePfmInfoResponseModel)
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  override fun dismissBanner(bannerType: BannerType): Completable {
    // Sends only the banner's type value to the API.
    return apiService.enterBanner(bannerType.type)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  companion object
}
