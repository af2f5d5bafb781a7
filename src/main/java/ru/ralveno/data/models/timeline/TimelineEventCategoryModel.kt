/*
 * Holds a timeline event category (id, name, color, update date, logo) built from a Gson JSON
 * object, from a Parcel, or from a name and color. Setters are private, so only the constructors
 * fill the properties. Equality and hashing use all five fields. The Parcel constructor must read
 * strings in exactly the order writeToParcel writes them.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel

class TimelineEventCategoryModel(
    name: String?,
    color: String?
) : BaseModel() {
    var id = ""
        private set
    var updateDate = ""
        private set
    var logo = ""
        private set
    var name: String? = name
        private set
    var color: String? = color
        private set

    /**
     * Starts with null name and color, then overwrites every field from the JSON source, with an
     * empty-string default for each key.
     */
    constructor(source: JsonObject?) : this(null, null) {
        id = getStringField(source, "id", "")
        name = getStringField(source, "name", "")
        color = getStringField(source, "color", "")
        updateDate = getStringField(source, "updateDate", "")
        logo = getStringField(source, "logo", "")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is TimelineEventCategoryModel) {
            return other.id == id && other.name == name
                    && other.color == color
                    && other.updateDate == updateDate
                    && other.logo == logo
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null name or color adds 0 through Kotlin's nullable hashCode, which keeps hashing
        // consistent with equals.
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + updateDate.hashCode()
        result = 31 * result + logo.hashCode()
        return result
    }

    /**
     * The order id, name, color, updateDate, logo is the wire format that the Parcel constructor
     * reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(updateDate)
        parcel.writeString(logo)
    }

    override fun describeContents() = 0

    constructor(input: Parcel) : this("","") {
        id = input.readString().toString()
        name = input.readString()
        color = input.readString()
        updateDate = input.readString().toString()
        logo = input.readString().toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineEventCategoryModel> {
            override fun createFromParcel(source: Parcel) = TimelineEventCategoryModel(source)
            override fun newArray(size: Int) = arrayOfNulls<TimelineEventCategoryModel>(size)
        }
    }
}
