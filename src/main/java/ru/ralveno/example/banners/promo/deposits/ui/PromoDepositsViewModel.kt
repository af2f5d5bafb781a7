/*
 * Drives the promo deposits screen: loadPromoProducts pulls deposit models from the interactor,
 * maps them to view items and publishes them as state, while taps on items go through the view
 * delegate to navigateToAction, which opens the product's action reference.
 */
package ru.ralveno.example.banners.promo.deposits.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.deposits.domain.PromoDepositsInteractor
import ru.ralveno.example.banners.promo.deposits.ui.delegate.PromoDepositsViewDelegate
import ru.ralveno.example.banners.promo.deposits.ui.mapper.PromoProductModelToPromoDepositsViewMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController

internal class PromoDepositsViewModel(
    private val interactor: PromoDepositsInteractor,
    private val mapper: PromoProductModelToPromoDepositsViewMapper,
    private val navController: NavController,
) : BaseStateViewModel<PromoDepositsViewState>() {

    fun viewDelegate() = PromoDepositsViewDelegate.creator { promoProductModel ->
        navigateToAction(promoProductModel)
    }

    fun loadPromoProducts() {
        // An empty interactor result still publishes a state, holding an empty list.
        val promoProducts = interactor.getDeposits()
            .map(mapper::map)

        reduceState { PromoDepositsViewState(promoProducts) }
    }

    fun navigateToAction(promoProductModel: PromoProductModel) {
        // Null parameter entries are skipped
        val referenceParams = promoProductModel.action.parameters
            ?.mapNotNull { parameter -> parameter?.let { Parameter(it.name.orEmpty(), it.value.orEmpty()) } }
            .orEmpty()
        val referenceType = promoProductModel.action.type
        // Without an action type there is nothing to open, so the tap is ignored; null names or
        // values in parameters become empty strings.
        if (referenceType != null) {
            navController.openReference(referenceType, referenceParams)
        }
    }
}
