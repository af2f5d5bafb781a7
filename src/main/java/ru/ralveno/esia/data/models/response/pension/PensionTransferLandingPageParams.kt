/*
 * Holds the figures for a pension transfer landing page, parsed by Gson, plus one derived sum.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON keeps its default. accountRate and additionalRate are text that includes
 * the percent sign.
 */
data class PensionTransferLandingPageParams(
    @SerializedName("mirSumPurchases")
    val mirSumPurchases: Int = 6_000,
    @SerializedName("mirDiscount")
    val mirDiscount: Int = 180,
    @SerializedName("comissionDiscount")
    val comissionDiscount: Int = 250,
    @SerializedName("accountSum")
    val accountSum: Int = 50_000,
    @SerializedName("accountRate")
    val accountRate: String = "6%",
    @SerializedName("accountInc")
    val accountInc: Int = 255,
    @SerializedName("drugDiscount")
    val drugDiscount: Int = 615,
    @SerializedName("actionInc")
    val actionInc: Int = 0,
    @SerializedName("additionalRate")
    val additionalRate: String = "0,25%",
    @SerializedName("careDiscount")
    val careDiscount: Int = 200,
    @SerializedName("totalIncome")
    val totalIncome: Int = 1500,
    @SerializedName("totalIncomeWithout13Pension")
    val totalIncomeWithout13Pension: Int = 1500
) {
    /**
     * Subtracts accountInc from totalIncomeWithout13Pension. With the defaults this is 1500 - 255
     * = 1245, and the result goes negative if accountInc is larger.
     */
    fun getTotalIncomeSum(): Int =
        totalIncomeWithout13Pension.minus(accountInc)
}
