/*
 * Carries a track's history entries and its track number, compared by value so that repeated
 * identical updates are equal.
 */
package ru.ralveno.ui.carddesign.status

import ru.ralveno.data.models.shoppers.PackageHistory

class OnTrackingInfo(
    val trackingInfo: List<PackageHistory>,
    val trackingNumber: String?
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnTrackingInfo) return false

        if (trackingInfo != other.trackingInfo) return false
        if (trackingNumber != other.trackingNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackingInfo.hashCode()
        // A null track number adds 0; for example, an empty list (hash 1) with no number gives 31.
        result = 31 * result + (trackingNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnTrackingInfo(trackingInfo=$trackingInfo, trackingNumber=$trackingNumber)"
    }
}
