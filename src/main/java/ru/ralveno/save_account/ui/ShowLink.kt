package ru.ralveno.save_account.ui

/**
 * Opens the safe account terms under this base url; used by SaveAccountFragmentViewModel and SaveAccountFragment.
 */
data class ShowLink(val baseUrl: String) : SaveAccountViewState()
