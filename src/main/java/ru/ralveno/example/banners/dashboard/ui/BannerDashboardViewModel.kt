/*
 * Drives the banner dashboard screen: it loads containers through the interactor, maps each one to
 * a UI item and publishes the list as view state, and sends banner clicks to navigation. A loading
 * error goes out as an error message effect and leaves the state unchanged. Each load's
 * subscription is handed to addToSubscription.
 */
package ru.ralveno.example.banners.dashboard.ui

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.example.banners.dashboard.domain.BannerDashboardInteractor
import ru.ralveno.example.banners.dashboard.ui.delegate.BannerDashboardDelegate
import ru.ralveno.example.banners.dashboard.ui.mapper.DashboardBannerContainerToBannerDashboardUIMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.navcontroller.NavController

class BannerDashboardViewModel(
    private val bannerDashboardInteractor: BannerDashboardInteractor,
    private val mapper: DashboardBannerContainerToBannerDashboardUIMapper,
    private val navController: NavController
) : BaseStateViewModel<BannerDashboardViewState>() {

    // Banner click opens the reference it points to, with the banner's parameters
    fun createDelegate() = BannerDashboardDelegate.creator { navigateToReference(it.referenceType, it.parameters) }

    /**
     * Each call starts a new subscription; on success the mapped items, in the containers' order,
     * are passed to reduceState.
     */
    fun loadBanners() {
        bannerDashboardInteractor
            .loadBanners()
            .subscribe({ banners ->
                reduceState {
                    BannerDashboardViewState(
                        items = banners.map { container ->
                            mapper.map(container)
                        }
                    )
                }
            }, {
                // Only the throwable's message is passed, and it may be null.
                mutableEffectState.value = ErrorMessageEffect(it.message)
            })
            .apply(::addToSubscription)
    }

    fun navigateToReference(referenceType: ReferenceType, parameters: List<Parameter>) {
        // The banner's parameters go with it (a catalogue page needs its item's key; without them it opened the main screen).
        navController.openReference(referenceType, parameters)
    }
}
