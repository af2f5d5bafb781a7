/*
 * Models one subscription filter criterion as a closed set of Parcelable variants: amount range,
 * date period, product contract or merchant. @Parcelize generates the parcel code, so each held
 * value must be writable to a Parcel.
 */
package ru.ralveno.subscriptions.domain.models.filter

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.subscriptions.data.models.SubscriptionMerchant

sealed class SFilter : Parcelable {

    @Parcelize
    data class Amount(private val min: Double?, private val max: Double?) : SFilter()

    @Parcelize
    data class Period(private val from: Date?, private val to: Date?) : SFilter()

    @Parcelize
    data class Product(private val value: BaseContractContainer<*>) : SFilter()

    @Parcelize
    data class Merchant(private val value: SubscriptionMerchant) : SFilter()
}
