/*
 * Carries contact details parsed through Gson and parcels them in a fixed field order. The Parcel
 * constructor and writeToParcel must stay in step, and CREATOR hands unparcelling to that
 * constructor.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Only webUrl has a default; the three lists must be passed, though each may be null.
 */
data class PostContactModel(

    @SerializedName("emails")
    val emails: List<String>?,

    @SerializedName("webUrl")
    val webUrl: String? = "",

    @SerializedName("serviceTerms")
    val serviceTerms: List<ServiceTermModel>?,

    @SerializedName("phones")
    val phones: List<PhoneModel>?

) : BaseModel(), Parcelable {

    /**
     * Emails use the plain string-list format. Terms and phones need their element types'
     * CREATORs, matching writeTypedList on the write side.
     */
    constructor(source: Parcel) : this(
        source.createStringArrayList(),
        source.readString(),
        source.createTypedArrayList( ServiceTermModel.CREATOR),
        source.createTypedArrayList(PhoneModel.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(emails)
        writeString(webUrl)
        writeTypedList(serviceTerms)
        writeTypedList(phones)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostContactModel> = object : Parcelable.Creator<PostContactModel> {
            override fun createFromParcel(source: Parcel): PostContactModel = PostContactModel(source)
            override fun newArray(size: Int): Array<PostContactModel?> = arrayOfNulls(size)
        }
    }
}
