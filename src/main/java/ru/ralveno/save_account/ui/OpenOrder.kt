package ru.ralveno.save_account.ui

/**
 * Opens an order; used by SaveAccountFragment.
 */
data class OpenOrder(val order: Any?) : SaveAccountViewState()
