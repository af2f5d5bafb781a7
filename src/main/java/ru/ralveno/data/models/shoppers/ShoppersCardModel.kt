/*
 * Parcelable pair of a card number and its id, both empty by default.
 */
package ru.ralveno.data.models.shoppers

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
class ShoppersCardModel(
    var number: String = "",
    var id: String = ""
) : Parcelable
