/*
 * Holds the bottom button's title and an optional tap callback, which may be null.
 */
package ru.ralveno.ui.dialogs.status_dialog

data class StatusButtonModel(
    val buttonTitle: String,
    val onPressAction: (() -> Unit)?
)
