/*
 * Describes one package with a title, an amount and an inclusive term range minVlu..maxVlu, built
 * from JSON or a Parcel. Numeric JSON fields use NO_VALUE as their default, and isValid rejects
 * any item that still carries it.
 */
package ru.ralveno.data.models.loan.dbo.loan.order.application

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class PackageItemModel(
    var type: String?,
    var title: String?,
    var amount: Double,
    var minVlu: Int,
    var maxVlu: Int,
    var serviceModelList: List<ServiceModel>?
) : BaseModel(), Parcelable {

    companion object {

        /**
         * Because isValid compares against this value, a stored -1 looks the same as an absent
         * key.
         */
        const val NO_VALUE: Int = -1

    }

    /**
     * Type and title default to empty strings; the service list always starts empty here.
     */
    constructor(jsonObject: JsonObject) : this(
        JsonUtils.getStringOrDefault(jsonObject, "type", ""),
        JsonUtils.getStringOrDefault(jsonObject, "title", ""),
        JsonUtils.getDoubleOrDefault(jsonObject, "amount", NO_VALUE.toDouble()),
        JsonUtils.getIntOrDefault(jsonObject, "minVlu", NO_VALUE),
        JsonUtils.getIntOrDefault(jsonObject, "maxVlu", NO_VALUE),
        listOf()
    )

    // Reads only the scalar fields; the service list is left empty
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        listOf()
    )

    /**
     * All three numeric fields must differ from NO_VALUE: amount 500.0 with maxVlu -1 returns
     * false.
     */
    fun isValid(): Boolean {
        return (amount != NO_VALUE.toDouble() && minVlu != NO_VALUE && maxVlu != NO_VALUE)
    }

    override fun describeContents(): Int {
        return 0
    }
}
