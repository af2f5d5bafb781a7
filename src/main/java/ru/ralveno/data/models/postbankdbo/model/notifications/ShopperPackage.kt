/*
 * Gson-mapped, parcelable record whose properties each read the JSON key named in their
 * SerializedName annotation, and every field defaults to an empty string so a missing key leaves
 * text rather than null.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ShopperPackage(
    @SerializedName("StartDate")
    var startDate: String = "",

    @SerializedName("InsType")
    var insType: String = "",

    @SerializedName("CRMClientId")
    var crmClientId: String = "",

    @SerializedName("Product2Code")
    var product2Code: String = "",

    @SerializedName("AgreeId")
    var agreeId: String = "",

    @SerializedName("CardNoShort")
    var cardNoShort: String = "",

    @SerializedName("CardUid")
    var cardUid: String = "",

    @SerializedName("EndDate")
    var endDate: String = ""
) : BaseModel() {

    /**
     * Replaces the data-class toString with a multi-line listing in an order unlike the
     * declaration order; no trimIndent is applied, so the leading newline and indentation stay in
     * the output.
     */
    override fun toString(): String {
        return """
      agreeId: $agreeId, 
      cardUid: $cardUid, 
      crmClientId: $crmClientId, 
      endDate: $endDate, 
      insType: $insType, 
      product2Code: $product2Code, 
      cardNoShort: $cardNoShort, 
      startDate: $startDate"""
    }
}
