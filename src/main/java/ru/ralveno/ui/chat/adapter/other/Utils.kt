/*
 * Small iteration helpers built on callback interfaces: a first-match search that reports the
 * index and item, and a loop that runs an action on filtered elements with an optional stop
 * condition. The shorter overloads pass null for the callbacks they omit.
 */
package ru.ralveno.ui.chat.adapter.other

import io.reactivex.functions.Action

object Utils {

    @JvmStatic
    fun <T> arrayListFirst(source: List<T>, condition: Matcher<T>, ifFound: ApplySearchResult<T>?): SearchResult<T> {
        return arrayListFirst(source, condition, ifFound, null)
    }

    fun <T> apply(source: Iterable<T>, matcher: Matcher<T>?, action: Apply<T>) {
        apply(source, matcher, null, action)
    }

    @JvmStatic
    fun <T> apply(source: Iterable<T>, action: Apply<T>) {
        apply(source, null, null, action)
    }

    fun <T> arrayListFirst(source: List<T>, condition: Matcher<T>, ifFound: ApplySearchResult<T>?, not: Action?): SearchResult<T> {
        var found = false
        // Result when nothing matches: position -1 and a null item.
        var searchResult: SearchResult<T> = SearchResult(-1, null)

        // Counts skipped elements starting at -1, so a match on the third element has incrementor
        // 1 and position 2.
        var incrementor = -1
        for (t in source) {
            if (condition.match(t)) {
                searchResult = SearchResult(incrementor + 1, t)
                found = true
                break
            }
            incrementor++
        }

        if (found) {
            if (ifFound != null) {
                ifFound.apply(searchResult)
            }
        } else {
            if (not != null) {
                // failures of the not-found callback are ignored
                try {
                    not.run()
                } catch (e: Exception) {
                }


            }
        }
        return searchResult
    }

    fun <T> apply(source: Iterable<T>, matcher: Matcher<T>?, breakOn: Matcher<T>?, action: Apply<T>) {
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            val t = iterator.next()
            // Elements that fail matcher are skipped and never tested against breakOn.
            if (matcher != null && !matcher.match(t))
                continue
            action.apply(iterator, t)
            // The stop check runs after the action, so the element that matches breakOn is still
            // processed.
            if (breakOn != null && breakOn.match(t))
                break
        }
    }

    interface Apply<T> {
        fun apply(iterator: Iterator<T>?, value: T)
    }

    interface Matcher<T> {
        fun match(value: T): Boolean
    }

    class SearchResult<T> @JvmOverloads constructor(val position: Int, val item: T?)

    interface ApplySearchResult<T> {
        fun apply(value: SearchResult<T>?)
    }
}
