/*
 * Keeps page identifiers as shared constants, so callers compare against one string.
 */
package ru.ralveno.data.models.config

object KnownPages {
    const val PAGE_ABOUT = "AboutProgram"
}
