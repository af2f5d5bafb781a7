package ru.ralveno.more.ui

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * The menu rows to show, placeholders and the error row included.
 */
internal data class ShowData(
    val items: List<AdapterType>,
) : MoreScreenViewState()
