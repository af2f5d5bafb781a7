/*
 * Describes a swipe action as color, drawable and string resource ids, plus a click handler.
 */
package ru.ralveno.example.base.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SwipeButton(
    @ColorRes val backgroundColorRes: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val textRes: Int,
    val onClick: () -> Unit
)
