/*
 * Holds one chat request made of a name, a message and a screen id. Instances are built directly,
 * from a JSON object or from a Parcel, and are written back as three strings in the same order.
 * The JSON and Parcel constructors both start from an empty name and then set every field.
 */
package ru.ralveno.data.models.config.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

class ChatRequestModel @JvmOverloads constructor(var name: String, var message: String = "", var screenId: String = "") :
    BaseModel() {

    /**
     * Reads the screenId from the JSON key "screen", and uses an empty string for any key that is
     * missing.
     */
    constructor(jsonObject: JsonObject) : this("") {
        name = JsonUtils.getStringOrDefault(jsonObject, "name", "").toString()
        message = JsonUtils.getStringOrDefault(jsonObject, "message", "").toString()
        screenId = JsonUtils.getStringOrDefault(jsonObject, "screen", "").toString()
    }

    /**
     * A null string in the parcel becomes "", so no field is ever null.
     */
    constructor(parcel: Parcel) : this("") {
        name = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        screenId = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatRequestModel) return false

        if (name != other.name) return false
        if (message != other.message) return false
        return screenId == other.screenId
    }

    override fun hashCode(): Int {
        // Combines the three fields in the same order that equals compares them.
        return 31 * (31 * name.hashCode() + message.hashCode()) + screenId.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(message)
        dest.writeString(screenId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatRequestModel> {
        override fun createFromParcel(parcel: Parcel): ChatRequestModel {
            return ChatRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
