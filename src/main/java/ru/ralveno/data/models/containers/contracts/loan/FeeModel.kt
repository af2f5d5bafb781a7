/*
 * Holds one loan fee (type, name and money amount) that is built either from a Gson JsonObject or
 * from an Android Parcel. The Parcel constructor reads the fields in the order writeToParcel
 * writes them: type, then name, then amount. CREATOR rebuilds instances through that constructor.
 */
package ru.ralveno.data.models.containers.contracts.loan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

data class FeeModel(
    var type: String = "",
    var name: String? = "DUMMY",
    var amount: MoneyModel? = null
) : BaseModel() {

    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readParcelable<MoneyModel>(MoneyModel::class.java.classLoader)
    )

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        // Any exception from the JsonUtils lookups or from MoneyModel parsing is rethrown as
        // JsonValidationException, so callers only handle one exception type.
        try {
            type = JsonUtils.getString(sourceObject, "type")
            name = JsonUtils.getStringOrDefault(sourceObject, "name", "")
            amount = MoneyModel.loadFromJsonObject(JsonUtils.getJsonObject(sourceObject, "amount"))
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }
    }

    /**
     * Keep this order in step with the Parcel constructor, or the fields will be read back into
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeParcelable(amount, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeModel> {
        override fun createFromParcel(parcel: Parcel): FeeModel {
            return FeeModel(parcel)
        }

        override fun newArray(size: Int): Array<FeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
