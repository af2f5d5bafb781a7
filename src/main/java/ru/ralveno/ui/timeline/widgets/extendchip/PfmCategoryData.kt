/*
 * Serializable chip category: color, title, optional description, percent share, amount, type and
 * whether a close icon shows.
 */
package ru.ralveno.ui.timeline.widgets.extendchip

import androidx.annotation.ColorInt
import java.io.Serializable

data class PfmCategoryData(
    @ColorInt val color: Int,
    val title: String,
    val description: String? = null,
    val categoryPercent: Float,
    val amount: Double,
    val type: PfmCategoryType,
    val isCancelable: Boolean = false
) : Serializable
