/*
 * Parcels a list of PageUrl by hand: writeToParcel writes the list, and CREATOR rebuilds the model
 * through the Parcel constructor using PageUrl.CREATOR.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.abstractdbo.BaseModel

data class MultibonusConfigModel(
    val pagesUrl: List<PageUrl>
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(pagesUrl)
    }

    /**
     * A null list read from the parcel becomes an empty list, so pagesUrl is never null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(PageUrl.CREATOR) ?: arrayListOf())

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultibonusConfigModel> {
        override fun createFromParcel(parcel: Parcel): MultibonusConfigModel {
            return MultibonusConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<MultibonusConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
