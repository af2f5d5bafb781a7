/*
 * Pairs a card banner with its contract id, passing reads of image, icon and label through to the
 * banner.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.config.CardBanner

@Parcelize
class CardBannerContainer(
    private val model1: CardBanner,
    val contractId: String
) : BaseModelContainer<CardBanner>(model1), Parcelable {

    override val modelType get() = ContainerType.CARD_BANNER

    /**
     * Each read goes to the wrapped banner; nothing is copied.
     */
    val backgroundImage get() = model1.backgroundImage
    val icon get() = model1.icon
    val label get() = model1.label

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardBannerContainer) return false
        // Equal only if the parent's check passes and both banner and contract id match.
        if (!super.equals(other)) return false

        if (model1 != other.model1) return false
        if (contractId != other.contractId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + model1.hashCode()
        result = 31 * result + contractId.hashCode()
        return result
    }
}
