/*
 * Holds the subscription filter choices and is Parcelable, so the whole set can be passed between
 * Android components. Equality and hashing are written by hand so that the product counts only
 * through its card id, and everything else is compared field by field.
 */
package ru.ralveno.subscriptions.domain.models.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.subscriptions.data.models.SubscriptionMerchant

@Parcelize
data class SubscriptionsFilterSettings(
    val merchant: SubscriptionMerchant?,
    val amountMin: Double?,
    val amountMax: Double?,
    val isSelectAllProducts: Boolean,
    val product: BaseContractContainer<*>?,
    val periodFrom: Date?,
    val periodTo: Date?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, not just the type, before the cast below is done.
        if (javaClass != other?.javaClass) return false

        other as SubscriptionsFilterSettings

        if (merchant != other.merchant) return false
        if (amountMin != other.amountMin) return false
        if (amountMax != other.amountMax) return false
        if (isSelectAllProducts != other.isSelectAllProducts) return false
        // Products are compared by card id only
        if (product?.cardId != other.product?.cardId) return false
        if (periodFrom != other.periodFrom) return false
        if (periodTo != other.periodTo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = merchant?.hashCode() ?: 0
        result = 31 * result + (amountMin?.hashCode() ?: 0)
        result = 31 * result + (amountMax?.hashCode() ?: 0)
        result = 31 * result + isSelectAllProducts.hashCode()
        // Hashes only the card id of the product, so settings that equals treats as the same also
        // get the same hash. A null product and a product with a null card id both add 0, just as
        // equals sees them as equal.
        result = 31 * result + (product?.cardId?.hashCode() ?: 0)
        result = 31 * result + (periodFrom?.hashCode() ?: 0)
        result = 31 * result + (periodTo?.hashCode() ?: 0)
        return result
    }
}
