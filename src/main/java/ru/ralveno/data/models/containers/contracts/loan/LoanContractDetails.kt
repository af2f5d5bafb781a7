/*
 * Holds the details of a loan contract that Gson fills from the keys in SerializedName. Parcelize
 * generates the Parcel code, and Serializable also allows Java serialization. Two helpers let
 * callers find a service by its type and read the package payment with a zero fallback.
 */
package ru.ralveno.data.models.containers.contracts.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.contract.CreditChange
import ru.ralveno.data.models.contract.loan.AgreementService
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.contract.loan.SuperRate

@Parcelize
data class LoanContractDetails(
    @SerializedName("agreementServices")
    val agreementServices: List<AgreementService?>?,
    @SerializedName("interestRate")
    val interestRate: Float,
    @SerializedName("superRate")
    val superRate: SuperRate?,
    /**
     * Сумма ежемесячного платежа с учетом погашения ссуды (руб.)
     */
    @SerializedName("paymentDueAmountSsud")
    val paymentDueAmountSsud: Float,
    /**
     * Сумма ежемесячного платежа по процентам (руб.)
     */
    @SerializedName("paymentDueAmountPerc")
    val paymentDueAmountPerc: Float,
    /**
     * Возможно сменить график
     */
    @SerializedName("creditChange")
    val creditChange: CreditChange?,
    @SerializedName("paymentDueAmountPacks")
    private val paymentDueAmountPacks: MoneyModel?,
    @SerializedName("fftSum")
    val fftSum: Float
) : Parcelable, Serializable {

    /**
     * Returns null when serviceType is null. Otherwise it skips null entries and returns the first
     * service with a matching type, so with duplicates the earliest one wins. It also returns null
     * when the list is null or nothing matches.
     */
    fun getAgreementService(serviceType: ServiceType?): AgreementService? {
        return serviceType?.let {
            agreementServices?.filterNotNull()?.firstOrNull { it.serviceType == serviceType }
        }
    }

    /**
     * The field is private, so reads go through this method and callers never receive null. When
     * the field is absent, the method returns a new zero amount, for example MoneyModel(0f, "RUB")
     * with the default currency. When the field is present, currencyCode is ignored.
     */
    fun getPaymentDueAmountPacks(currencyCode: String = "RUB"): MoneyModel {
        return paymentDueAmountPacks ?: MoneyModel(0f, currencyCode)
    }

    override fun describeContents() = 0
}
