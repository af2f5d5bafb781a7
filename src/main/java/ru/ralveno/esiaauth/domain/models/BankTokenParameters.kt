/*
 * Code and state that processDeepLink appends as query parameters.
 */
package ru.ralveno.esiaauth.domain.models

data class BankTokenParameters(
    val code: String,
    val state: String
)
