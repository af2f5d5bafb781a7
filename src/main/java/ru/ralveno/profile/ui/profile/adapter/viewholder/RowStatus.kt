/*
 * A sealed set of three row outcomes. Each one bundles a description with a color resource and a
 * drawable resource. The subclasses differ only by type, so a when over RowStatus branches on the
 * outcome.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Each subclass passes its own values up, so the base and overriding properties always match.
 */
sealed class RowStatus(
    open val description: String,
    @ColorRes open val colorRes: Int,
    @DrawableRes open val iconRes: Int
) {
    data class Success(
        override val description: String,
        override val colorRes: Int,
        override val iconRes: Int
    ) : RowStatus(description, colorRes, iconRes)

    data class Rejected(
        override val description: String,
        override val colorRes: Int,
        override val iconRes: Int
    ) : RowStatus(description, colorRes, iconRes)

    data class Pending(
        override val description: String,
        override val colorRes: Int,
        override val iconRes: Int
    ) : RowStatus(description, colorRes, iconRes)
}
