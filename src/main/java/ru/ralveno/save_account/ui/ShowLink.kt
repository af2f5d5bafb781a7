package ru.ralveno.save_account.ui

/**
 * Opens the safe account terms under this base url; written from its callers (SaveAccountFragmentViewModel, SaveAccountFragment).
 */
data class ShowLink(val baseUrl: String) : SaveAccountViewState()
