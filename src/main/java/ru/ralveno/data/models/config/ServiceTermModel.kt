package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * One service term of the contacts configuration (PostContactModel.serviceTerms): a named document and
 * its address, in the style of PhoneModel beside it.
 */
data class ServiceTermModel(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("url")
    val url: String? = ""
) : BaseModel() {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceTermModel> = object : Parcelable.Creator<ServiceTermModel> {
            override fun createFromParcel(source: Parcel): ServiceTermModel = ServiceTermModel(source)
            override fun newArray(size: Int): Array<ServiceTermModel?> = arrayOfNulls(size)
        }
    }
}
