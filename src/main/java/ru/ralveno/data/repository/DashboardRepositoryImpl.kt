/*
 * Loads dashboard banners and submits an application source through ProductsApiService.
 */
package ru.ralveno.data.repository

import ru.ralveno.data.model.BannerDashboardResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.api.ProductsApiService
import unnamed.DashboardRepository

class DashboardRepositoryImpl(
  private val productsApiService: ProductsApiService
) : DashboardRepository {

  /**
   * Runs the request on the io scheduler and delivers the result on the Android main thread.
   */
  override fun loadDashboard(): Single<BannerDashboardResponse> {
    return productsApiService.fetchBanner()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Unlike loadDashboard, this Completable gets no scheduler setup, so it runs on whichever thread
   * subscribes; a null source is passed on as is.
   */
  override fun submitSource(applicationId: String, source: String?): Completable =
    productsApiService.hideOrderApplication(applicationId, source)
}
