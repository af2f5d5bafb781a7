/*
 * Names the kind of group a search header heads; UNKNOWN is the default.
 */
package ru.ralveno.deep_search.adapter.delegate

enum class DeepSearchHeaderType {
    CHAPTER,
    SERVICES,
    OPERATIONS,
    UNKNOWN
}
