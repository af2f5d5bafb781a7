package ru.ralveno.example.banners.promo.investments.domain

import ru.ralveno.data.models.products.promo.PromoProductModel

/**
 * Интерактор блока "Инвестиции"
 */
interface PromoInvestInteractor {
    /**
     * Получить все "Инвестиции"
     */
    fun getInvestProducts(): List<PromoProductModel>
}
