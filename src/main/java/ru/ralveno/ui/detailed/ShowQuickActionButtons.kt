package ru.ralveno.ui.detailed

import ru.ralveno.ui.detailed.model.QuickActionButton

/**
 * The quick action buttons shown for the current product.
 */
data class ShowQuickActionButtons(val items: List<QuickActionButton>) : ContractDetailedViewState()
