package ru.ralveno.ui.lite.show_case

import ru.ralveno.data.models.lite.LiteFooterDescription

/**
 * The loaded lite showcase: texts, the two image names and the adapter rows of its products.
 */
data class InitScreen(
    val header: String,
    val description: String?,
    val secondaryText: String?,
    val footerDescription: LiteFooterDescription?,
    val cardImagePath: String,
    val backgroundImagePath: String,
    val itemsList: List<Any>
) : LiteShowCaseUiState()
