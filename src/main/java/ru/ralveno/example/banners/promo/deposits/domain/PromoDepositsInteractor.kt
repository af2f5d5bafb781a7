/*
 * Defines the domain contract that supplies the promo deposit products to show.
 */
package ru.ralveno.example.banners.promo.deposits.domain

import ru.ralveno.data.models.products.promo.PromoProductModel

interface PromoDepositsInteractor {
    fun getDeposits(): List<PromoProductModel>
}
