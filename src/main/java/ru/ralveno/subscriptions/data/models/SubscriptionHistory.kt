/*
 * Open Gson wrapper for a payment list that may be missing from the JSON. Equality and hashing
 * look only at the raw list.
 */
package ru.ralveno.subscriptions.data.models

import com.google.gson.annotations.SerializedName

open class SubscriptionHistory(
    @SerializedName("history")
    protected open val historyRaw: List<SubscriptionHistoryItem>? = null
) {
    /**
     * Callers get an empty list instead of null when the JSON omitted the history.
     */
    val history: List<SubscriptionHistoryItem>
        get() = historyRaw.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionHistory) return false

        // Compares the nullable raw list, so a missing history and an empty one are not equal.
        if (historyRaw != other.historyRaw) return false

        return true
    }

    override fun hashCode(): Int {
        return historyRaw?.hashCode() ?: 0
    }
}
