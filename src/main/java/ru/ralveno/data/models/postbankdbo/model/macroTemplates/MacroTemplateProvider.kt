/*
 * Holds a provider's serviceId, name and inn, built either from a JSON object through BaseModel's
 * getStringField with empty-string defaults, or from a Parcel. The Parcel constructor must read
 * the three strings in the order writeToParcel writes them (serviceId, name, inn), so a new field
 * has to be added to both. A null string read from a parcel becomes empty.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel

class MacroTemplateProvider : BaseModel {
    var serviceId = ""
    var name = ""
    var inn = ""

    constructor(jsonObject: JsonObject) : super() {
        serviceId = getStringField(jsonObject, "serviceId", "")
        name = getStringField(jsonObject, "name", "")
        inn = getStringField(jsonObject, "inn", "")
    }

    constructor(parcel: Parcel) : super() {
        serviceId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        inn = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(name)
        parcel.writeString(inn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MacroTemplateProvider> {
        override fun createFromParcel(parcel: Parcel): MacroTemplateProvider {
            return MacroTemplateProvider(parcel)
        }

        override fun newArray(size: Int): Array<MacroTemplateProvider?> {
            return arrayOfNulls(size)
        }
    }
}
