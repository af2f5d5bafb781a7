/*
 * Holds the view state for the simple-auth banner list and handles taps on it. loadBanners fetches
 * at most one banner from the interactor, maps it to a UI model and publishes it as state.
 * getDelegate builds the view-holder factory, and a tap in that holder refreshes the token and
 * then opens simple auth.
 */
package ru.ralveno.example.banners.simple_auth.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.example.banners.simple_auth.domain.BannerSimpleAuthInteractor
import ru.ralveno.example.banners.simple_auth.ui.delegate.BannerSimpleAuthDelegate
import ru.ralveno.example.banners.simple_auth.ui.mapper.BannerSimpleAuthToBannerSimpleAuthUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.routing.Routing

class BannerSimpleAuthViewModel(
    private val bannerSimpleAuthInteractor: BannerSimpleAuthInteractor,
    private val mapper: BannerSimpleAuthToBannerSimpleAuthUIModelMapper,
    private val userRepository: UserRepository,
    private val routing: Routing
) : BaseStateViewModel<BannerSimpleAuthViewState>() {

    private fun subscribeToRefresh() {
        // The token refresh runs on the io scheduler, and navigation happens on the main thread
        // only after it succeeds; errors are swallowed, so a failed refresh leaves the user where
        // they are.
        val disposable = userRepository.refreshToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { routing.openSimpleAuth() },
                {}
            )
        // The disposable is handed to the base class's subscription.
        addToSubscription(disposable)
    }

    /**
     * The clicked banner is ignored; every click starts the same refresh.
     */
    fun getDelegate() = BannerSimpleAuthDelegate.holderFactory {
        subscribeToRefresh()
    }

    fun loadBanners() {
        // listOfNotNull yields an empty list when there is no banner, so the state then holds no
        // items.
        val banners = listOfNotNull(
            bannerSimpleAuthInteractor.getBanner()
        ).map { mapper.map(it) }

        reduceState { BannerSimpleAuthViewState(banners) }
    }
}
