package ru.ralveno.data.models.loan.dbo.loan

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Суммы графика платежей. Геттеры возвращают значения,
 * умноженные на 100 (в минимальных единицах валюты).
 */

@Parcelize
class PaymentScheduleAmount(
    /**
     * Сумма досрочного погашения
     */
    @SerializedName("earlyRepaymentAmount")
    private val earlyRepaymentAmount: Double? = null,
    /**
     * Сумма процентов
     */
    @SerializedName("interestAmount")
    private val interestAmount: Double? = null,
    /**
     * Выплаченная сумма
     */
    @SerializedName("payedAmount")
    private val payedAmount: Double? = null,
    /**
     * Сумма к погашению
     */
    @SerializedName("paymentDueAmount")
    private val paymentDueAmount: Double?,
    /**
     * Сумма основного долга
     */
    @SerializedName("principalAmount")
    private val principalAmount: Double? = null,
    /**
     * Остаток
     */
    @SerializedName("restAmount")
    private val restAmount: Double? = null,
    /**
     * Начисленные комиссии
     */
    @SerializedName("accruedCommissions")
    private val accruedCommissions: Double? = null,
    /**
     * Остаток
     */
    @SerializedName("remainAmount")
    private val remainAmount: Double? = null,
    @SerializedName("fftSum")
    private val fftSum: Float? = null
) : BaseModel() {

    /**
     * Every getter multiplies by 100 and rounds to the nearest minor unit. For example, 0.29 becomes 29
     * and -1.5 becomes -150. A null field gives null, not 0.
     */
    fun getAccruedCommissions(): Long? = accruedCommissions?.let { Math.round(it * 100) }

    fun getEarlyRepaymentAmount(): Long? = earlyRepaymentAmount?.let { Math.round(it * 100) }

    /**
     * fftSum is a Float, so it is scaled in Float arithmetic. That keeps fewer significant digits
     * than the Double fields.
     */
    fun getFftSum(): Long? = fftSum?.let { Math.round((it * 100).toDouble()) }

    fun getInterestAmount(): Long? = interestAmount?.let { Math.round(it * 100) }

    fun getPayedAmount(): Long? = payedAmount?.let { Math.round(it * 100) }

    /**
     * This is the only field with no default, so a caller must always pass it, even if only as
     * null.
     */
    fun getPaymentDueAmount(): Long? = paymentDueAmount?.let { Math.round(it * 100) }

    fun getPrincipalAmount(): Long? = principalAmount?.let { Math.round(it * 100) }

    fun getRemainAmount(): Long? = remainAmount?.let { Math.round(it * 100) }

    fun getRestAmount(): Long? = restAmount?.let { Math.round(it * 100) }

}
