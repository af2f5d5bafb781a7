/*
 * Lists the navigation targets the contract info screen can route to, as a closed set that a
 * when-expression can match exhaustively. The banner, web view and loan banner cases are data
 * classes, so they compare by their fields. ToStories is a plain class that defines its equality
 * by hand.
 */
package ru.ralveno.ui.detailed.info

import android.net.Uri

import kotlin.Pair
import kotlin.Triple

import ru.ralveno.data.models.stories.StoriesData

sealed class ContractInfoRouteState {
    data class ToBanner(val banner: Triple<String, String, Uri?>) : ContractInfoRouteState()
    data class ToWebView(val url: String, val enableToolbar: Boolean) : ContractInfoRouteState()
    data class ToLoanBanner(val banner: Pair<String, String?>, val contractId: String) : ContractInfoRouteState()
    class ToStories protected constructor() : ContractInfoRouteState() {
        var storiesData: StoriesData? = null
            private set

        /**
         * Two ToStories instances are equal when their storiesData values are equal, including
         * when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToStories) return false
            return storiesData == other.storiesData
        }

        /**
         * Returns 0 for a null storiesData, so two equal instances always hash alike.
         */
        override fun hashCode(): Int = storiesData?.hashCode() ?: 0

        override fun toString(): String = "ToStories(storiesData=$storiesData)"
    }
}
