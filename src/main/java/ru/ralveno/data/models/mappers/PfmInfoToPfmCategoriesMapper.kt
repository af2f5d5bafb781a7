/*
 * Converts each PFM info row into chip data, keeping the input order. The colour falls back to a
 * fixed default hex when colorValue cannot be used, and the title falls back to operationType when
 * name is empty. The description comes from the injected money string builder, set and built again
 * for each row. The grouping string picks the same chip type kind for every row.
 */
package ru.ralveno.data.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryType
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.ColorsUtils

class PfmInfoToPfmCategoriesMapper(private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder) :
    Mapper<PfmInfoData, List<PfmCategoryData>> {


    private val pfmUsedGroupingOperationType = "GROUP_BY_OPERATION_TYPE"
    private val pfmUsedGroupingCategory = "GROUP_BY_CATEGORY"
    private val pfmUsedGroupingMerchant = "GROUP_BY_MERCHANT"

    fun transform(model: PfmInfoData): List<PfmCategoryData> {
        return model.pfmInfoData.map {
            PfmCategoryData(
                color = ColorsUtils.parseColor(color = it.colorValue, defaultColor = "#E91E63"),
                title = it.name.ifEmpty { it.operationType },
                description = moneyStringBuilder.setMoney(it.amount).build().toString(),
                categoryPercent = it.percentValue,
                amount = it.amount.amountNote,
                type = when (model.groupingType) {
                    // Any grouping value other than these two yields Merchant, which also carries
                    // the name.
                    pfmUsedGroupingOperationType -> PfmCategoryType.Operation(it.operationType)
                    pfmUsedGroupingCategory -> PfmCategoryType.Category(it.operationType)
                    else -> PfmCategoryType.Merchant(it.operationType, it.name)
                }

            )
        }
    }
}
