/*
 * Turns a Loyality record into the compact timeline display row, choosing the title and icon from
 * the loyalty code. Unlike the pre-detail mapper, it builds a fresh money builder on every call.
 * It adds no suffix and no plural word. The value is either the formatted money amount or, for
 * multibonus, a bare number.
 */
package ru.ralveno.ui.mappers

import android.content.Context
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.timeline.R
import ru.ralveno.utils.MoneyUtils

class LoyaltyToTimelineLoyaltyCashbackUiModelMapper(
    private val context: Context
): Mapper<Loyality, LoyaltyCashbackUiModel> {
    override fun map(model: Loyality): LoyaltyCashbackUiModel {
        // Same larger-of-two rule as the pre-detail mapper, so a record with only a bonus still
        // shows an amount.
        val sumCashback = model.cashbackAmount.toLong().coerceAtLeast(model.bonusAmount.toLong())
        // A new builder per call means no formatting state is shared between calls; build() is
        // used here instead of buildPlain().
        val strSumCashback = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(sumCashback)
                .setBoldCurrency(true)
                .setCurrencyCode(model.currency)
                .setCurrencyCode(model.currency)
                .build()
                .toString()

        // Codes other than "multibonus" and "five" get the generic cashback title and the timeline
        // cashback icon.
        return when(model.loyalityCode) {
            "multibonus" -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_multibonus_title),
                    value = String.format("%s", model.bonusAmount.toLong().coerceAtLeast(model.cashbackAmount.toLong())),
                    icon = R.drawable.ic_loyalty_multibonus_timeline
                )
            }
            "five" -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_five_title),
                    value = String.format("%s", strSumCashback),
                    icon = R.drawable.ic_loyalty_five
                )
            }
            else -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_cashback_title),
                    value = String.format("%s", strSumCashback),
                    icon = R.drawable.ic_loyalty_cashback_timeline
                )
            }
        }
    }
}
