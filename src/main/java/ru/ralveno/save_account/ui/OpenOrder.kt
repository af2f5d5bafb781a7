package ru.ralveno.save_account.ui

/**
 * Opens an order; written from its caller (SaveAccountFragment).
 */
data class OpenOrder(val order: Any?) : SaveAccountViewState()
