/*
 * State carrying a header, optional description, image path, a main button and an optional
 * secondary button.
 */
package ru.ralveno.ui.lite.already_client

import ru.ralveno.data.models.lite.LiteButton

data class InitScreen(
    val header: String,
    val description: String?,
    val imagePath: String,
    val mainButton: LiteButton,
    val secondaryButton: LiteButton?
) : LiteAlreadyClientUiState()
