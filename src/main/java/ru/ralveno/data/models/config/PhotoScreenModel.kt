package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Texts of the EBS photo screens (config "photoScreens"), parsed from JSON by Gson
 * (PhotoLivenessEbsViewModel builds it field by field, PhotoEditEbsFragment reads it).
 */
@Parcelize
data class PhotoScreenModel(
    @SerializedName("cameraUnavailabilityHeaderOne") val cameraUnavailabilityHeaderOne: String? = null,
    @SerializedName("cameraUnavailabilityDescriptionOne") val cameraUnavailabilityDescriptionOne: String? = null,
    @SerializedName("cameraUnavailabilityHeaderOneMB") val cameraUnavailabilityHeaderOneMB: String? = null,
    @SerializedName("cameraUnavailabilityDescriptionOneMB") val cameraUnavailabilityDescriptionOneMB: String? = null,
    @SerializedName("cameraUnavailabilityHeaderTwo") val cameraUnavailabilityHeaderTwo: String? = null,
    @SerializedName("cameraUnavailabilityDescriptionTwo") val cameraUnavailabilityDescriptionTwo: String? = null,
    @SerializedName("cameraUnavailabilityHeaderTwoMB") val cameraUnavailabilityHeaderTwoMB: String? = null,
    @SerializedName("cameraUnavailabilityDescriptionTwoMB") val cameraUnavailabilityDescriptionTwoMB: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("infoText") val infoText: String? = null,
    @SerializedName("infoTextMb") val infoTextMb: String? = null,
    @SerializedName("button") val button: String? = null,
    @SerializedName("buttonMB") val buttonMB: String? = null,
    @SerializedName("closeButton") val closeButton: String? = null,
    @SerializedName("closeButtonMB") val closeButtonMB: String? = null,
    @SerializedName("attentionInfoText") val attentionInfoText: String? = null,
    @SerializedName("attentionButton") val attentionButton: String? = null,
    @SerializedName("attentionButtonMB") val attentionButtonMB: String? = null,
    @SerializedName("crossButtonPopUpText") val crossButtonPopUpText: String? = null,
    @SerializedName("crossButtonConfirmation") val crossButtonConfirmation: String? = null,
    @SerializedName("crossButtonConfirmationMB") val crossButtonConfirmationMB: String? = null,
    @SerializedName("crossButtonCancellation") val crossButtonCancellation: String? = null,
    @SerializedName("crossButtonCancellationMB") val crossButtonCancellationMB: String? = null,
    @SerializedName("poorQualityHeader") val poorQualityHeader: String? = null,
    @SerializedName("poorQualityButton") val poorQualityButton: String? = null,
    @SerializedName("poorQualityButtonMB") val poorQualityButtonMB: String? = null,
    @SerializedName("endAttempsQualityHeader") val endAttempsQualityHeader: String? = null,
    @SerializedName("finalButton") val finalButton: String? = null,
    @SerializedName("finalButtonMB") val finalButtonMB: String? = null,
    @SerializedName("goodQualityHeader") val goodQualityHeader: String? = null,
    @SerializedName("spinner") val spinner: String? = null,
    @SerializedName("manyFacesText") val manyFacesText: String? = null,
    @SerializedName("errorScreenButton") val errorScreenButton: String? = null,
    @SerializedName("errorScreenButtonMB") val errorScreenButtonMB: String? = null
) : BaseModel(), Parcelable
