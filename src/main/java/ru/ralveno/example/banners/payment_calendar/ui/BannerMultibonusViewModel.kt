/*
 * Holds the multibonus banner state and handles its clicks. loadBanners reads the balance-hidden
 * flag and the banner, maps them into UI models and replaces the state. The adapter delegate from
 * createDelegatePair sends item clicks to openLoyalties and action clicks to openBanner.
 */
package ru.ralveno.example.banners.payment_calendar.ui

import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.banners.multibonus.ui.delegate.BannerMultibonusDelegate
import ru.ralveno.example.banners.payment_calendar.domain.BannerMultibonusInteractor
import ru.ralveno.example.banners.payment_calendar.ui.mapper.BannerMultibonusToBannerMultibonusUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.routing.Routing

class BannerMultibonusViewModel(
    private val bannerMultibonusInteractor: BannerMultibonusInteractor,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: BannerMultibonusToBannerMultibonusUIModelMapper,
    private val routing: Routing,
) : BaseStateViewModel<BannerMultibonusViewState>() {

    fun createDelegatePair() = BannerMultibonusDelegate.adapterEntry(
        onClick = {
            openLoyalties()
        },
        onActionClick = {
            openBanner(it)
        }
    )

    fun getAdapterViewType() = BannerMultibonusDelegate.BannerMultibonusAdapterType.viewTypeId

    fun loadBanners() {
        val isHidden = balanceVisibilityInteractor.isBalanceHidden()
        // A missing banner becomes an empty list, so the state then holds no UI models.
        val banners = listOfNotNull(bannerMultibonusInteractor.getMultibonusBanner())

        // Every banner is paired with the same flag, which is read once above.
        val uiModel = banners
            .map { mapper.map(it to isHidden) }

        // The new state is built without reading the previous one.
        reduceState { BannerMultibonusViewState(uiModel) }
    }

    fun openBanner(banner: DashboardBannerMultiBonus) {
        // A banner whose mb is null ignores the action click.
        banner.multiBonus.mb?.let {
            routing.openNovaFunction(it, banner.mainLabel, false)
        }

    }

    fun openLoyalties() {
        routing.routeToLoyalty(
            "MULTIBONUS",
            ScreenName.LOYALTIES_MAIN
        )
    }

}
