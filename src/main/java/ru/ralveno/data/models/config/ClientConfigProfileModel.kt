/*
 * Holds the profile-section client configuration. Gson parses it from JSON using the
 * SerializedName keys, and Parcelize makes it a Parcelable that can be passed between Android
 * components. The root object groups one optional nested model per screen, and each nested model
 * carries the flags, texts, links or limits that screen reads. Screens missing from the JSON stay
 * null at the root, so callers must null-check a screen before reading from it.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call, and an absent screen key leaves that property null. The properties are var, so screens
 * can be replaced after parsing, and Parcelize writes all eleven into the parcel.
 */
@Parcelize
data class ClientConfigProfileModel(
    @SerializedName("profileScreen")
    var profileScreen: ProfileScreen? = null,
    @SerializedName("passportScreen")
    var passportScreen: PassportScreen? = null,
    @SerializedName("changePassportScreen")
    var changePassportScreen: ChangePassportScreen? = null,
    @SerializedName("esiaPassportScreen")
    var esiaPassportScreen: EsiaPassportScreen? = null,
    @SerializedName("waitingDownloadEsiaScreen")
    var waitingDownloadEsiaScreen: WaitingDownloadEsiaScreen? = null,
    @SerializedName("matchPassportDataScreen")
    var matchPassportDataScreen: MatchPassportDataScreen? = null,
    @SerializedName("scanPassportScreen")
    var scanPassportScreen: ScanPassportScreen? = null,
    @SerializedName("recognitionPassportPhotoScreen")
    var recognitionPassportPhotoScreen: RecognitionPassportPhotoScreen? = null,
    @SerializedName("photoNotRecognizedScreen")
    var photoNotRecognizedScreen: PhotoNotRecognizedScreen? = null,
    @SerializedName("applicationAcceptedScreen")
    var applicationAcceptedScreen: ApplicationAcceptedScreen? = null,
    @SerializedName("photoScreen")
    var photoScreen: PhotoScreen? = null,
) : BaseModel() {

    /**
     * None of these parameters has a default, so Gson finds no no-argument constructor and sets
     * the fields directly. Any key missing from the JSON therefore ends up null, which the
     * nullable types allow.
     */
    @Parcelize
    data class ProfileScreen(
        @SerializedName("ibEsiaEnabled")
        val ibEsiaEnabled: Boolean?,
        @SerializedName("mbEsiaEnabled")
        val mbEsiaEnabled: Boolean?,
        @SerializedName("mbWebViewPassportUrl")
        val mbWebViewPassportUrl: String?,
        @SerializedName("mbWebViewSnilsUrl")
        val mbWebViewSnilsUrl: String?,
        @SerializedName("mbWebViewAddressUrl")
        var mbWebViewAddressUrl: String?,
        @SerializedName("mbWebViewPhoneNumberUrl")
        var mbWebViewPhoneNumberUrl: String?,
        @SerializedName("mbWebViewAddressLivingUrl")
        var mbWebViewAddressLivingUrl: String?,
    ) : BaseModel()

    /**
     * statusList is typed non-null, but it has no default and the class has no no-argument
     * constructor. Gson leaves it null when the key is absent, so readers cannot rely on the type
     * alone.
     */
    @Parcelize
    data class PassportScreen(
        @SerializedName("statusList")
        val statusList: List<StatusList>,
    ) : BaseModel()

    /**
     * One entry of the PassportScreen list, pairing a status value with its ib and mb texts. Each
     * of the three may be null.
     */
    @Parcelize
    data class StatusList(
        @SerializedName("statusList")
        val status: String?,
        @SerializedName("ibText")
        val ibText: String?,
        @SerializedName("mbText")
        val mbText: String?,
    ) : BaseModel()

    /**
     * Same title and text layout for ib and mb as ScanPassportScreen. Each field stays null when
     * its key is missing.
     */
    @Parcelize
    data class ChangePassportScreen(
        @SerializedName("ibTitle")
        val ibTitle: String?,
        @SerializedName("mbTitle")
        val mbTitle: String?,
        @SerializedName("ibText")
        val ibText: String?,
        @SerializedName("mbText")
        val mbText: String?,
    ) : BaseModel()

    @Parcelize
    data class EsiaPassportScreen(
        @SerializedName("ibTitle")
        val ibTitle: String?,
    ) : BaseModel()

    /**
     * Holds only ib texts plus a loader text, all nullable, because the class has no defaults.
     */
    @Parcelize
    data class WaitingDownloadEsiaScreen(
        @SerializedName("ibTitle")
        val ibTitle: String?,
        @SerializedName("ibText")
        val ibText: String?,
        @SerializedName("loaderText")
        val loaderText: String?,
    ) : BaseModel()

    @Parcelize
    data class MatchPassportDataScreen(
        @SerializedName("ibTitle")
        val ibTitle: String?,
        @SerializedName("ibText")
        val ibText: String?,
    ) : BaseModel()

    @Parcelize
    data class ScanPassportScreen(
        @SerializedName("ibTitle")
        val ibTitle: String?,
        @SerializedName("mbTitle")
        val mbTitle: String?,
        @SerializedName("ibText")
        val ibText: String?,
        @SerializedName("mbText")
        val mbText: String?,
    ) : BaseModel()

    /**
     * The error texts are separate nullable fields, read from keys spelled exactly as given here,
     * including mbErrordocNumber.
     */
    @Parcelize
    data class RecognitionPassportPhotoScreen(
        @SerializedName("mbTitle")
        val mbTitle: String?,
        @SerializedName("mbErrorDocSeries")
        val mbErrorDocSeries: String?,
        @SerializedName("mbErrordocNumber")
        val mbErrordocNumber: String?,
        @SerializedName("mbErrorText1")
        val mbErrorText1: String?,
        @SerializedName("mbErrorText2")
        val mbErrorText2: String?,
    ) : BaseModel()

    /**
     * Both parameters have defaults, so Gson uses the generated no-argument constructor and
     * missing keys keep empty strings. An explicit JSON null would still be written into these
     * non-null fields, because Gson assigns fields by reflection.
     */
    @Parcelize
    data class PhotoNotRecognizedScreen(
        @SerializedName("mbTitle")
        var mbTitle: String = "",
        @SerializedName("mbText")
        var mbText: String = "",
    ) : BaseModel()

    /**
     * Like PhotoNotRecognizedScreen, this class defaults every text to an empty string, so a
     * missing key yields "" rather than null.
     */
    @Parcelize
    data class ApplicationAcceptedScreen(
        @SerializedName("ibTitle")
        var ibTitle: String = "",
        @SerializedName("mbTitle")
        var mbTitle: String = "",
        @SerializedName("mbText")
        var mbText: String = "",
    ) : BaseModel()

    /**
     * Mixes a switch, numeric limits and version strings with its texts. Because every parameter
     * has a default, a missing key leaves photoEnabled false, both probability values and
     * maxAttempts at 0, and every string empty.
     */
    @Parcelize
    data class PhotoScreen(
        @SerializedName("photoEnabled")
        var photoEnabled: Boolean = false,
        @SerializedName("probabilityOfNeedPhotoMb")
        var probabilityOfNeedPhotoMb: Int = 0,
        @SerializedName("probabilityOfNeedPhotoIb")
        var probabilityOfNeedPhotoIb: Int = 0,
        @SerializedName("androidAppVersionFrom")
        var androidAppVersionFrom: String = "",
        @SerializedName("iosAppVersionFrom")
        var iosAppVersionFrom: String = "",
        @SerializedName("maxAttempts")
        var maxAttempts: Int = 0,
        @SerializedName("header")
        var header: String = "",
        @SerializedName("infoText")
        var infoText: String = "",
        @SerializedName("infoTextMb")
        var infoTextMb: String = "",
        @SerializedName("button")
        var button: String = "",
        @SerializedName("closeButton")
        var closeButton: String = "",
        @SerializedName("attentionInfoText")
        var attentionInfoText: String = "",
        @SerializedName("attentionButton")
        var attentionButton: String = "",
        @SerializedName("poorQualityHeader")
        var poorQualityHeader: String = "",
        @SerializedName("poorQualityButton")
        var poorQualityButton: String = "",
        @SerializedName("endAttempsQualityHeader")
        var endAttempsQualityHeader: String = "",
        @SerializedName("finalButton")
        var finalButton: String = "",
        @SerializedName("goodQualityHeader")
        var goodQualityHeader: String = "",
        @SerializedName("manyFacesText")
        var manyFacesText: String = ""
    ) : BaseModel()
}
