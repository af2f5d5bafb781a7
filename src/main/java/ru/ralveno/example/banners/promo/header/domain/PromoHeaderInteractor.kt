/*
 * Contract for synchronously producing the list of promo header models.
 */
package ru.ralveno.example.banners.promo.header.domain

interface PromoHeaderInteractor {
    fun loadHeaders(): List<PromoHeaderModel>
}
