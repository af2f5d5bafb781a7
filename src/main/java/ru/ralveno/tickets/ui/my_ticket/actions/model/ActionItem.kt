/*
 * Pairs each ticket action with the drawable and string resource ids that ActionViewHolder uses to
 * draw its row.
 */
package ru.ralveno.tickets.ui.my_ticket.actions.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.ralveno.tickets.R

enum class ActionItem(
    @DrawableRes
    val icon: Int, @StringRes
    val title: Int
) {
    DETAIL(icon = R.drawable.d, title = R.string.a),
    DOWNLOAD(icon = R.drawable.f, title = R.string.b),
    SEND(icon = R.drawable.e, title = R.string.d),
    RETURN(icon = R.drawable.g, title = R.string.c)
}
