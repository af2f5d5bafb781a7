package ru.ralveno.ui.products

import android.content.Intent

/**
 * The QR payment screen to open, with the data it starts from.
 */
data class SuccessQr(val data: Intent?) : ProductsViewState()
