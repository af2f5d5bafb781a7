/*
 * Drives the total-balance banner item. observeVisibility rebuilds the view state from the
 * dashboard banner on every visibility emission. The toggle click reads the current visibility
 * once and writes its inverse. The banner click loads settings through the base loading helper and
 * then routes to the settings screen. Both streams are registered with addToSubscription.
 */
package ru.ralveno.example.banners.total_balance.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import ru.ralveno.example.banners.total_balance.domain.BannerTotalBalanceInteractor
import ru.ralveno.example.banners.total_balance.ui.delegate.BannerTotalBalanceDelegate
import ru.ralveno.example.banners.total_balance.ui.mapper.TotalBalanceModelToBannerTotalBalanceUIModel
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.routing.Routing

class BannerTotalBalanceViewModel(
    private val bannerTotalBalanceInteractor: BannerTotalBalanceInteractor,
    private val mapper: TotalBalanceModelToBannerTotalBalanceUIModel,
    private val routing: Routing,
) : BaseStateViewModel<BannerTotalBalanceViewState>() {

    /**
     * Holds the in-flight toggle. While it is not disposed, further clicks are ignored.
     */
    private var visibilityDisposable: Disposable? = null

    fun getBannerTotalBalanceDelegate() =
        BannerTotalBalanceDelegate.register(::onBannerClick, ::onChangeVisibilityClick)

    fun getAdapterViewType(): Int {
        return BannerTotalBalanceDelegate.BannerTotalBalanceAdapterItem.getViewType()
    }

    fun observeVisibility() {
        // A missing banner yields an empty list state rather than no update. For example, an
        // emission of true with a banner present gives one item mapped from Pair(banner, false).
        var disposable = bannerTotalBalanceInteractor.observeTotalBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isVisible ->
                    val state = listOfNotNull(bannerTotalBalanceInteractor.getTotalBalanceBanner())
                        .map { mapper.map(Pair(it, !isVisible)) }
                    reduceState { BannerTotalBalanceViewState(state) }
                },
                {
                    // Do nothing
                }
            )
        addToSubscription(disposable)
    }

    /**
     * The string argument is unused, so every click triggers the same settings load.
     */
    fun onBannerClick(str: String) {
        subscribeLoadingSingleSource(
            bannerTotalBalanceInteractor.loadTotalBalance(),
            routing::totalBalanceSettings
        )
    }

    fun onChangeVisibilityClick() {
        // The completed toggle's disposable reports isDisposed as true, so the next click can
        // proceed once the previous write ends.
        if (visibilityDisposable?.isDisposed == false) {
            return
        }

        // firstOrError takes only the current value, so a single write of its inverse happens: if
        // the current value is true, false is written. An empty stream raises an error, which is
        // ignored.
        visibilityDisposable = bannerTotalBalanceInteractor.observeTotalBalance()
            .firstOrError()
            .flatMapCompletable { bannerTotalBalanceInteractor.setVisibility(!it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Do nothing
                },
                {
                    // Do nothing
                }
            )
            .also { addToSubscription(it) }
    }

}
