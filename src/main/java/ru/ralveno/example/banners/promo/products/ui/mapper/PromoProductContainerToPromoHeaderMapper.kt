/*
 * Declares a mapper from a promo product container to a header type paired with its promo product
 * model.
 */
package ru.ralveno.example.banners.promo.products.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.products.promo.PromoProductModel

class PromoProductContainerToPromoHeaderMapper: Mapper<PromoProductContainer, Pair<HeaderType, PromoProductModel>>
