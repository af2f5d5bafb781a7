/*
 * Wraps the merchant list that Gson reads from the merchants JSON key, parcelable as a whole.
 */
package ru.ralveno.subscriptions.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionMerchants(
    @SerializedName("merchants")
    val merchantsRaw: List<SubscriptionMerchant>?
) : Parcelable {

    /**
     * Returns an empty list when the key was absent or null, so callers need no null check.
     */
    val merchants: List<SubscriptionMerchant>
        get() = merchantsRaw ?: listOf()
}
