/*
 * Singleton state signalling that debt-on-card data is still loading.
 */
package ru.ralveno.ui.detailed.tooltip

object Loading : ShowDebtOnCardViewState()
