/*
 * Gson fills each property from the JSON key named in its SerializedName annotation. Every
 * property is nullable, so a key missing from the JSON becomes null and callers must check each
 * value. The class is both Parcelable and Serializable, so it can be put into a Bundle by either
 * route.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so a property added here is
 * carried in the parcel without extra code.
 */
@Parcelize
data class MakeOrderResponse(
    @SerializedName("applicationId") val applicationId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("cardType") val cardType: String?,
    @SerializedName("cardNum") val cardNum: String?,
    @SerializedName("cardUID") val cardUID: String?,
    @SerializedName("productName") val productName: String?,
    @SerializedName("paySystem") val paySystem: String?,
    @SerializedName("verifMethods") val verifMethods: List<VerifyMethod>?,
    @SerializedName("choiceRequired") val choiceRequired: Boolean?,
    @SerializedName("timeout") val timeout: Int?,
    @SerializedName("prgbarTimeout") val prgbarTimeout: Int?,
    @SerializedName("assignReissueFlag") val assignReissueFlag: String?,
    @SerializedName("tokenPriority") val tokenPriority: List<TokenPriority>?,
    @SerializedName("screenConfiguration") val screenConfiguration: ScreenConfiguration?,
    @SerializedName("screenConfigurationList") val screenConfigurationList: ArrayList<ScreenConfiguration>?,
) : Parcelable, Serializable
