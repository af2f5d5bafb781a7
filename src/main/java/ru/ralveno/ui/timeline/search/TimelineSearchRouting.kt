/*
 * Navigation events the search screen sends: close it, or return a chosen merchant result.
 */
package ru.ralveno.ui.timeline.search

import ru.ralveno.data.models.TimelineMerchantSearchResultItem

sealed class TimelineSearchRouting {

    object Close : TimelineSearchRouting()
    class ResultToBack(val result: TimelineMerchantSearchResultItem) : TimelineSearchRouting()
}
