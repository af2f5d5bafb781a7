package ru.ralveno.selfemployed.entry.registration.second

/**
 * vids is a star-projected list, so its elements read back only as Any?.
 */
data class Items(
    val vids: List<*>,
    val region: IdTitleItem,
)
