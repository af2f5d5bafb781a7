/*
 * Holds per-city subway data read from a server JSON object and carried between Android components
 * as a Parcelable. Parcelling recurses through each city's lines and each line's stations via
 * their CREATORs.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

class CitiesSubwayModel : BaseModel {

    @SerializedName("cities")
    var cities: MutableList<CitySubwayModel>? = ArrayList()

    constructor(jsonObject: JsonObject) : super() {
        // Cities sit under a nested "metro" object; if it is absent, cities keeps its empty
        // default list.
        jsonObject.getAsJsonObject("metro")?.let {
            cities = getModelList(it, "cities", CitySubwayModel::class.java)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(cities)
    }

    override fun describeContents(): Int = 0

    /**
     * Must read exactly what writeToParcel writes, which is the cities list alone.
     */
    constructor(parcel: Parcel) : super() {
        cities = parcel.createTypedArrayList(CitySubwayModel.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<CitiesSubwayModel> {
        override fun createFromParcel(parcel: Parcel): CitiesSubwayModel = CitiesSubwayModel(parcel)

        override fun newArray(size: Int): Array<CitiesSubwayModel?> = arrayOfNulls(size)
    }

}
