/*
 * Carries an entry with an id, sort order, name, title, image name, and an action string with its
 * parameter, built either from a JsonObject or from a Parcel. The setters are private, so once
 * constructed, the values are set only by those two constructors. writeToParcel and the Parcel
 * constructor share one order that differs from the JSON reading order. equals and hashCode both
 * use all seven fields.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel

class MenuActionsModel : BaseModel, Parcelable {

    var id = 0
        private set
    var name: String? = null
        private set
    var title: String? = null
        private set
    var sortOrder = 0
        private set
    var imageName: String? = null
        private set
    var action: String? = null
        private set
    var actionParameter: String? = null
        private set

    /**
     * Passes zero or an empty string as the defaults for keys the helpers do not find, so the text
     * fields are not meant to start as null on this path.
     */
    constructor(source: JsonObject?) : super() {
        id = getIntField(source, "id", 0)
        sortOrder = getIntField(source, "sortOrder", 0)
        name = getStringField(source, "name", "")
        title = getStringField(source, "title", "")
        imageName = getStringField(source, "imageName", "")
        action = getStringField(source, "action", "")
        actionParameter = getStringField(source, "actionParameter", "")
    }

    /**
     * The constructor is protected, so outside code rebuilds instances through CREATOR. Reads must
     * follow writeToParcel exactly: id, name, title, sortOrder, imageName, action,
     * actionParameter.
     */
    protected constructor(input: Parcel) : super() {
        id = input.readInt()
        name = input.readString()
        title = input.readString()
        sortOrder = input.readInt()
        imageName = input.readString()
        action = input.readString()
        actionParameter = input.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MenuActionsModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (sortOrder != other.sortOrder) {
            return false
        }
        if (imageName != other.imageName) {
            return false
        }
        if (action != other.action) {
            return false
        }
        return if (actionParameter != other.actionParameter) {
            false
        } else true
    }

    /**
     * Folds the fields with multiplier 31, with nulls counting as 0. For example, id 1 with every
     * other field null or 0 steps through 1, 31, 961, 29791, 923521, 28629151 and ends at
     * 887503681.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + sortOrder
        result = 31 * result + (imageName?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (actionParameter?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeInt(sortOrder)
        dest.writeString(imageName)
        dest.writeString(action)
        dest.writeString(actionParameter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuActionsModel> = object : Parcelable.Creator<MenuActionsModel> {
            override fun createFromParcel(source: Parcel): MenuActionsModel = MenuActionsModel(source)
            override fun newArray(size: Int): Array<MenuActionsModel?> = arrayOfNulls(size)
        }
    }
}
