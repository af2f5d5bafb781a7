/*
 * Bundles a list of vids with one region, both IdTitleItem values.
 */
package ru.ralveno.selfemployed.entry.registration.second

data class Items(
    val vids: List<IdTitleItem>,
    val region: IdTitleItem,
)
