/*
 * Parcelable status description and string id, both empty by default.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ShopperStatus(
        var description: String = "",
        var id: String = ""
) : Parcelable
