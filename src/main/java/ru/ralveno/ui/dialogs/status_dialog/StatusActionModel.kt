/*
 * Describes one action row: an Int icon, a title and a tap callback.
 */
package ru.ralveno.ui.dialogs.status_dialog

data class StatusActionModel(
    val actionIcon: Int,
    val actionTitle: String,
    val onPressAction: () -> Unit
)
