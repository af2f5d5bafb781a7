/*
 * Groups the hash, code and ttl strings with a description that may be null.
 */
package ru.ralveno.data.models.biometry

data class VerifyNativeRequest(
    val hash: String,
    val code: String,
    val ttl: String,
    val description: String?
)
