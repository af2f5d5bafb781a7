/*
 * Turns a FundraiseContainer into the FundraiseItemModel that FundraiseItemDelegate shows. It
 * formats the needed amount as styled money text through the injected MoneyStringBuilder. It then
 * compares the paid amount with the needed amount to decide whether a "remaining" line appears.
 * The same builder instance is reused for both amounts, and each chain sets the amount and all
 * four colours before build().
 */
package ru.ralveno.example.fundraise.ui.mappers

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.fundraise.ui.delegates.FundraiseItemDelegate.FundraiseItemModel
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder

class FundraiseContainerToFundraiseItemMapper(
    private val moneyBuilder: MoneyStringBuilder,
    private val resourceRepository: ResourceRepository
) : Mapper<FundraiseContainer, FundraiseItemModel> {

    override fun map(model: FundraiseContainer): FundraiseItemModel {
        val fractionPrimaryColor = resourceRepository.getColor(R.color.money_fraction)
        val accentColor =
            resourceRepository.getColor(R.color.money_accent)

        // The accent and primary colours both take the accent colour, while the fraction and
        // symbol colours both take the fraction colour.
        val amountSectionTitle = moneyBuilder
            .setAmountFromString(model.fundraiseGeneral.amountNeed)
            .setAccentColor(accentColor)
            .setPrimaryColor(accentColor)
            .setFractionColor(fractionPrimaryColor)
            .setSymbolColor(fractionPrimaryColor)
            .build()

        // Both strings are parsed as decimals and rounded half-up to two places, so "100.005"
        // becomes 100.01. A string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        val amountBigDecimal = BigDecimal(model.fundraiseGeneral.amountNeed).setScale(2, RoundingMode.HALF_UP)
        val targetBigDecimal = BigDecimal(model.fundraiseGeneral.amountPaid).setScale(2, RoundingMode.HALF_UP)
        // compareTo returns -1 only when paid is less than needed. Paid 150.00 against needed
        // 100.00 gives a null subtitle, while paid 40.00 against 100.00 gives the text for 60.00
        // remaining.
        val amountSectionSubtitle = if (targetBigDecimal.compareTo(amountBigDecimal) != -1) {
            null
        } else {
            val subtractedBigDecimal = amountBigDecimal.subtract(targetBigDecimal).toString()
            TextUtils.concat("Осталось ", moneyBuilder
                .setAmountFromString(subtractedBigDecimal)
                .setAccentColor(accentColor)
                .setPrimaryColor(accentColor)
                .setFractionColor(fractionPrimaryColor)
                .setSymbolColor(fractionPrimaryColor)
                .build())
        }

        // Every item gets the fixed order 0.1, which the model exposes as its amount.
        return FundraiseItemModel(
            fundraiseName = model.fundraiseGeneral.name,
            fundraiseAmountNeedText = amountSectionTitle,
            fundraiseAmountPaidText = amountSectionSubtitle,
            fundraiseModelForClick = model.fundraiseGeneral,
            modelType = model.modelType,
            order = 0.1
        )
    }
}
