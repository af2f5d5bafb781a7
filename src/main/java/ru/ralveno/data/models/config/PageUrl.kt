/*
 * Pairs a name with a page URL and writes its own Parcel code by hand.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

data class PageUrl(
    val name: String,
    val pageUrl: String
) : BaseModel() {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A null string read back
     * becomes empty, so both properties stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for this companion under the name CREATOR when it rebuilds a PageUrl or an
     * array of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PageUrl> {
        override fun createFromParcel(parcel: Parcel): PageUrl {
            return PageUrl(parcel)
        }

        override fun newArray(size: Int): Array<PageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
