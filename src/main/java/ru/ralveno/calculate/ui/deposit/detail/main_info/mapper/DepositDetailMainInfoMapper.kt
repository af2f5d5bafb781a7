/*
 * Turns a deposit and the caller's figures into an ordered list of label/value pairs, plus
 * settings for the about button. Labels come from string resources. Money values are formatted
 * with MoneyUtils in a non-bold alternate style, using one currency chosen per deposit.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info.mapper

import ru.ralveno.calculate.ui.deposit.detail.main_info.model.DepositDetailMainContentUIModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.deposit_calc.R
import ru.ralveno.utils.MoneyUtils

class DepositDetailMainInfoMapper(private val resourceRepository: ResourceRepository) {

    /**
     * Both money rows go through this helper, so they share the same formatting.
     */
    private fun formatMoney(model: MoneyModel): CharSequence {
        return MoneyUtils.MoneyStringBuilder()
            .setMoney(model)
            .setAlternateStyle()
            .setBoldInteger(false)
            .setBoldFraction(false)
            .build()
    }

    fun buildMainContent(
        sum: Long?, duration: String?, closeDate: String,
        depositInfo: DepositInfo, fullAmount: Double,
    ): DepositDetailMainContentUIModel {
        // Uses the first item's currency; an empty item list or a null code falls back to the
        // deposit's default settings.
        val currencyCode = depositInfo.items.firstOrNull()?.currencyCode
            ?: depositInfo.defaultDepositSettings.currencyCode

        val list = buildList {
            if (sum != null) {
                val key = resourceRepository.getString(R.string.t)
                // sum is multiplied by 100 before formatting, so 5000 becomes 500000, while
                // fullAmount below is passed unscaled.
                val value = formatMoney(MoneyModel(sum * 100, currencyCode))
                add(key to value)
            }
            val key = resourceRepository.getString(R.string.h)
            val value = formatMoney(MoneyModel(fullAmount, currencyCode))
            add(key to value)

            if (duration != null) {
                val key = resourceRepository.getString(R.string.f)
                add(key to duration)
            }

            val keyCloseDate = resourceRepository.getString(R.string.e)
            add(keyCloseDate to closeDate)

            // Condition labels are inserted in their own order between the close date row and the
            // interest row.
            addAll(depositInfo.depositConditionsLabel.map { it.depositTypeLabel to it.depositTypeSubLabel })

            val keyInterest = resourceRepository.getString(R.string.g)
            add(keyInterest to "0,01%")

            val keyPrimaryLabel = resourceRepository.getString(R.string.d)
            val valPrimaryLabel = resourceRepository.getString(R.string.i)
            add(keyPrimaryLabel to valPrimaryLabel)
        }

        return DepositDetailMainContentUIModel(
            list = list,
            aboutButtonTitle = resourceRepository.getString(R.string.a),
            aboutButtonEnabled = depositInfo.additionalInfoBanner?.enabled ?: false
        )
    }

    companion object
}
