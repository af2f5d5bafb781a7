/*
 * Converts between the filter UI state and the domain SubscriptionsFilterSettings in both
 * directions, so a screen can load saved settings and save its edits. A round trip can lose data:
 * error text is dropped, and a null merchant or product comes back as AllMerchants or NoProducts.
 */
package ru.ralveno.subscriptions.presentation.filter.models

import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings

/**
 * Missing amounts stay null, and error text is dropped. A product that is not
 * Selected becomes null.
 */
fun SubscriptionsFilterUiState.toSettings() = SubscriptionsFilterSettings(
    merchant = (merchant as? SubscriptionsFilterMerchantUiState.Selected)?.merchant,
    amountMin = amountMin?.value,
    amountMax = amountMax?.value,
    isSelectAllProducts = isSelectAllProducts,
    product = (product as? SubscriptionsFilterProductUiState.Selected)?.product,
    periodFrom = periodFrom.value,
    periodTo = periodTo.value
)

/**
 * Each UI field is rebuilt from the matching settings field, with defaults filled in for missing
 * values.
 */
fun SubscriptionsFilterSettings.toUiState(): SubscriptionsFilterUiState {
    // A null merchant maps to AllMerchants rather than null, so the result counts as default for
    // isDefault.
    val merchantUiState = merchant
        ?.let { SubscriptionsFilterMerchantUiState.Selected(it) }
        ?: SubscriptionsFilterMerchantUiState.AllMerchants

    // Amounts come back with no error text, even if an error was shown before saving.
    val amountMinUiState = amountMin
        ?.let { SubscriptionsFilterUiState.AmountState(it.toDouble()) }

    val amountMaxUiState = amountMax
        ?.let { SubscriptionsFilterUiState.AmountState(it.toDouble()) }

    // With no saved product, the state is NoProducts, whatever isSelectAllProducts holds.
    val productUiState = product
        ?.let { SubscriptionsFilterProductUiState.Selected(it) }
        ?: SubscriptionsFilterProductUiState.NoProducts

    // PeriodUiState is built from the raw period value, which may be null.
    return SubscriptionsFilterUiState(
        merchant = merchantUiState,
        amountMin = amountMinUiState,
        amountMax = amountMaxUiState,
        isSelectAllProducts = isSelectAllProducts,
        product = productUiState,
        periodFrom = PeriodUiState(periodFrom),
        periodTo = PeriodUiState(periodTo)
    )
}
