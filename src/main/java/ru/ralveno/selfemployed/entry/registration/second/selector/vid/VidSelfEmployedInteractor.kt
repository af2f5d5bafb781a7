/*
 * Builds the activity list shown by the selector and keeps the chosen entries in the shared
 * registration cache. Each filterItems call loads activities from the region interactor, drops
 * inactive ones, optionally filters them by name, groups children under their parent's name and
 * turns the groups into header and entry rows whose checked state comes from the cache. toggleItem
 * adds or removes one entry in the cache and rebuilds with the last filter text, so that text is
 * state shared between calls.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

import io.reactivex.Single

import java.util.Locale

import ru.ralveno.model.VidServerObject
import ru.ralveno.selfemployed.entry.registration.second.RegistrationCache
import ru.ralveno.selfemployed.entry.registration.second.selector.region.SelfEmployedInteractor

class VidSelfEmployedInteractor constructor(
    private val selfEmployedInteractor: SelfEmployedInteractor,
    private val registrationCache: RegistrationCache
) {

    /**
     * Last filter text; it is the default argument of filterItems, so a call without a title
     * repeats the previous filter.
     */
    private var text = ""


    /**
     * Сброс выбранных вариантов
     */
    fun clearSelection() {
        // Empties the cache, so the next built list shows nothing checked.
        registrationCache.entries.clear()
    }

    /**
     * Получение списка видов деятельности
     *
     * @return Single<List<VidItem>>
     */
    fun filterItems(title: String = text): Single<List<VidItem>> {
        // Saved before loading so that toggleItem reuses it.
        text = title
        val subject = selfEmployedInteractor.getActivities()
            .map { list -> list.filter { it.active == true } }

        return if (title.isEmpty()) {
            subject
                .map { groupByParent(it) }
                .map { buildItems(it) }
        } else {
            // Case-insensitive substring match using the default locale.
            val prepared = title.lowercase(Locale.getDefault())
            // Items with a null or empty parentId always pass, so their names can still be found
            // as group titles; with filter "tax", a parent stays and only children whose names
            // contain "tax" remain.
            subject
                .map { list -> list.filter { item -> item.parentId.isNullOrEmpty() || item.name.lowercase(Locale.getDefault()).contains(prepared) } }
                .map { groupByParent(it) }
                .map { buildItems(it) }
        }
    }


    /**
     * Переключение выбора вида деятельности
     *
     * @param vidItem VidItem
     * @return Single<List<VidItem>>
     */
    fun toggleItem(vidItem: VidItem): Single<List<VidItem>> {
        // The cache holds server objects, so the row is turned back into one; active is true
        // because only active objects are listed.
        val obj = VidServerObject(
            id = vidItem.id,
            name = vidItem.title,
            parentId = vidItem.parentId,
            active = true
        )
        if (registrationCache.entries.contains(obj)) {
            registrationCache.entries.remove(obj)
        } else {
            registrationCache.entries.add(obj)
        }

        // Rebuilds with the saved filter text.
        return filterItems()
    }


    /**
     * Группировка вида деятельности
     *
     * @param list List<VidServerObject>
     * @return Map<String?, List<VidServerObject>>
     */
    private fun groupByParent(list: List<VidServerObject>): Map<String?, List<VidServerObject>> {
        // Groups by parentId, then replaces each key with the name of the item in the same list
        // whose id equals it, so children with parentId "7" end up keyed by item 7's name; a
        // missing parent gives a null key, and two parents with the same name collapse into one
        // key where mapKeys keeps the later group.
        return list
            .groupBy { it.parentId }
            .mapKeys { (key, _) ->
                list.firstOrNull { it.id == key }
                    ?.name
            }
    }

    /**
     * Построение списка видов деятельности
     *
     * @param map Map<String?, List<VidServerObject>>
     * @return List<VidItem>
     */
    private fun buildItems(map: Map<String?, List<VidServerObject>>) =
        mutableListOf<VidItem>().apply {
            // Groups with a null key are skipped, which drops top-level items and children whose
            // parent is absent; each kept group adds one header followed by its children in order.
            map.forEach { (title, list) ->
                if (title != null) {
                    // Header rows have no parent and are never selected.
                    add(
                        VidItem(
                            id = "",
                            title = title ?: "",
                            selected = false,
                            parentId = null,
                            isHeader = true
                        )
                    )
                    // The checked state is recomputed per item from the cache ids, so it follows
                    // the cache and not the incoming flag.
                    list.forEach { item ->
                        val selected = registrationCache.entries.map { it.id }.contains(item.id)
                        add(
                            VidItem(
                                id = item.id,
                                title = item.name,
                                selected = selected,
                                parentId = item.parentId,
                                isHeader = false
                            )
                        )
                    }
                }
            }
        }
}
