/*
 * Describes one subway line of a city, with its colour, sort position and ordered stations, filled
 * from JSON by the SerializedName keys and rebuilt from a Parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

class CitySubwayLineModel : BaseModel {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("color")
    var color: String? = ""

    @SerializedName("stations")
    var stationList: List<CitySubwayStationModel>? = ArrayList()

    /**
     * Field order here is the wire format: the Parcel constructor reads id, sortOrder, color and
     * stations in this same order, so adding or reordering a field needs both sides changed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(sortOrder)
        parcel.writeString(color)
        parcel.writeTypedList(stationList)
    }

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel) : super() {
        id = parcel.readInt()
        sortOrder = parcel.readInt()
        color = parcel.readString()
        stationList = parcel.createTypedArrayList(CitySubwayStationModel.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<CitySubwayLineModel> {
        override fun createFromParcel(parcel: Parcel): CitySubwayLineModel =
            CitySubwayLineModel(parcel)

        override fun newArray(size: Int): Array<CitySubwayLineModel?> = arrayOfNulls(size)
    }

}
