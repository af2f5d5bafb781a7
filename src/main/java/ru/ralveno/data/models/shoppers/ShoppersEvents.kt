/*
 * Parcelable wrapper around a nullable list of shopper timeline items.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShoppersEvents(
    var items: ArrayList<ShoppersTimelineItem>? = null
) : Parcelable
