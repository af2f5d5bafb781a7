package ru.ralveno.ui.creditcards.change_limit.processing_dialog.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.lantero.Prometheus.R

/**
 * State of one step of the limit change: the icon and the text colour the dialog shows for it.
 */
enum class ProcessStepData(@DrawableRes val iconDrawableId: Int, @ColorRes val textColorId: Int) {
    SUCCESS(R.drawable.ic_state_success, R.color.status_accept_text),
    PROCESSING(R.drawable.ic_status_in_progress, R.color.status_in_progress_text),
    WAITING(R.drawable.ic_state_waiting, R.color.text_secondary)
}
