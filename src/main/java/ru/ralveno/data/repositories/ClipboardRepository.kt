/*
 * Declares a single clipboard read; callers must handle its nullable String result.
 */
package ru.ralveno.data.repositories

interface ClipboardRepository {

    fun getClipboardText(): String?
}
