/*
 * Holds a loan application's status record as Gson reads it from JSON, each property bound to the
 * key named in its SerializedName annotation. The class can be passed between Android components
 * as a Parcelable and also extends BaseModel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the nested Issuers,
 * ApplicationAgreements and ErrorFields types must be parcelable too. Most strings default to
 * empty and numbers to zero, while errorCode, rtdmDecision, enableToolbar and isMfo are nullable;
 * the JSON key product2Code is read into productCode.
 */
@Parcelize
data class LoanApplicationInfoModel(
    @SerializedName("siebelApplicationStatus") val siebelApplicationStatus: String = "",
    @SerializedName("applicationType") val applicationType: String = "",
    @SerializedName("applicationState") val applicationState: String = "",
    @SerializedName("errorType") val errorType: String = "",
    @SerializedName("applicationProductEnable") val applicationProductEnable: Boolean = false,
    @SerializedName("errorMessage") val errorMessage: String = "",
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("applicationStage") val applicationStage: String = "",
    @SerializedName("issuers") val issuers: Issuers,
    @SerializedName("applicationStateDetails") val applicationStateDetails: String = "",
    @SerializedName("rejectReason") val rejectReason: String = "",
    @SerializedName("applicationAgreements") val applicationAgreements: ApplicationAgreements,
    @SerializedName("deliveryAddress") val deliveryAddress: String = "",
    @SerializedName("creditTerm") val creditTerm: Int = 0,
    @SerializedName("product2Code") val productCode: String = "",
    @SerializedName("offerId") val offerId: String = "",
    @SerializedName("errorFields") val errorFields: ErrorFields,
    @SerializedName("applicationId") val applicationId: String = "",
    @SerializedName("creditAmount") val creditAmount: Int = 0,
    @SerializedName("maxAmount") val maxAmount: Int = 0,
    @SerializedName("expirationDate") val expirationDate: String = "",
    @SerializedName("rtdmDecision") val rtdmDecision: Int?,
    @SerializedName("targetUrl") val targetUrl: String,
    @SerializedName("enableToolbar") val enableToolbar: Boolean?,
    @SerializedName("isMfo") val isMfo: Boolean?

) : BaseModel()
