/*
 * Groups the resource ids that restyle a widget row. MoreWidgetViewHolderDelegate.bind reads every
 * field except statusType.
 */
package ru.ralveno.more.ui.delegate

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WidgetStatusType(
    @ColorRes val titleColor: Int,
    @StringRes val subtitle: Int,
    @ColorRes val subtitleColor: Int,
    @DrawableRes val icon: Int,
    @ColorRes val iconColor: Int,
    val statusType: WidgetEsiaStatusType
)
