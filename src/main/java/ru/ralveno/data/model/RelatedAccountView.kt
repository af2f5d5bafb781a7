/*
 * Non-null counterpart of RelatedAccount, with paymentSystem kept private.
 */
package ru.ralveno.data.model

data class RelatedAccountView(
    val displayName: String,
    val imageName: String,
    val number: String,
    private val paymentSystem: String
)
