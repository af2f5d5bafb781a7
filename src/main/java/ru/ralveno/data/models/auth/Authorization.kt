/*
 * Pairs an optional uid with a required pin for authorization.
 */
package ru.ralveno.data.models.auth

data class Authorization(
    val uid: String?,
    val pin: String
)
