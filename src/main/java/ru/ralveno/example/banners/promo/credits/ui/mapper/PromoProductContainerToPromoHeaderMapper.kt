/*
 * Declares a mapper contract from a promo product container to a pair of a header type and a promo
 * product model.
 */
package ru.ralveno.example.banners.promo.credits.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.products.promo.PromoProductModel

class PromoProductContainerToPromoHeaderMapper : Mapper<PromoProductContainer, Pair<HeaderType, PromoProductModel>>
