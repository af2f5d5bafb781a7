/*
 * Wraps the promo header click as a function value, passing the clicked promo product straight to
 * the view model's handlePromoAction.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.products.promo.PromoProductModel

internal class DividedProductsViewModelPromoHeaderClick(
    private val receiver: DividedProductsViewModel
) : (PromoProductModel) -> Unit {
    override fun invoke(
        promoProduct: PromoProductModel
    ) {
        receiver.handlePromoAction(promoProduct)
    }
}
