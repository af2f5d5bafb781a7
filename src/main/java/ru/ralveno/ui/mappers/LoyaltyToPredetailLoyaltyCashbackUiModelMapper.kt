/*
 * Turns a Loyality record into the pre-detail display row, picking the title, icon and value
 * format from the loyalty code. The shared money builder produces a formatted amount with a "+ "
 * suffix. A plural word for bonuses or cashback is then appended to that amount. The multibonus
 * value shows a plain number rather than a money string.
 */
package ru.ralveno.ui.mappers

import android.content.Context
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.timeline.R
import ru.ralveno.utils.MoneyUtils

class LoyaltyToPredetailLoyaltyCashbackUiModelMapper(
    private val context: Context,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
): Mapper<Loyality, LoyaltyCashbackUiModel> {
    override fun map(model: Loyality): LoyaltyCashbackUiModel {
        // Uses the larger of the two amounts, e.g. cashback 500 and bonus 0 give 500.
        val sumCashback = model.cashbackAmount.toLong().coerceAtLeast(model.bonusAmount.toLong())
        val strSumCashback = moneyStringBuilder
            .setAmountFromMinor(sumCashback)
            .setBoldCurrency(true)
            .setCurrencyCode(model.currency)
            .setSuffix("+ ")
            .buildPlain()
            .toString()
        
        // Integer division, e.g. 12345 gives 123; zero or negative totals give 0, and the result
        // only selects the plural form.
        val countBonusOrCashback = if (sumCashback > 0) sumCashback / 100 else 0L
        // Multibonus pluralizes on the raw bonusAmount, not on the larger value shown.
        val strSizeCashback = if (model.loyalityCode == "multibonus") {
            context.resources.getQuantityString(R.plurals.loyalty_bonus_count, model.bonusAmount)
        } else {
            context.resources.getQuantityString(R.plurals.loyalty_cashback_count, countBonusOrCashback.toInt())
        }
        
        // Any code other than "multibonus" or "five" falls through to the generic cashback row.
        return when(model.loyalityCode) {
            "multibonus" -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_multibonus_title),
                    value = String.format("+ %s $strSizeCashback", model.bonusAmount.toLong().coerceAtLeast(model.cashbackAmount.toLong())),
                    icon = R.drawable.ic_loyalty_multibonus_predetail
                )
            }
            "five" -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_five_title),
                    value = String.format("%s $strSizeCashback", strSumCashback),
                    icon = R.drawable.ic_loyalty_five
                )
            }
            else -> {
                LoyaltyCashbackUiModel(
                    name = context.getString(R.string.loyalty_cashback_title),
                    value = String.format("%s $strSizeCashback", strSumCashback),
                    icon = R.drawable.ic_loyalty_cashback_predetail
                )
            }
        }
    }
}
