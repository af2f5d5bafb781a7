/*
 * Describes one city's subway: its id, display name, sort position and lines, each line carrying
 * its own stations; built by Gson from JSON or restored from a Parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

class CitySubwayModel : BaseModel {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("lines")
    var lines: List<CitySubwayLineModel>? = ArrayList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(sortOrder)
        parcel.writeString(name)
        parcel.writeTypedList(lines)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads fields in the order writeToParcel writes them; nested lines are rebuilt through
     * CitySubwayLineModel.CREATOR, and a list written as null reads back as null.
     */
    constructor(parcel: Parcel) : super() {
        id = parcel.readInt()
        sortOrder = parcel.readInt()
        name = parcel.readString()
        lines = parcel.createTypedArrayList(CitySubwayLineModel.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<CitySubwayModel> {
        override fun createFromParcel(parcel: Parcel): CitySubwayModel = CitySubwayModel(parcel)

        override fun newArray(size: Int): Array<CitySubwayModel?> = arrayOfNulls(size)
    }


}
