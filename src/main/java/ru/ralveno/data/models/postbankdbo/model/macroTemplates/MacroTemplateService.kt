/*
 * Models one service entry of a macro template as Gson reads it from JSON, each property bound to
 * the key in its SerializedName annotation. Parcelize generates the Parcelable code, so an
 * instance, with its nested invoices and their Data, can travel in an Android Bundle.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isActive is the only var property, and a data class uses it in equals and hashCode, so changing
 * it changes equality.
 */
@Parcelize
data class MacroTemplateService(
    @SerializedName("mtServiceId") val mtServiceId: String?,
    @SerializedName("serviceId") val serviceId: String?,
    @SerializedName("account") val account: String?,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("serviceName") val serviceName: String?,
    @SerializedName("paymentDate") val paymentDate:  String?,
    @SerializedName("amount") val amount: Float = 0f,
    @SerializedName("lastPayment") val isLastPayment: Boolean = false,
    @SerializedName("lastPaymentId") val lastPaymentId: String?,
    @SerializedName("active") var isActive: Boolean = false,
    @SerializedName("hide") val isHide: Boolean = false,
    @SerializedName("inn") val inn: String?,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("invoices") val invoices: List<Invoice>?,
    @SerializedName("type") val type: String?,
) : Parcelable {
    @Parcelize
    data class Invoice (
        @SerializedName("amount") val amount: Float = 0f,
        @SerializedName("billDate") val billDate: String?,
        @SerializedName("data") val data: Data?,
    ) : Parcelable {
    }

    /**
     * Declared inside MacroTemplateService rather than Invoice, but in this file only Invoice.data
     * refers to it.
     */
    @Parcelize
    data class Data(
        @SerializedName("period") val period: String?,
        @SerializedName("account") val account: String?,
    ) : Parcelable
}
