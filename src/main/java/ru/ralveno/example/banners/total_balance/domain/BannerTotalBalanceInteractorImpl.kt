/*
 * Implements the interactor by handing visibility writes and the visibility stream straight to the
 * total-balance repository. The banner config comes from the contracts repository's dashboard
 * model, passed through the mapper. Only the settings load adds scheduling, while the other calls
 * keep whatever threading the repository provides.
 */
package ru.ralveno.example.banners.total_balance.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.config.DashboardBannerTotalBalance
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.example.banners.total_balance.domain.mapper.DashboardModelToTotalBalanceModelMapper

class BannerTotalBalanceInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val productsTotalBalanceRepository: TotalBalanceRepository,
    private val mapper: DashboardModelToTotalBalanceModelMapper,
) : BannerTotalBalanceInteractor {

    override fun setVisibility(isVisible: Boolean): Completable {
        return productsTotalBalanceRepository.updateBalanceVisibility(isVisible)
    }

    override fun observeTotalBalance(): Observable<Boolean> {
        return productsTotalBalanceRepository.observeWidgetsState()
    }

    override fun loadTotalBalance(): Single<TotalBalanceSettingsResponseModel> {
        // The repository call runs on Schedulers.io() and its result is delivered on the Android
        // main thread, so callers can subscribe and consume it from UI code.
        return productsTotalBalanceRepository.loadUserSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTotalBalanceBanner(): DashboardBannerTotalBalance? {
        // This is synchronous and returns null when the dashboard model or its total-balance
        // banner is missing.
        val dashboardModel = contractsRepository.getDashboardModel()
        return mapper.map(dashboardModel)
    }
}
