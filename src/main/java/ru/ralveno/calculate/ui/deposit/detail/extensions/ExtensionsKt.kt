@file:JvmName("ExtensionsKt")

package ru.ralveno.calculate.ui.deposit.detail.extensions

import ru.ralveno.data.models.deposit_calc.DepositInfo

// Interest from at most two rates of the given term: the first covers the sum up to its
// max sum, the next one only the part above it.
fun DepositInfo.calculateDepositPayout(enterSum: Long, days: Int): Double {
    val startSum: Double

    val depositItemList = ArrayList<Double>()

    val depositItem = items.firstOrNull()

    depositItem?.depositInterestRates?.let { rates ->
        var sum: Double
        startSum = enterSum.toDouble()
        sum = 0.0
        for (rate in rates) {
            // Only rates for exactly this term count, and at most two of them.
            if (rate.days == days && depositItemList.size < 2) {
                if (startSum > rate.maxSum && depositItemList.isEmpty()) {
                    sum = startSum - rate.maxSum
                    // For example, 150000 against maxSum 100000 at 10% for 365 days gives 10000
                    // here and leaves 50000 for the next rate.
                    depositItemList.add((rate.maxSum * (rate.rate / 100) * days) / 365)
                } else {
                    if (depositItemList.isEmpty()) {
                        depositItemList.add((startSum * (rate.rate / 100) * days) / 365)
                    } else {
                        // sum stays 0 unless the first rate was capped, so otherwise a second rate
                        // adds nothing.
                        depositItemList.add((sum * (rate.rate / 100) * days) / 365)
                    }
                }
            }
        }
        return startSum + depositItemList.sum()
    } ?: return enterSum.toDouble()
}
