/*
 * History response that also carries an info block, reusing the parent's list handling.
 */
package ru.ralveno.subscriptions.data.models

import com.google.gson.annotations.SerializedName

class SubscriptionHistoryDetail(
    historyRaw: List<SubscriptionHistoryItem>? = null,
    @SerializedName("info")
    val info: SubscriptionInfo
) : SubscriptionHistory(historyRaw) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionHistoryDetail) return false
        // Both the parent's raw history and info must match.
        if (!super.equals(other)) return false

        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds info into the parent's hash with the usual multiplier 31, consistent with equals.
        result = 31 * result + info.hashCode()
        return result
    }

}
