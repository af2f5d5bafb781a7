/*
 * Drives the Investments block: loadPromoProducts pulls products from the interactor, maps each
 * one to a view item and publishes them as PromoInvestViewState. The delegate built by
 * createDelegate routes taps back to openPromoProduct, which opens the product's action through
 * NavController.
 */
package ru.ralveno.example.banners.promo.investments.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.investments.domain.PromoInvestInteractor
import ru.ralveno.example.banners.promo.investments.ui.delegate.PromoInvestViewDelegate
import ru.ralveno.example.banners.promo.investments.ui.mapper.PromoProductModelToPromoInvestViewMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController

class PromoInvestViewModel(
    private val interactor: PromoInvestInteractor,
    private val mapper: PromoProductModelToPromoInvestViewMapper,
    private val navController: NavController
) : BaseStateViewModel<PromoInvestViewState>() {
    fun createDelegate() = PromoInvestViewDelegate.toTypeAndCreator { product -> openPromoProduct(product) }

    fun openPromoProduct(product: PromoProductModel) {
        // Null entries in the action's parameter list are dropped, null names or values become
        // empty strings, and a null list gives no parameters.
        val params = product.action.parameters
            ?.mapNotNull {
                when (it) {

                    null -> null
                    else -> Parameter(
                        it.name ?: "",
                        it.value ?: ""
                    )
                }
            } ?: emptyList()

        // With no action type nothing is opened, even when parameters were built.
        product.action.type?.let { type ->
            navController.openReference(
                type = type,
                parameters = params
            )
        }
    }

    fun loadPromoProducts() {
        val products = interactor.getInvestProducts()
        val items = products.map { product ->
            mapper.map(product)
        }
        reduceState {
            PromoInvestViewState(items)
        }
    }

}
