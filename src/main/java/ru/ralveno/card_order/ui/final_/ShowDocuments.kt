package ru.ralveno.card_order.ui.final_

import ru.ralveno.data.models.card_order.PrintedDoc

/**
 * Shows the printed forms to sign; used by FinalViewModel and FinalFragment.
 */
data class ShowDocuments(val documents: List<PrintedDoc>) : FinalViewState()
