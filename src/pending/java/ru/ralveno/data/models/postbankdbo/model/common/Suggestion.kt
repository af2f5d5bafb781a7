package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * JSON keys are bound through SerializedName, so property names can change without changing
 * parsing.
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
        // The FiasId fields are filled from the matching KLADR ids of data. City goes to the area
        // fields, and settlement goes to the city and place fields.
        return AddressModel(
            value = value,
            regionFiasId = data?.regionKladrId,
            areaFiasId = data?.cityKladrId,
            areaAddressType = data?.cityType,
            areaAddressValue = data?.city,
            areaCode = data?.postalCode,
            cityFiasId = data?.settlementKladrId,
            placeAddressType = data?.settlementType,
            placeAddressValue = data?.settlement,
            streetFiasId = data?.streetKladrId,
            streetAddressType = data?.streetType,
            streetAddressValue = data?.street,
            houseValue = data?.house,
            buildingValue = data?.block,
            buildingType = data?.blockType,
            apartmentValue = data?.flat,
            okato = data?.okato,
            kladrPlacedAddress = data?.settlementWithType,
            id = data?.kladrId,
            region = data?.region,
            area = data?.area,
            geoLat = data?.geoLat,
            geoLon = data?.geoLon
        )
    }

}
