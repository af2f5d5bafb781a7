package ru.ralveno.ui.widgets.actions

import ru.ralveno.coreui.R

/**
 * A status with no icon and no padding.
 */
inline fun ActionView.setStatusNoCorrections(status: String) {
    setStatusRes(text = status, background = R.drawable.bg_action_view_status, textColor = R.color.action_view_status_text)
    setStatusIcon(null)
    setStatusPadding(0, 0, 0, 0)
}
