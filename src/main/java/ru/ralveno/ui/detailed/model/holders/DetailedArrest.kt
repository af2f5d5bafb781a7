/*
 * Holds an arrest informer's status together with its text and button label.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.products.arrests.InformerView

data class DetailedArrest(
    val status: InformerView.States,
    val text: String,
    val button: String
)
