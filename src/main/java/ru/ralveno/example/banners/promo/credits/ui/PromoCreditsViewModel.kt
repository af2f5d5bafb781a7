/*
 * Holds the promo credits screen state. loadPromos fetches credit promos through the interactor,
 * turns each one into a view item and publishes the list as the new state. Row clicks come back
 * from the adapter delegate built by createDelegatePair and go to handleProductAction, which opens
 * the promo's action reference through the nav controller.
 */
package ru.ralveno.example.banners.promo.credits.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.credits.domain.PromoCreditsViewInteractor
import ru.ralveno.example.banners.promo.credits.ui.delegate.PromoCreditsViewDelegate
import ru.ralveno.example.banners.promo.credits.ui.mapper.PromoCreditsModelToPromoViewMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController

internal class PromoCreditsViewModel(
    private val interactor: PromoCreditsViewInteractor,
    private val navController: NavController,
    private val productMapper: PromoCreditsModelToPromoViewMapper,
) : BaseStateViewModel<PromoCreditsViewState>() {

    fun createDelegatePair() = PromoCreditsViewDelegate.createFactoryPair(onClick = ::handleProductAction)

    internal fun handleProductAction(promoProductModel: PromoProductModel) {
        // Null entries in the action parameters are dropped, and a null name or value becomes an
        // empty string. A null parameter list gives an empty list.
        val parameters = promoProductModel.action.parameters?.mapNotNull {
            it?.let { Parameter(it.name.orEmpty(), it.value.orEmpty()) }
        }.orEmpty()
        // If the action has no type, the click opens nothing.
        promoProductModel.action.type?.let { navController.openReference(it, parameters) }
    }

    internal fun loadPromos() {
        val list = interactor.getPromoCredits().map { productMapper.map(it) }
        reduceState { PromoCreditsViewState(list) }
    }

}
