/*
 * Builds the cashback banner row for a card's detailed screen from the contract's cashback data,
 * choosing the texts from the cashback's active flag and condition string. fromContract reads
 * contractDbo2Model.cashback, goes down one of four condition branches and fills title, main text
 * and caption. For the accrued-cashback state the caption comes from formatPayouts, which joins
 * upcoming payouts into one line. A missing cashback or an unmatched state yields null, so callers
 * must cope with no banner.
 */
package ru.ralveno.ui.detailed.model.holders

import java.text.SimpleDateFormat
import java.util.Locale

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.postbankdbo.model.letocard.CashbackInfo
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.ui.widgets.textinput.formatCurrency

data class LetoCardBannerItem(
    val title: CharSequence,
    val mainText: CharSequence,
    val caption: CharSequence,
    val isActive: Boolean,
    private val model: LetoCardCashbackDetailsModel? = null
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.LETO_CARD_BANNER

    companion object {
        /**
         * Each payout becomes "date sum," and the last comma is dropped, so entries are separated
         * by commas without spaces. A null model, summary or list gives an empty string. Example:
         * payouts (date d1, sum s1) and (no date, sum s2) give "d1 +S1," and then "d1 +S1, +S2,"
         * and finally "d1 +S1, +S2".
         */
        private fun formatPayouts(model: CashbackInfo?): CharSequence {
            return model?.summary?.nextPayoutList.orEmpty()
                .fold("") { acc, payout ->
                    val date = payout.payDate?.let {
                        // A new formatter is made for each payout with the device's default
                        // locale, so the month abbreviation follows the device language.
                        SimpleDateFormat("dd MMM", Locale.getDefault()).format(it)
                    }.orEmpty()
                    val sum = payout.sum?.let { "+${it.toDouble().formatCurrency("\u20bd")}" }.orEmpty()
                    "$acc$date $sum,"
                }
                .removeSuffix(",")
        }

        /**
         * Returns null when there is no dbo model or no cashback, or when the flag and condition
         * match no branch below.
         */
        fun fromContract(item: BaseContractContainer<*>): LetoCardBannerItem? {
            val dbo = item.contractDbo2Model
            val model = when (val cashback = dbo?.cashback) {
                null -> null
                else -> {
                    when {
                        // Comparing with true sends a null flag on to the inactive checks. Once
                        // the flag is true, an unknown condition returns null and never reaches
                        // the INACTIVE_* branches.
                        cashback.isCashbackActive() == true -> when (cashback.condition) {
                            "ACTIVE_CASHBACK" -> {
                                val title = cashback.bannerInfo?.title.orEmpty()
                                // Accrued bonuses are formatted with the ruble sign. The text is
                                // empty if summary or amount is missing.
                                val mainText = cashback.summary
                                    ?.accruedBonuses
                                    ?.formatCurrency("\u20bd").orEmpty()
                                val caption = formatPayouts(cashback)
                                LetoCardBannerItem(
                                    title = title,
                                    mainText = mainText,
                                    caption = caption,
                                    isActive = true
                                )
                            }
                            "ACTIVE_MAX_CASHBACK",
                            "ACTIVE_WITHOUT_CASHBACK" -> {
                                val title = cashback.bannerInfo?.title.orEmpty()
                                // These two states show the banner's own labels instead of
                                // computed amounts.
                                val mainText = cashback.bannerInfo
                                    ?.additionalInfo
                                    ?.mainLabel
                                    .orEmpty()
                                val caption = cashback.bannerInfo
                                    ?.additionalInfo
                                    ?.subLabel
                                    .orEmpty()
                                LetoCardBannerItem(
                                    title = title,
                                    mainText = mainText,
                                    caption = caption,
                                    isActive = true
                                )
                            }
                            else -> null
                        }
                        // Inactive with accrued cashback still shows the amount, but the caption
                        // is the banner's sub label, not the payout list.
                        cashback.condition == "INACTIVE_CASHBACK" -> {
                            val title = cashback.bannerInfo?.title.orEmpty()
                            val mainText = cashback.summary
                                ?.accruedBonuses
                                ?.formatCurrency("\u20bd").orEmpty()
                            val caption = cashback.bannerInfo
                                ?.additionalInfo
                                ?.subLabel
                                .orEmpty()
                            LetoCardBannerItem(
                                title = title,
                                mainText = mainText,
                                caption = caption,
                                isActive = false
                            )
                        }
                        // Uses the same texts as ACTIVE_WITHOUT_CASHBACK, only with isActive
                        // false.
                        cashback.condition == "INACTIVE_WITHOUT_CASHBACK" -> {
                            val title = cashback.bannerInfo?.title.orEmpty()
                            val mainText = cashback.bannerInfo
                                ?.additionalInfo
                                ?.mainLabel
                                .orEmpty()
                            val caption = cashback.bannerInfo
                                ?.additionalInfo
                                ?.subLabel
                                .orEmpty()
                            LetoCardBannerItem(
                                title = title,
                                mainText = mainText,
                                caption = caption,
                                isActive = false
                            )
                        }
                        else -> null
                    }
                }
            }
            return model
        }
    }

}
