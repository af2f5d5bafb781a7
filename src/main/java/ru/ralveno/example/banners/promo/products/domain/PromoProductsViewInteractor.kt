/*
 * Supplies the list of promo products shown by the products screen.
 */
package ru.ralveno.example.banners.promo.products.domain

import ru.ralveno.data.models.products.promo.PromoProductModel

interface PromoProductsViewInteractor {

    fun getProducts(): List<PromoProductModel>
}
