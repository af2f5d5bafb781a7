/*
 * Loads promo products through the interactor, maps each one to a view item and publishes the list
 * as the view state. Taps on a product open that product's action through the navigation
 * controller.
 */
package ru.ralveno.example.banners.promo.products.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.products.domain.PromoProductsViewInteractor
import ru.ralveno.example.banners.promo.products.ui.delegate.PromoProductsViewDelegate
import ru.ralveno.example.banners.promo.products.ui.mapper.PromoProductContainerToPromoViewMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController

class PromoProductViewModel(
        private val interactor: PromoProductsViewInteractor,
        private val navController: NavController,
        private val productMapper: PromoProductContainerToPromoViewMapper
) : BaseStateViewModel<PromoProductViewState>() {

    /**
     * Runs on the caller's thread, and an empty product list still produces a state with no items.
     */
    fun loadProducts() {
        val models = interactor.getProducts().map {
            productMapper.map(it)
        }

        reduceState {
            PromoProductViewState(models)
        }
    }

    /**
     * The delegate's click callback is routed to openProductAction, so each delegate it creates
     * navigates through this view model.
     */
    fun createProductsDelegate() =
            PromoProductsViewDelegate.creator {
                openProductAction(it)
            }

    /**
     * A null parameters list becomes empty, null entries are dropped, and null names or values
     * become empty strings. When the action type is null, nothing is opened.
     */
    fun openProductAction(promoProductModel: PromoProductModel) {
        val params = promoProductModel.action.parameters
                ?.mapNotNull {
                    it?.run {
                        Parameter(name ?: "", value ?: "")
                    }
                } ?: listOf()

        promoProductModel.action.type?.let { navController.openReference(it, params) }
    }
}
