/*
 * Loads causes from SelfEmployedInteractor, can keep only those whose name contains a title
 * (case-insensitive), and maps them to radio items with the selected cause checked. The last title
 * and the selected cause stay in fields between calls, so selectCause rebuilds the list with the
 * same filter.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import io.reactivex.Observable

import java.util.Locale

import ru.ralveno.model.CauseServerObject
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RadioButtonItem
import ru.ralveno.selfemployed.entry.registration.second.selector.region.SelfEmployedInteractor

class CauseSelfEmployedInteractor(
        private val selfEmployedInteractor: SelfEmployedInteractor
) {

    private var selectedCause: CauseServerObject? = null

    private var lastTitle = ""

    /**
     * Leaving out the title reuses the previous one, and an empty title skips filtering. E.g. the
     * title "work" keeps "Found Work", since both sides are lowercased.
     */
    fun fetchCauses(title: String = lastTitle): Observable<List<RadioButtonItem>> {
        lastTitle = title
        return selfEmployedInteractor
            .getCancelReasons()
            .run {
                if (title.isEmpty()) this else {
                    val lowerTitle = title.lowercase(Locale.getDefault())
                    map { filterByTitle(lowerTitle, it) }
                }
            }
            .map { toRadioItems(it) }
    }

    private fun filterByTitle(title: String, list: List<CauseServerObject>) =
            list.filter { it.name.lowercase(Locale.getDefault()).contains(title)  }

    private fun toRadioItems(list: List<CauseServerObject>): List<RadioButtonItem> {
        return list.map { RadioButtonItem(it.id, it.name, selectedCause?.id == it.id) }
    }

    fun selectCause(radioButtonItem: RadioButtonItem): Observable<List<RadioButtonItem>> {
        // Keeps the tapped item's id as a string plus its title; toRadioItems then checks each
        // cause whose id equals it.
        selectedCause = CauseServerObject(radioButtonItem.id.toString(), radioButtonItem.title)
        return fetchCauses()
    }
}
