/*
 * Contract that supplies credit promo products for the promo credits view.
 */
package ru.ralveno.example.banners.promo.credits.domain

import ru.ralveno.data.models.products.promo.PromoProductModel

interface PromoCreditsViewInteractor {

    fun getPromoCredits(): List<PromoProductModel>
}
