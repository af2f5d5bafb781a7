/*
 * Holds the banner list state for the card banner widget: refreshBanners loads containers through
 * the interactor, maps each one to a UI model and publishes the list through reduceState. The
 * delegate factory wires a tap on an item to navigation, and a close tap to hiding the banner's
 * contract followed by a reload.
 */
package ru.ralveno.example.banners.card.ui

import android.view.ViewGroup
import ru.ralveno.example.banners.card.domain.BannerCardInteractor
import ru.ralveno.example.banners.card.ui.delegate.BannerCardDelegate
import ru.ralveno.example.banners.card.ui.delegate.BannerCardDelegate.BannerCardAdapterType
import ru.ralveno.example.banners.card.ui.mapper.CardBannerContainerToBannerCardUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter.BaseViewHolder

class BannerCardViewModel(
    private val interactor: BannerCardInteractor,
    private val navController: NavController,
    private val mapper: CardBannerContainerToBannerCardUIModelMapper
) : BaseStateViewModel<BannerCardShowData>() {

    fun getBannerCardDelegate(): Pair<Int, (ViewGroup) -> BaseViewHolder<*>> =
        BannerCardDelegate.createDelegateFactory(
            onClick = ::onItemClick,
            onCloseClick = ::onCloseClick
        )

    fun refreshBanners() {
        val banners = interactor.loadBanners()
        val mappedBanners = banners.map {
            mapper.map(it)
        }
        reduceState {
            BannerCardShowData(mappedBanners)
        }
    }

    /**
     * Invalidates the contract first and then reloads, so the published state is rebuilt after the
     * repository change.
     */
    fun onCloseClick(item: BannerCardAdapterType) {
        interactor.hideBanner(item.contractId)
        refreshBanners()
    }

    /**
     * The navigation target comes from the item's action type and parameters.
     */
    fun onItemClick(item: BannerCardAdapterType) {
        navController.openReference(item.action.type, item.action.parameters)
    }

}
