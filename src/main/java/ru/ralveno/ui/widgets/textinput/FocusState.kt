/*
 * Describes one focus change: the view and whether it has focus.
 */
package ru.ralveno.ui.widgets.textinput

import android.view.View

data class FocusState(
    val view: View?,
    val hasFocus: Boolean,
)
