/*
 * Bundles serial number, protect code and signature strings with a code that may be null.
 */
package ru.ralveno.data.models.biometry

data class VerifyNativeResult(
    val naSerialNumber: String,
    val naProtectCode: String,
    val naSignature: String,
    val naCode: String?
)
