/*
 * Sealed set of entries for the cashback history list, each carrying a ViewType. Loader, Header
 * and TimeLineEvent give a fixed type, while GroupHeader, Empty and CashbackEvent pass null. The
 * last three have protected constructors and privately set fields, and they compare by field
 * values rather than by identity.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.data.models.timeline.TimelineListItem

/**
 * Internal, so only code in this module reads the type. Null means the entry has no fixed view
 * type.
 */
sealed class CashbackEventItem(internal val viewType: ViewType?) {
    class GroupHeader protected constructor() : CashbackEventItem(null) {
        var title: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupHeader) return false
            return title == other.title
        }

        /**
         * Two headers with null titles are equal, but hashing such a header throws at the !!
         * operator.
         */
        override fun hashCode(): Int = title!!.hashCode()

        override fun toString(): String = "GroupHeader(title=$title)"
    }

    class Empty protected constructor() : CashbackEventItem(null) {
        var requestedContentType: CashbackTimelineAdapter.TimelineMode? = null
            private set
        var anotherPeriod: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            if (requestedContentType != other.requestedContentType) return false
            return anotherPeriod == other.anotherPeriod
        }

        /**
         * Example: a type hashing to 2 and a null period give 2 * 31 + 0 = 62. A null
         * requestedContentType throws at the !! operator.
         */
        override fun hashCode(): Int =
            requestedContentType!!.hashCode() * 31 + (anotherPeriod?.hashCode() ?: 0)

        override fun toString(): String =
            "Empty(requestedContentType=$requestedContentType, anotherPeriod=$anotherPeriod)"
    }

    class CashbackEvent protected constructor() : CashbackEventItem(null) {
        var data: LoyaltyTimelineEvent? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CashbackEvent) return false
            return data == other.data
        }

        override fun hashCode(): Int = data!!.hashCode()

        override fun toString(): String = "CashbackEvent(data=$data)"
    }

    /**
     * A single shared instance, so every loader entry in a list is the same object.
     */
    object Loader : CashbackEventItem(ViewType.LOADER)

    data class Header(val title: String) : CashbackEventItem(ViewType.HEADER)

    data class TimeLineEvent(val data: TimelineListItem) : CashbackEventItem(ViewType.TIMELINE_EVENT)
}
