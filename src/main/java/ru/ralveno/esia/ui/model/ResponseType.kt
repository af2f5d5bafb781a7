/*
 * Pairs each outcome with the icon, title, subtitle and subtitle colour resources shown for it.
 * Only FAILURE sets a second action label.
 */
package ru.ralveno.esia.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ralveno.esia.R

enum class ResponseType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @ColorRes val subtitleTextColor: Int,
    @StringRes val secondAction: Int = 0
) {
    SUCCESS(
        icon = R.drawable.a,
        subtitle = R.string.k,
        subtitleTextColor = R.color.a,
        title = R.string.m
    ),
    FAILURE(
        icon = R.drawable.b,
        subtitle = R.string.j,
        subtitleTextColor = R.color.b,
        title = R.string.l,
        secondAction = R.string.i
    )
}
