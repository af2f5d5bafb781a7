/*
 * Turns filter settings into two forms: a query object for the repository, and a list of labelled
 * UI items for showing the active filters. Both read the same fields, and in both the product is
 * used only when isSelectAllProducts is false.
 */
@file:JvmName("SubscriptionsFilterSettingsKt")

package ru.ralveno.subscriptions.domain.models.filter

import ru.ralveno.subscriptions.domain.repository.SubscriptionsFilter
import ru.ralveno.subscriptions.presentation.models.FilterUiItem
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.extensions.normalizeNumber

/**
 * Amounts are cut to whole numbers with toLong, so 99.9 becomes 99, and dates become yyyy-MM-dd
 * strings.
 */
fun SubscriptionsFilterSettings.toSubscriptionsFilter(): SubscriptionsFilter {
    return SubscriptionsFilter(
        merchantId = this.merchant?.id,
        amountFrom = this.amountMin?.toLong(),
        amountTo = this.amountMax?.toLong(),
        cardUid = if (!isSelectAllProducts) {
            product?.cardId
        } else null,
        dateFrom = this.periodFrom?.formatDate("yyyy-MM-dd"),
        dateTo = this.periodTo?.formatDate("yyyy-MM-dd")
    )
}

/**
 * Items come in a fixed order: merchant, minimum, maximum, product, period. The list is empty when
 * nothing is set.
 */
fun SubscriptionsFilterSettings.toFilterUiItems(): List<FilterUiItem> {
    val result = mutableListOf<FilterUiItem>()
    this.merchant?.let {
        result.add(FilterUiItem(it.name, FilterUiItem.Type.MERCHANT))
    }
    this.amountMin?.let {
        result.add(
            FilterUiItem(
                "от ${it.normalizeNumber} ₽",
                FilterUiItem.Type.AMOUNT_MIN
            )
        )
    }
    this.amountMax?.let {
        result.add(
            FilterUiItem(
                "до ${it.normalizeNumber} ₽",
                FilterUiItem.Type.AMOUNT_MAX
            )
        )
    }
    this.product?.let {
        if (!isSelectAllProducts)
            result.add(FilterUiItem(it.displayName, FilterUiItem.Type.PRODUCT))
    }
    // Both bounds give one combined PERIOD item. Otherwise the branch below adds one item for
    // whichever bound exists, so there is never more than one PERIOD item.
    if (this.periodFrom != null && this.periodTo != null) {
        result.add(
            FilterUiItem(
                "с ${this.periodFrom.formatDate("dd.MM.yyyy")}" +
                    " по ${this.periodTo.formatDate("dd.MM.yyyy")}",
                FilterUiItem.Type.PERIOD
            )
        )
    } else {
        this.periodFrom?.let {
            result.add(
                FilterUiItem(
                    "с ${it.formatDate("dd.MM.yyyy")}",
                    FilterUiItem.Type.PERIOD
                )
            )
        }
        this.periodTo?.let {
            result.add(
                FilterUiItem(
                    "по ${it.formatDate("dd.MM.yyyy")}",
                    FilterUiItem.Type.PERIOD
                )
            )
        }
    }

    return result
}
