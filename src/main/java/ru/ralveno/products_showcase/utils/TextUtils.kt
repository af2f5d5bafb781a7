/*
 * Formats showcase text: ruble amounts become styled money strings through MoneyUtils, and benefit
 * lists become bulleted lines.
 */
package ru.ralveno.products_showcase.utils

import android.content.Context
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import ru.ralveno.products_showcase.R
import ru.ralveno.utils.MoneyUtils

class TextUtils {

    companion object {
        private fun String.withBullet(): String = "\u2022 $this"

        fun formatMoney(
            amount: BigDecimal,
            context: Context,
        ): CharSequence {
            // The amount is in rubles. Multiplying by 100 and calling toLong drops any fraction
            // below kopecks, so 12.345 becomes 1234 minor units. All four colours are the same
            // primary text colour.
            return MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(amount.multiply(BigDecimal(100)).toLong())
                .setCurrencyCode("RUB")
                .setSymbolColor(ContextCompat.getColor(context, R.color.primary_text))
                .setPrimaryColor(ContextCompat.getColor(context, R.color.primary_text))
                .setFractionColor(ContextCompat.getColor(context, R.color.primary_text))
                .setAccentColor(ContextCompat.getColor(context, R.color.primary_text))
                .build()
        }

        fun joinBenefits(benefits: List<String>): String {
            // A lone benefit is returned without a bullet, and an empty list yields an empty
            // string.
            if (benefits.size == 1) return benefits.single()
            return benefits.joinToString("\n") { it.withBullet() }
        }
    }
}
