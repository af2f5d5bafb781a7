/*
 * Maps an icon key to a drawable on an ImageView, where the REPEAT and GEOLOCATION keys each get
 * their own drawable.
 */
@file:JvmName("ActionButtonViewHolderKt")

package ru.ralveno.card_order.ui.response.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.ralveno.card_order.R
import ru.ralveno.data.models.Icons

fun ImageView.bindIcon(imageName: String?) {
    // Any other key, null included, falls back to one shared default drawable.
    val resId = when (imageName) {
        Icons.REPEAT.key -> R.drawable.r
        Icons.GEOLOCATION.key -> R.drawable.q
        else -> R.drawable.t
    }
    setImageDrawable(ContextCompat.getDrawable(context, resId))
}
