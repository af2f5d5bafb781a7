/*
 * Describes a network endpoint by name and URL, compares endpoints without regard to case, and
 * checks that an endpoint is usable. Parceling is written by hand: writeToParcel writes name and
 * then url, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import ru.ralveno.data.models.abstractdbo.BaseModel

data class EndpointModel(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("url")
    val url: String = ""
) : BaseModel(), Parcelable {

    /**
     * Reads the fields in writeToParcel order, and a null string becomes empty.
     */
    constructor(source: Parcel) : this(source.readString() ?: "", source.readString() ?: "")

    val tag: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (other is EndpointModel) {
            val (otherName, otherUrl) = other
            return otherName.equals(name, true) && otherUrl.equals(url, true)
        }
        return false
    }

    override fun hashCode(): Int = 31 * caseInsensitiveHash(name) + caseInsensitiveHash(url)

    private fun caseInsensitiveHash(s: String): Int {
        var h = 0
        // Upper-casing and then lower-casing each character mirrors ignore-case equality, so equal
        // models get equal hashes.
        for (c in s) h = 31 * h + Character.toLowerCase(Character.toUpperCase(c)).hashCode()
        return h
    }

    fun isValid(): Boolean {
        // The name must hold a character above space, and the url must match Android's WEB_URL
        // pattern.
        return (name.isNotEmpty() && name.trim { it <= ' ' }.isNotEmpty()) &&
            Patterns.WEB_URL.matcher(url).matches()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndpointModel> = object : Parcelable.Creator<EndpointModel> {
            override fun createFromParcel(source: Parcel): EndpointModel = EndpointModel(source)

            override fun newArray(size: Int): Array<EndpointModel?> = arrayOfNulls(size)
        }
    }
}
