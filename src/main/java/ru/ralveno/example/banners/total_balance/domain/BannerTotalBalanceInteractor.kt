/*
 * Declares what the total-balance banner needs from the domain layer: changing and observing
 * balance visibility, loading settings, and reading a banner config that may be absent.
 */
package ru.ralveno.example.banners.total_balance.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.config.DashboardBannerTotalBalance
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel

interface BannerTotalBalanceInteractor {

    fun setVisibility(isVisible: Boolean): Completable

    fun observeTotalBalance(): Observable<Boolean>

    fun loadTotalBalance(): Single<TotalBalanceSettingsResponseModel>

    fun getTotalBalanceBanner(): DashboardBannerTotalBalance?
}
