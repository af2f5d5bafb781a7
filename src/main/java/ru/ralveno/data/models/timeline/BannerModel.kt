/*
 * Holds a timeline banner's type and three text fields, built from a JSON object, from a Parcel or
 * directly from values. writeToParcel and the Parcel constructor use the same field order, and the
 * CREATOR companion rebuilds instances through that constructor. Equality and hashing cover all
 * four fields, so two banners with the same content are interchangeable as map keys.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Data model for timeline banner
 */
class BannerModel : BaseModel {

    val type: BannerType
    val name: String
    val mainLabel: String
    val subLabel: String


    constructor(source: JsonObject) : super() {
        // fromType matches type strings case-insensitively and returns BannerType.UNKNOWN for any
        // it does not recognise; the text fields pass an empty string as the default to
        // getStringField.
        type = BannerType.fromType(getStringField(source, "type", ""))
        name = getStringField(source, "name", "")
        mainLabel = getStringField(source, "mainLabel", "")
        subLabel = getStringField(source, "subLabel", "")
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them (type, name, mainLabel,
     * subLabel), so reordering either side would swap fields; a null read becomes an empty string.
     */
    constructor(parcel: Parcel) : super() {
        type = BannerType.fromType(parcel.readString() ?: "")
        name = parcel.readString() ?: ""
        mainLabel = parcel.readString() ?: ""
        subLabel = parcel.readString() ?: ""
    }

    constructor(type: BannerType, name: String, mainLabel: String, subLabel: String) {
        this.type = type
        this.name = name
        this.mainLabel = mainLabel
        this.subLabel = subLabel
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the type's string is written, so a round trip resolves it again through fromType;
        // for example, MULTIBONUS writes "multibonus" and reads back as MULTIBONUS.
        dest.writeString(type.type)
        dest.writeString(name)
        dest.writeString(mainLabel)
        dest.writeString(subLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerModel) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (mainLabel != other.mainLabel) return false
        if (subLabel != other.subLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes of the same four fields that equals compares, using multiplier 31,
        // so equal banners hash alike.
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mainLabel.hashCode()
        result = 31 * result + subLabel.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }
}
