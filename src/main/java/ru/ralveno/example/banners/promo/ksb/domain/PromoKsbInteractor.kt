package ru.ralveno.example.banners.promo.ksb.domain

import ru.ralveno.data.models.products.promo.PromoProductModel

/**
 * The return type is non-null, so absence of data must be expressed as an empty list.
 */
interface PromoKsbInteractor {

    /**
     * Загрузка списка промопродуктов по модели продуктов сервиса dbo2dashboard
     *
     * @return список промо продуктов
     */
    fun loadPromoProducts(): List<PromoProductModel>
}
