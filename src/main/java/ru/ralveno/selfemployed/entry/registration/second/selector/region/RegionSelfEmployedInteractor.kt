/*
 * Builds the region picker list by fetching regions from SelfEmployedInteractor and sorting them
 * by name. It may filter them by a remembered search text, and it marks as selected the region
 * whose OKTMO matches the cached one. The last search text is kept in title, so selectRegion can
 * write the new region into RegistrationCache and then reload with the same filter. clearRegion,
 * resetRegion and getSelectorItems act on the same cache that the second step reads.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import ru.ralveno.model.RegionServerObject
import ru.ralveno.selfemployed.entry.registration.second.IdTitleItem
import ru.ralveno.selfemployed.entry.registration.second.Items
import ru.ralveno.selfemployed.entry.registration.second.RegistrationCache

class RegionSelfEmployedInteractor(
    private val selfEmployedInteractor: SelfEmployedInteractor,
    private val registrationCache: RegistrationCache
) {
    /**
     * The last search text; empty means no filtering.
     */
    private var title = ""

    fun loadRegions(title: String = this.title): Single<List<RadioButtonItem>> {
        // Calling without an argument keeps the current filter, and passing "" clears it for later
        // calls too.
        this.title = title
        return selfEmployedInteractor
            .getRegions()
            .map(::sortByName)
            .let { single ->
                if (title.isNotEmpty()) {
                    // The query and the names are both lowercased with the default locale and
                    // matched as substrings, so "ska" matches "Alaska".
                    val query = title.lowercase(Locale.getDefault())
                    single.map { filterByName(query, it) }
                } else single
            }
            .map(::toRadioItems)
    }

    fun selectRegion(radioButtonItem: RadioButtonItem): Single<List<RadioButtonItem>> {
        // Ids built by toRadioItems are OKTMO strings, so toString gives back the same code.
        registrationCache.region = RegionServerObject(
            oktmo = radioButtonItem.id.toString(),
            name = radioButtonItem.title
        )
        return loadRegions()
    }

    private fun sortByName(regions: List<RegionServerObject>): List<RegionServerObject> {
        // Uses natural string order, so the sort is case-sensitive.
        return regions.sortedBy { it.name }
    }

    private fun filterByName(query: String, regions: List<RegionServerObject>): List<RegionServerObject> {
        return regions.filter { region -> region.name.lowercase(Locale.getDefault()).contains(query) }
    }

    private fun toRadioItems(regions: List<RegionServerObject>): List<RadioButtonItem> {
        return regions.map { region ->
            RadioButtonItem(
                id = region.oktmo,
                title = region.name,
                selected = registrationCache.region?.oktmo == region.oktmo
            )
        }
    }

    fun clearRegion() {
        // Delegates to registrationCache.clear(), whereas resetRegion only drops the chosen
        // region.
        registrationCache.clear()
    }

    fun resetRegion() {
        registrationCache.region = null
    }

    fun getSelectorItems(): Observable<Items> {
        val items: List<IdTitleItem> = registrationCache.entries.map { IdTitleItem(it.id, it.name) }
        // Uses the same "0" and empty-title fallback as SecondStepInteractor when no region is
        // chosen.
        val region = registrationCache.region?.let { IdTitleItem(it.oktmo, it.name) } ?: IdTitleItem("0", "")
        return Observable.just(Items(items, region))
    }
}
