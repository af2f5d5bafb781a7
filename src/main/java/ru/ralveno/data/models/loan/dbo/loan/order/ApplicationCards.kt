/*
 * Holds the card list received under "applicationCard" and parcels it as a typed list, so each
 * element goes through ApplicationCardItem's own writeToParcel and CREATOR.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

data class ApplicationCards(
        @SerializedName("applicationCard")
        val applicationCard: List<ApplicationCardItem>?) : BaseModel() {
    companion object CREATOR : Parcelable.Creator<ApplicationCards> {
        override fun createFromParcel(parcel: Parcel): ApplicationCards {
            return ApplicationCards(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationCards?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * createTypedArrayList returns null when writeTypedList was given null, so a null card list
     * stays null after a parcel round trip instead of becoming empty.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(ApplicationCardItem)) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(applicationCard)
    }

    override fun describeContents(): Int {
        return 0
    }
}
