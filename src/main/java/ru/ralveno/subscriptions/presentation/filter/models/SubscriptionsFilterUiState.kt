/*
 * Holds the subscription filter form's state: a merchant choice, optional min and max amounts with
 * error text, a product choice with an all-products flag, and a from/to period. isDefault reports
 * whether no filter is narrowing the results.
 */
package ru.ralveno.subscriptions.presentation.filter.models

data class SubscriptionsFilterUiState(
    val merchant: SubscriptionsFilterMerchantUiState? = SubscriptionsFilterMerchantUiState.AllMerchants,
    val amountMin: AmountState? = null,
    val amountMax: AmountState? = null,
    val isSelectAllProducts: Boolean = true,
    val product: SubscriptionsFilterProductUiState? = SubscriptionsFilterProductUiState.NoProducts,
    val periodFrom: PeriodUiState = PeriodUiState(),
    val periodTo: PeriodUiState = PeriodUiState()
) {

    /**
     * The product field is not checked here; only isSelectAllProducts counts. A null merchant
     * counts as default, the same as AllMerchants.
     */
    val isDefault: Boolean
        get() = merchant !is SubscriptionsFilterMerchantUiState.Selected
                && amountMin == null && amountMax == null
                && isSelectAllProducts
                && periodFrom.value == null && periodTo.value == null

    /**
     * A non-null error keeps the entered value alongside its message.
     */
    data class AmountState(val value: Double, val error: String? = null)
}
