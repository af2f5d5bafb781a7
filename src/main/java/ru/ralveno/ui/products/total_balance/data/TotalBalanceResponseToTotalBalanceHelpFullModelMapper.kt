/*
 * Converts a total-balance settings response into the help-screen model. map joins the response's
 * total balances into one coloured, separator-divided string. It then maps the main and sub
 * categories, in that order, into label models and into group models tagged MAIN or ADDITIONAL.
 * Both private helpers are called only from map, and the single money string builder is re-set for
 * each amount.
 */
package ru.ralveno.ui.products.total_balance.data

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceCategoryResponseModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class TotalBalanceResponseToTotalBalanceHelpFullModelMapper(
    private val resourceRepository: ResourceRepository,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<TotalBalanceSettingsResponseModel, TotalBalanceHelpFullModel> {

    /**
     * Copies only the labels; toGroupModels maps the category's balances separately.
     */
    private fun toCategoryModel(
        model: TotalBalanceCategoryResponseModel,
        type: TotalBalanceHelpFullCategoryType
    ): TotalBalanceHelpFullCategoryModel {
        return TotalBalanceHelpFullCategoryModel(
            mainLabel = model.mainLabel,
            subLabel = model.subLabel,
            type = type
        )
    }

    /**
     * Gives one group per response balance, in response order; an empty balances list gives an
     * empty result.
     */
    private fun toGroupModels(
        model: TotalBalanceCategoryResponseModel,
        type: TotalBalanceHelpFullCategoryType
    ): List<TotalBalanceHelpFullGroupModel> {
        return model.balances.map { balance ->
            TotalBalanceHelpFullGroupModel(
                id = balance.id,
                active = balance.active,
                amount = balance.amount,
                changeActiveStatus = balance.changeActiveStatus,
                items = balance.items,
                name = balance.name,
                type = balance.type,
                information = balance.information,
                categoryType = type
            )
        }
    }

    override fun map(model: TotalBalanceSettingsResponseModel): TotalBalanceHelpFullModel {
        val rubCurrencies = listOf("RUB", "RUR")

        // Resolved once per map call and used by every separator span.
        val separatorColor = resourceRepository.getColor(R.color.v)

        val amounts = SpannableStringBuilder().apply {
            // Rouble balances are always shown, other currencies only when non-zero
            val money = model.totalBalance.filter { rubCurrencies.contains(it.currencyCode) || it.amount != 0L }

            // Example: RUB 0 and EUR 5 pass the filter while USD 0 is dropped, giving RUB,
            // separator, EUR; if nothing passes, the text stays empty.
            money.forEachIndexed { i, it ->
                append(moneyStringBuilder.setMoney(it).setAlternateStyle().build())

                // Separators go only between amounts, so n amounts get n minus one.
                if (i != money.size - 1) {
                    append(
                        SpannableString("\t|\t").apply {
                            // The span covers only the separator characters, so the amounts on
                            // either side keep their own style.
                            setSpan(
                                ForegroundColorSpan(separatorColor),
                                0,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    )
                }
            }
        }

        // The main label comes first, then the additional one; a null category is skipped, so the
        // list holds zero to two entries.
        val categories = mutableListOf<TotalBalanceHelpFullCategoryModel>()

        model.mainCategory?.let { mainCategory ->
            categories.add(toCategoryModel(mainCategory, TotalBalanceHelpFullCategoryType.MAIN))
        }

        model.subCategory?.let { subCategory ->
            categories.add(toCategoryModel(subCategory, TotalBalanceHelpFullCategoryType.ADDITIONAL))
        }

        // Main groups come before additional ones, and each group carries the type of its source
        // category.
        val balances = mutableListOf<TotalBalanceHelpFullGroupModel>()

        model.mainCategory?.let { mainCategory ->
            balances.addAll(toGroupModels(mainCategory, TotalBalanceHelpFullCategoryType.MAIN))
        }

        model.subCategory?.let { subCategory ->
            balances.addAll(toGroupModels(subCategory, TotalBalanceHelpFullCategoryType.ADDITIONAL))
        }

        // toList returns read-only copies of the mutable lists.
        return TotalBalanceHelpFullModel(
            amounts = amounts,
            balances = balances.toList(),
            categories = categories.toList()
        )
    }
}
