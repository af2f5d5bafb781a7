package ru.ralveno.ui.detailed.adapter.viewholders

import java.util.Date

/**
 * Carries the data for one conditional payment progress row. Progress is truncated to Int for
 * display and counts as complete at 100 or more, and a null or zero lpNeedOborot hides the
 * details.
 */
data class ConditionalPaymentStateUiModel(
        val title: CharSequence,
        val description: CharSequence,
        val progress: Double,
        val progressDescription: CharSequence?,
        val cardUid: String,
        val startDate: Date?,
        val endDate: Date?,
        val lpNeedOborot: Number?,
        val currentOborot: Number?,
        val commissionAmount: Number
)
