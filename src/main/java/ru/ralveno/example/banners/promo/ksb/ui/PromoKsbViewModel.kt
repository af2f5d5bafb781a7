/*
 * Holds the promo banner screen state. loadProducts pulls promo products through the interactor,
 * maps each to a view item and replaces the state with that list. Item clicks come back through
 * the delegate factory and become a NavController reference with name/value parameters.
 */
package ru.ralveno.example.banners.promo.ksb.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.banners.promo.ksb.domain.PromoKsbInteractor
import ru.ralveno.example.banners.promo.ksb.ui.delegate.PromoKsbViewDelegate
import ru.ralveno.example.banners.promo.ksb.ui.mapper.PromoProductModelToPromoKsbViewMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.navcontroller.NavController

class PromoKsbViewModel(
    private val interactor: PromoKsbInteractor,
    private val mapper: PromoProductModelToPromoKsbViewMapper,
    private val navController: NavController,
) : BaseStateViewModel<PromoKsbViewState>() {

    fun getDelegateFactory() = PromoKsbViewDelegate.creator { promoProductModel ->
        openProductAction(promoProductModel)
    }

    internal fun openProductAction(promoProductModel: PromoProductModel) {
        // Null parameter entries are dropped, and null names or values become empty strings. So
        // [null, {name=a, value=null}] yields one Parameter named a with an empty value.
        val params =
            promoProductModel.action.parameters?.mapNotNull {
                it?.let {
                    Parameter(name = it.name.orEmpty(), value = it.value.orEmpty())
                }
            } ?: emptyList()

        // The app navigates only when the action has a type; otherwise the click does nothing.
        promoProductModel.action.type?.let { reference ->
            navController.openReference(
                reference,
                parameters = params
            )
        }
    }

    fun loadProducts() {
        val products = interactor.loadPromoProducts().map { mapper.map(it) }
        reduceState {
            PromoKsbViewState(
                items = products,
            )
        }
    }
}
