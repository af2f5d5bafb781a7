/*
 * Shows the status text in the shared status colour over the status background drawable, with all
 * padding set to zero.
 */
package ru.ralveno.ui.widgets.actions

import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R

fun ActionView.setStatus(status: String) {
    showStatus(status, null, ContextCompat.getColor(context, R.color.action_view_status_text))
    setStatusBackground(ContextCompat.getDrawable(context, R.drawable.bg_action_view_status))
    setStatusPadding(0, 0, 0, 0)
}
