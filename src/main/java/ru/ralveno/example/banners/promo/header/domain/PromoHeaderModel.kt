package ru.ralveno.example.banners.promo.header.domain

import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.products.promo.PromoProductModel

/**
 * A promo header: the dashboard header type paired with the group's new product, as the mapper gives it.
 */
typealias PromoHeaderModel = Pair<HeaderType, PromoProductModel>
