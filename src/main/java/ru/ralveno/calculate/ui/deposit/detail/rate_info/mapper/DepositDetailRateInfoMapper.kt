/*
 * Turns a DepositInfo into the rate-info screen model. The rate string passed at construction is
 * parsed, normalized and put in place of the :value: placeholder in the main rate text. Each
 * sub-rate entry becomes an item whose :colourText: placeholder is replaced by an HTML font tag in
 * that entry's colour.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info.mapper

import ru.ralveno.calculate.ui.deposit.detail.rate_info.model.DepositDetailRateInfoItemUIModel
import ru.ralveno.calculate.ui.deposit.detail.rate_info.model.DepositDetailRateInfoUIModel
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.utils.extensions.normalizeNumber

class DepositDetailRateInfoMapper(private val rate: String) : Mapper<DepositInfo, DepositDetailRateInfoUIModel> {

    private fun formatRate(rate: String): String {
        val targetRate: Double = try {
            rate.toDouble()
        } catch (e: Exception) {
            // An unparsable rate string falls back to 0.01.
            0.01
        }
        return targetRate.normalizeNumber.toString()
    }


    override fun map(model: DepositInfo): DepositDetailRateInfoUIModel {
        val rateString = formatRate(rate)
        val mainRateText =
            model.depositRateInfo.mainRateText.replace(":value:", rateString, ignoreCase = true)
        val items = model.depositRateInfo.subRateText.map {
            // The same colour also becomes the item's dotColor.
            val tpl = "<font color=\"${it.colour}\">${it.colourText}</font>"
            DepositDetailRateInfoItemUIModel(
                infoText = it.text.replace(":colourText:", tpl, ignoreCase = true),
                dotColor = it.colour
            )
        }
        return DepositDetailRateInfoUIModel(mainRateText, items)
    }
}
