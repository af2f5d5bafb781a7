/*
 * Holds a card activation outcome and an optional reject reason. It writes itself to a Parcel by
 * hand instead of through Parcelize.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

data class CardActivationResponse(
    val result: CardActivationResult?,
    val rejectReason: String?
) : BaseModel() {

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other breaks unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as CardActivationResult?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written as a Serializable, and a null result comes back as null through the
        // nullable cast.
        parcel.writeSerializable(result)
        parcel.writeString(rejectReason)
    }

    override fun describeContents(): Int = 0

    /**
     * Must be named CREATOR so that Android can find it when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardActivationResponse> {
        override fun createFromParcel(parcel: Parcel): CardActivationResponse = CardActivationResponse(parcel)

        override fun newArray(size: Int): Array<CardActivationResponse?> = arrayOfNulls(size)
    }
}
