/*
 * Groups a limit period string with two integer sums, which Gson matches by property name.
 */
package ru.ralveno.data.models.postbankdbo.model.quickPay

data class IpsInfo(
    val limitPeriod: String,
    val limitSum: Int,
    val totalSumMonth: Int
)
