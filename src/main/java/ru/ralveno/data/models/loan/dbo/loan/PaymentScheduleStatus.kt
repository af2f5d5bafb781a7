package ru.ralveno.data.models.loan.dbo.loan

import com.google.gson.annotations.SerializedName

/** Статус платежа
 *
 * @property due Платеж должный
 * @property paid Платеж оплачен
 * @property oncoming Платеж предстоящий
 * @property overdue Платеж просроченный
 * @property missed Платеж пропущенный
 * @property excluded Платёж исключён из графика
 * @property latepayment Платёж внесён с опозданием
 */
enum class PaymentScheduleStatus {
    /**
     * Gson matches the wire value against these exact lowercase strings; an unlisted state
     * deserializes to null, so PaymentScheduleItem.state can be null even when sent.
     */
    @SerializedName("due")
    DUE,
    @SerializedName("paid")
    PAID,
    @SerializedName("oncoming")
    ONCOMING,
    @SerializedName("overdue")
    OVERDUE,
    @SerializedName("missed")
    MISSED,
    @SerializedName("hasdueclaim")
    HASDUECLAIM,
    @SerializedName("excluded")
    EXCLUDED,
    @SerializedName("latepayment")
    LATEPAYMENT,
}
