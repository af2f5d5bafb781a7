/*
 * Holds the photo screen's texts, attempt limit, enable flag and two probability values as one
 * immutable model that Gson fills from JSON keys and that can be passed between Android components
 * as a Parcelable.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every constructor parameter has a default, so keys absent from the JSON stay at empty text, zero
 * attempts, disabled and 0.0. The JSON key photoEnabled lands in the property isEnabled. Parcelize
 * builds the parcel code from these constructor properties.
 */
@Parcelize
data class PhotoScreenModel(
    @SerializedName("attentionButton") val attentionButton: String = "",
    @SerializedName("attentionHeader") val attentionHeader: String = "",
    @SerializedName("attentionInfoText") val attentionInfoText: String = "",
    @SerializedName("button") val button: String = "",
    @SerializedName("closeButton") val closeButton: String = "",
    @SerializedName("endAttempsQualityHeader") val endAttempsQualityHeader: String = "",
    @SerializedName("finalButton") val finalButton: String = "",
    @SerializedName("goodQualityHeader") val goodQualityHeader: String = "",
    @SerializedName("header") val header: String = "",
    @SerializedName("infoText") val infoText: String = "",
    @SerializedName("infoTextMb") val infoTextMb: String = "",
    @SerializedName("maxAttempts") val maxAttempts: Int = 0,
    @SerializedName("photoEnabled") val isEnabled: Boolean = false,
    @SerializedName("poorQualityButton") val poorQualityButton: String = "",
    @SerializedName("poorQualityHeader") val poorQualityHeader: String = "",
    @SerializedName("probabilityOfNeedPhotoIb") val probabilityOfNeedPhotoIb: Double= 0.0,
    @SerializedName("probabilityOfNeedPhotoMb") val probabilityOfNeedPhotoMb: Double= 0.0,

    @SerializedName("anotherPhotoWayHeader") val anotherPhotoWayHeader: String = "",
    @SerializedName("manyFacesText") val manyFacesText: String = ""
) : BaseModel(), Parcelable
