/*
 * Pairs an id with a display title for the selector rows built from the registration cache.
 */
package ru.ralveno.selfemployed.entry.registration.second

data class IdTitleItem(val id: String, val title: String)
