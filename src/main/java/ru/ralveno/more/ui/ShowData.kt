package ru.ralveno.more.ui

/**
 * The menu rows to show, placeholders and the error row included.
 */
internal data class ShowData(
    val items: List<Any>,
) : MoreScreenViewState()
