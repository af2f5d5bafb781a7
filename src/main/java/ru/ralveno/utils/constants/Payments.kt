/*
 * Two fixed string lists; barcodeFormats is a JVM field Java reads directly.
 */
package ru.ralveno.utils.constants

object Payments {

    val allowedCodes = listOf("c2", "c15", "c18", "c10")
    @JvmField
    val barcodeFormats = listOf("AZTEC","DATA_MATRIX","MAXICODE", "QR_CODE")
}
