/*
 * Holds configuration read from JSON through Gson field names and lets it pass between Android
 * components as a Parcelable. The secondary constructor reads fields from a Parcel in exactly the
 * order writeToParcel writes them, and CREATOR routes unparcelling to that constructor. Nested
 * models travel through their own Parcelable implementations.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The JSON key "contours" fills endpointModels, which is a var, so it can be replaced after
 * construction.
 */
data class PostConfigurationModel(

    @SerializedName("securitySettings")
    val securitySettingsModel: SecuritySettingsModel? = null,

    @SerializedName("virtualCardInfoUrl")
    val virtualCardInfoUrl: String? = "",

    @SerializedName("contours")
    var endpointModels: List<EndpointModel>? = null,

    @SerializedName("cardholderDataDisplayTimeout")
    val cardholderDataDisplayTimeout: Int = 0,

    @SerializedName("otpSettings")
    val otpSettings: OtpSettingsModel? = null,

    @SerializedName("creditFormUrl")
    val creditFormUrl: String? = "",

    @SerializedName("contact")
    val contact: PostContactModel? = null,

    @SerializedName("imagesLocation")
    val imagesLocation: String? = ""


) : BaseModel(), Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every later field. Null nested objects and null lists come back as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<SecuritySettingsModel>(SecuritySettingsModel::class.java.classLoader),
        source.readString(),
        source.createTypedArrayList(EndpointModel.CREATOR),
        source.readInt(),
        source.readParcelable<OtpSettingsModel>(OtpSettingsModel::class.java.classLoader),
        source.readString(),
        source.readParcelable<PostContactModel>(PostContactModel::class.java.classLoader),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Nested parcelables are written with flags 0 rather than the incoming flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(securitySettingsModel, 0)
        writeString(virtualCardInfoUrl)
        writeTypedList(endpointModels)
        writeInt(cardholderDataDisplayTimeout)
        writeParcelable(otpSettings, 0)
        writeString(creditFormUrl)
        writeParcelable(contact,0)
        writeString(imagesLocation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostConfigurationModel> = object : Parcelable.Creator<PostConfigurationModel> {
            override fun createFromParcel(source: Parcel): PostConfigurationModel = PostConfigurationModel(source)
            override fun newArray(size: Int): Array<PostConfigurationModel?> = arrayOfNulls(size)
        }
    }
}
