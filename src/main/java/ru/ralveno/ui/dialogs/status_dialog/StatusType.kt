package ru.ralveno.ui.dialogs.status_dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.lantero.Prometheus.R

/** The status row of a StatusDialog: its icon, and the texts the caller sets before showing it. */
enum class StatusType(@DrawableRes val statusIcon: Int) {
    SUCCESS(R.drawable.ic_state_success),
    FAILURE(R.drawable.ic_state_failure);

    var statusTitle: CharSequence? = null
    var statusSubtitle: CharSequence? = null
    @ColorRes
    var statusSubtitleColor: Int? = null

    @JvmName("applyStatusTitle")
    fun setStatusTitle(title: CharSequence?) { statusTitle = title }

    @JvmName("applyStatusSubtitle")
    fun setStatusSubtitle(subtitle: CharSequence?) { statusSubtitle = subtitle }
}
