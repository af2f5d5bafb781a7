/*
 * Parcelable dashboard header model holding a title id, header kind, and an optional promo product
 * and chip list.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.products.promo.PromoProductModel

@Parcelize
data class HeaderContainer(
    val titleId: Int,
    val type: HeaderType,
    val promoProduct: PromoProductModel? = null,
    val chipsItems: List<DashboardChipsContainer>? = null
) : BaseContainer() {

    /**
     * A getter and not a constructor property, so Parcelize leaves it out of the parcel.
     */
    override val modelType: ContainerType get() {
        return ContainerType.HEADER
    }
}
