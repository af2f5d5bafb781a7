/*
 * Lists the kinds of service a ServiceInfo can name. Gson maps them from JSON strings whose casing
 * and spelling differ from entry to entry.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class ServiceInfoType {

    @SerializedName("HonorPackage")
    HONOR_PACKAGE,

    @SerializedName("CARD_RESERVE")
    CARD_RESERVE,

    @SerializedName("CARD_RESERVE_1")
    CARD_RESERVE_1,

    @SerializedName("CardRepayment")
    CARD_REPAYMENT,

    @SerializedName("SelfEmployed")
    SELF_EMPLOYED,

    @SerializedName("Insurance")
    INSURANCE,

    @SerializedName("AdditionalCardOrder")
    ADDITIONAL_CARD_ORDER,

    @SerializedName("Subscription")
    SUBSCRIPTION,

    /**
     * The JSON value CreditHolidaysOn maps here, although the constant name drops the On suffix.
     */
    @SerializedName("CreditHolidaysOn")
    CREDIT_HOLIDAYS,

    @SerializedName("CreditHolidaysMobOn")
    CREDIT_HOLIDAYS_MOB_ON,

    @SerializedName("izp")
    IZP,

    @SerializedName("closeContract")
    CLOSE_CONTRACT,

    /**
     * Gson maps only the bare constant name to it.
     */
    UNKNOWN
}
