/*
 * Describes one subway station: id, name, sort position and a coordinate string in latlng, kept as
 * text rather than split into numbers. It is the leaf of the city, line, station tree and parcels
 * only scalar fields.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

class CitySubwayStationModel : BaseModel {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("latlng")
    var latlng: String? = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(sortOrder)
        parcel.writeString(name)
        parcel.writeString(latlng)
    }

    override fun describeContents(): Int = 0

    /**
     * Must mirror writeToParcel, two ints then two strings in the same order, or fields shift into
     * each other.
     */
    constructor(parcel: Parcel) : super() {
        id = parcel.readInt()
        sortOrder = parcel.readInt()
        name = parcel.readString()
        latlng = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CitySubwayStationModel> {
        override fun createFromParcel(parcel: Parcel): CitySubwayStationModel =
            CitySubwayStationModel(parcel)

        override fun newArray(size: Int): Array<CitySubwayStationModel?> = arrayOfNulls(size)
    }

}
