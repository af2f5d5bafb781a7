/*
 * Parcelable contract record: display name, type, image name and numeric id, all defaulted.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ShopperContract(

        var displayName: String = "",

        var type: String = "",

        var imageName: String = "",

        var id: Int = 0

) : Parcelable
