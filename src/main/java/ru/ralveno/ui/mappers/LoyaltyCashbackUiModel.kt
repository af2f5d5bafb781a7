/*
 * Immutable display data for one loyalty reward row: title, value text, icon.
 */
package ru.ralveno.ui.mappers

import androidx.annotation.DrawableRes

data class LoyaltyCashbackUiModel(
    val name: CharSequence,
    val value: CharSequence,
    @DrawableRes val icon: Int
)
