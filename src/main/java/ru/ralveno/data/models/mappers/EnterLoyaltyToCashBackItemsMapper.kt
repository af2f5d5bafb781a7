/*
 * Flattens a loyalty program's cashback groups into one ordered list of adapter rows. For each
 * group it emits a header, then a product row for each of the group's cards found in the program's
 * card list, then category rows, then a progress block when both a current value and an advanced
 * limit exist. Whether advanced or basic categories appear, and every progress figure, comes from
 * comparing the group's current limit value with the advanced limit.
 */
package ru.ralveno.data.models.mappers

import android.text.TextUtils
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils

class EnterLoyaltyToCashBackItemsMapper: Mapper<EnterLoyalty, List<CashBackItem>> {
    fun transform(model: EnterLoyalty): List<CashBackItem> {
        if (!model.cashBackInformation.isNullOrEmpty()) {
            val items = mutableListOf<CashBackItem>()

            model.cashBackInformation?.forEach { cashBackInfo ->
                items.add(
                    CashBackItem.Header(
                        cashBackInfo.groupName,
                        cashBackInfo.advancedCashBack?.cashBackComment
                    )
                )

                // Cards are matched by cardUid against card id; the first match wins and a card
                // with no match adds no row.
                cashBackInfo.cashBackCards.forEach { weCard ->
                    model.cards?.firstOrNull { card -> card.id == weCard.cardUid }?.let { card ->
                        items.add(
                            CashBackItem.Product(
                                title = card.prefixDisplayName?.let { prefix ->
                                    "$prefix ${card.displayName}"
                                } ?: card.displayName.toString(),
                                balance = card.availableLimitAmount?.let {
                                    // A present limit is expected to carry a non-null amount; with
                                    // no limit the balance falls back to zero.
                                    MoneyModel(
                                        it.amount!!.toDouble(),
                                        it.currencyCode?.takeIf {
                                            // Numeric currency codes are converted through
                                            // MoneyUtils; a null or blank result falls back to the
                                            // raw code.
                                            TextUtils.isDigitsOnly(it)
                                        }?.let {
                                            MoneyUtils.getCurrencyCode(
                                                it.toInt()
                                            )
                                        }?.takeIf { it.isNotBlank() } ?: it.currencyCode
                                    )
                                } ?: MoneyModel(0L),
                                imageName = card.imageName,
                                number = card.number?.filter { it.isDigit() } ?: "",
                                payTypes = card.payStatuses?.mapNotNull {
                                    // Pay statuses without a wallet provider are dropped, and
                                    // missing statuses give an empty list.
                                    it.clientWalletProvider
                                } ?: listOf<Any>()
                            )
                        )
                    }
                }

                // Advanced categories replace the basic ones only once the current value has
                // reached the limit and an advanced category list exists; for example 5000 of 5000
                // qualifies, 4999 of 5000 does not.
                val isGetImprovedConditions = cashBackInfo.currentLimitValue != null
                        && cashBackInfo.advancedCashBack?.limit != null
                        && cashBackInfo.currentLimitValue!! >= cashBackInfo.advancedCashBack?.limit!!
                        && cashBackInfo.advancedCashBack?.categories != null

                if (isGetImprovedConditions) {
                    // The trailing !! relies on the non-null check on categories in the condition
                    // above.
                    items.addAll(
                        cashBackInfo.advancedCashBack?.categories?.map { category ->
                            CashBackItem.Item(
                                IconUtils.getSizedImageUrl(
                                    category.iconImage,
                                    108
                                ),
                                category.name,
                                category.value.toFloat(),
                                isImprovedCondition = true
                            )
                        }!!
                    )
                } else {
                    items.addAll(cashBackInfo.basicCategories.map { category ->
                        CashBackItem.Item(
                            IconUtils.getSizedImageUrl(
                                category.iconImage,
                                108
                            ),
                            category.name,
                            category.value.toFloat(),
                            isImprovedCondition = false
                        )
                    })
                }

                // The progress block needs both numbers; its flags mark the limit as reached, or
                // as still ahead with advanced categories left to unlock.
                if (cashBackInfo.currentLimitValue != null
                    && cashBackInfo.advancedCashBack?.limit != null
                ) {
                    items.add(
                        CashBackItem.ImprovedConditions(
                            cashBackInfo.groupName,
                            cashBackInfo.advancedCashBack?.mainLabel ?: "",
                            cashBackInfo.advancedCashBack?.description?.replace("</n>", "<br/>"),
                            cashBackInfo.currentLimitValue!! >= cashBackInfo.advancedCashBack?.limit!!,
                            cashBackInfo.currentLimitValue!! < cashBackInfo.advancedCashBack?.limit!!
                                    && !cashBackInfo.advancedCashBack?.categories.isNullOrEmpty(),
                            if (cashBackInfo.currentLimitValue!! < cashBackInfo.advancedCashBack?.limit!!) {
                                // Percent of the limit reached, computed in double: 3000 of 5000
                                // gives 3000 / 5000.0 * 100 = 60.0.
                                cashBackInfo.currentLimitValue!! / cashBackInfo.advancedCashBack?.limit!!.toDouble() * 100
                            } else {
                                // No percentage is shown once the limit has been reached.
                                null
                            },
                            cashBackInfo.advancedCashBack?.lowDescription?.replace("</n>", "<br/>")
                        )
                    )
                }
            }

            return items.toList()
        }

        // A null or empty group list yields an empty list.
        return listOf()
    }
}
