package ru.ralveno.data.models.contract.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Возможные типы услуг.
 */
@Parcelize
enum class ServiceType(val value: String = "") : Parcelable {

    /** Пропуск платежа */
    @SerializedName("SkipPay")
    SKIP_PAY,

    /** Перенос даты платежа */
    @SerializedName("ChangePayDate")
    CHANGE_PAY_DATE("ChangePayDate"),

    /** Рассрочка */
    @SerializedName("EasyPay")
    EASY_PAY,

    /**
     * value keeps its default here and in most constants; only CHANGE_PAY_DATE passes one, so use
     * the annotation, not value, as the wire name.
     */
    @SerializedName("ReducePay")
    REDUCE_PAY,

    /** Досрочное погашение */
    @SerializedName("Repayment")
    REPAYMENT,

    /** Супер ставка */
    @SerializedName("SuperRate")
    SUPER_RATE,

    /** Запрос документов */
    @SerializedName("Info")
    INFO,

    /** Кредитные каникулы */
    @SerializedName("CreditHolidaysOn")
    CREDIT_HOLIDAYS,

    /** Мобильные кредитные каникулы */
    @SerializedName("CreditHolidaysMobOff")
    CREDIT_HOLIDAYS_MOB,

    /** Отсрочка платежа */
    @SerializedName("DelayPaymentOn")
    PAYMENT_DELAY,

    /**
     * The wire name has an "On" suffix that the constant name drops.
     */
    @SerializedName("ActionLPOn")
    ACTION_LP,

    /**
     * The wire name is "TopUp"; the constant is written as one word.
     */
    @SerializedName("TopUp")
    TOPUP,

    /** Онлайн занятость */
    @SerializedName("OnlineInfo")
    ONLINE_INFO,

    /** Пакет заемщика */
    @SerializedName("PackService")
    PACK_SERVICE,

    /** Автоматическое досрочное погашение залоговым автомобилем */
    @SerializedName("CollateralAutoCash")
    AUTO_CASH,
}
