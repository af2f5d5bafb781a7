/*
 * Describes one agreement, with Gson mapping each property to the JSON key named in its
 * SerializedName. agreeId and openDate are non-null and every other field may be null. Parcelize
 * generates the parcel code from the constructor properties.
 */
package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AgreementModel(
        @SerializedName("agreeId") val agreeId: String,
        @SerializedName("cardUid") val cardUid: String?,
        @SerializedName("cardNumber") val cardNumber: String?,
        @SerializedName("prefixDisplayName") val prefixDisplayName: String?,
        @SerializedName("displayName") val displayName: String?,
        @SerializedName("imageName") val imageName: String?,
        @SerializedName("paymentSystem") val paymentSystem: String?,
        @SerializedName("agreementType") val agreementType: String?,
        @SerializedName("openDate") val openDate: String,
        @SerializedName("order") val order: Int?
) : BaseModel()
