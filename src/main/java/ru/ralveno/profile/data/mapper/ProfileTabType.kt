/*
 * The profile tabs; map builds one item list per entry.
 */
package ru.ralveno.profile.data.mapper

enum class ProfileTabType {
    GENERAL,
    DOCUMENTS,
    SETTINGS
}
