package ru.ralveno.save_account.ui

import ru.ralveno.data.models.card_order.PrintedDoc

/**
 * Printed documents to show in a sheet; used by SaveAccountFragmentViewModel and SaveAccountFragment.
 */
data class ShowDocuments(val documents: List<PrintedDoc>) : SaveAccountViewState()
