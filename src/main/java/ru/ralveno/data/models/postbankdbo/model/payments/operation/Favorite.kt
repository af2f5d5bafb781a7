/*
 * Holds a favorite's id, display name, optional logo and optional caption.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

data class Favorite(
    val id: String,
    val name: String,
    val logo: String?,
    val caption: String? = null,
)
