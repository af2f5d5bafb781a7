/*
 * Declares the domain contract for loading dashboard banners as one RxJava Single.
 */
package ru.ralveno.example.banners.dashboard.domain

import io.reactivex.Single
import ru.ralveno.data.model.DashboardBannerContainer

interface BannerDashboardInteractor {
    fun loadBanners(): Single<List<DashboardBannerContainer>>
}
