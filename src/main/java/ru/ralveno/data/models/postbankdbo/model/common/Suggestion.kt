/*
 * Holds one address suggestion read from JSON and turns it into an AddressModel: Gson fills the
 * three properties by their serialized keys, then toAddressModel copies the display value and the
 * nested data fields across.
 */
package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Both Parcelable, through generated Parcelize code, and Serializable, so it can be passed by
 * either mechanism.
 */
@Parcelize
data class Suggestion(
    @SerializedName("value")
    var value: String,

    @SerializedName("unrestricted_value")
    var unrestrictedValue: String,

    @SerializedName("data")
    var data: DataModel
) : Parcelable, Serializable {

    /**
     * Преобразование подсказки в [AddressModel]
     */
    fun toAddressModel(): AddressModel {
        // Some fields are renamed here: postalCode becomes zipCode, settlement becomes subCity,
        // block becomes building and geoLat becomes geoLatitude. Only regionKladrId turns null
        // into an empty string.
        return AddressModel(
            addressValue = value,
            regionKladrId = data?.regionKladrId.orEmpty(),
            cityKladrId = data?.cityKladrId,
            cityType = data?.cityType,
            city = data?.city,
            zipCode = data?.postalCode,
            settlementKladrId = data?.settlementKladrId,
            subCityType = data?.settlementType,
            subCity = data?.settlement,
            streetKladrId = data?.streetKladrId,
            streetType = data?.streetType,
            street = data?.street,
            house = data?.house,
            building = data?.block,
            buildingType = data?.blockType,
            flat = data?.flat,
            okato = data?.okato,
            settlementWithType = data?.settlementWithType,
            kladrId = data?.kladrId,
            region = data?.region,
            area = data?.area,
            geoLatitude = data?.geoLat,
            geoLongitude = data?.geoLon
        )
    }

}
