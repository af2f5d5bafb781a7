package ru.ralveno.data.models.loan.dbo.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import kotlin.math.roundToLong

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.contract.loan.AgreementService
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.utils.text.DateUtils

/**
 * Элемент графика платежей
 *
 * @property id Идентификатор
 * @property payDateRaw Дата платежа (то есть когда надо заплатить)
 * @property state Статус платежа
 * @property amount Суммы по платежу
 * @property serviceList Услуги по платежу
 * @property newPaymentAmountRaw Новая сумма платежа
 * @property newPaymentDate Новая дата платежа
 * @property showReducePay Показать ли опцию уменьшить платеж
 * @property showSkipPay Показать ли опцию пропустить платеж
 * @property showChangePayDate Показать ли опцию изменить дату платежа
 */
@Parcelize
class PaymentScheduleItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("payDate")
    private val payDateRaw: String?,
    @SerializedName("state")
    val state: PaymentScheduleStatus?,
    @SerializedName("amount")
    val amount: PaymentScheduleAmount?,
    @SerializedName("services")
    private val serviceList: List<AgreementService>?,
    @SerializedName("newPaymentAmount")
    private val newPaymentAmountRaw: Double?,
    @SerializedName("newPaymentDate")
    val newPaymentDate: String?,
    @SerializedName("showReducePay")
    var showReducePay: Boolean,
    @SerializedName("showSkipPay")
    var showSkipPay: Boolean,
    @SerializedName("showChangePayDate")
    var showChangePayDate: Boolean,
) : BaseModel(), Parcelable {

    /**
     * Returns the raw list, which may be null; getAgreementService() without arguments returns the
     * same list.
     */
    fun getServices(): List<AgreementService>? = serviceList

    fun getAgreementService(): List<AgreementService>? = serviceList

    /**
     * Returns the first service whose serviceType matches; null if the list is null, empty or has
     * no match.
     */
    fun getAgreementService(serviceType: ServiceType): AgreementService? {
        for (service in serviceList.orEmpty()) {
            if (service.serviceType == serviceType) return service
        }
        return null
    }

    /** Новая сумма платежа в копейках */
    fun getNewPaymentAmount(): Long? = newPaymentAmountRaw?.let { (it * 100).roundToLong() }
    /**
     * Null when payDate was absent; otherwise the result of DateUtils.Parse.parseOrNull on the raw
     * string.
     */
    fun getPayDate(): Date? = payDateRaw?.let { DateUtils.Parse.parseOrNull(it) }

}
