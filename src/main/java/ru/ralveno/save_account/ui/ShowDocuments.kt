package ru.ralveno.save_account.ui

import ru.ralveno.data.models.card_order.PrintedDoc

/**
 * Printed documents to show in a sheet; written from its callers (SaveAccountFragmentViewModel, SaveAccountFragment).
 */
data class ShowDocuments(val documents: List<PrintedDoc>) : SaveAccountViewState()
