/*
 * Holds one offer record that Gson fills from JSON, with each property bound to the key in its
 * SerializedName annotation, and that can be passed between Android components as a Parcelable.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * keys missing from the JSON keep empty strings, zeros or null. The contract and the parameter
 * list are nested models parsed the same way.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize writes only primary-constructor properties, so any state held in BaseModel is not
 * carried through the parcel.
 */
@Parcelize
data class OfferModel(
    @SerializedName("OfferId")
    var offerId: String = "",
    @SerializedName("PhotoRequired")
    var photoRequired: String = "",
    @SerializedName("ProductCode")
    var productCode: String = "",
    @SerializedName("Rate")
    var rate: Float = 0F,
    @SerializedName("MinLimit")
    var minLimit: Float = 0F,
    @SerializedName("MaxTerm")
    var maxTerm: Int = 0,
    @SerializedName("ActionCode")
    var actionCode: String = "",
    @SerializedName("ActionValue")
    var actionValue: String = "",
    @SerializedName("CampaignName")
    var campaignName: String = "",
    @SerializedName("MaxDboLimit")
    var maxDboLimit: Float = 0F,
    @SerializedName("MaxLimit")
    var maxLimit: Float = 0F,
    @SerializedName("MinTerm")
    var minTerm: Int = 0,
    @SerializedName("Contract")
    var contract: OfferContractModel? = null,
    @SerializedName("TargetUrl")
    var targetUrl: String = "",
    @SerializedName("WebView")
    var webView: String = "",
    @SerializedName("AppWebView")
    var appWebView : Int = 0,
    @SerializedName("parameterList")
    var parameters: List<Param>? = null,
    @SerializedName("ComSaleServiceCode")
    var comSaleServiceCode: String? = null,
    @SerializedName("ComSaleProductCode")
    var comSaleProductCode: String? = null,
    @SerializedName("ComSaleTariffCode")
    var comSaleTariffCode: String? = null
): BaseModel(), Parcelable {
}
