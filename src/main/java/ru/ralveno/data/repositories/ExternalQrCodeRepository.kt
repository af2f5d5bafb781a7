/*
 * Declares a held QR code string with calls to set, check for presence, validate, start a scan,
 * read and clear it.
 */
package ru.ralveno.data.repositories

interface ExternalQrCodeRepository {

    fun setQrCode(qrCode: String)

    fun hasQrCode(): Boolean

    fun isQrValid(): Boolean

    fun startQrScan()

    fun get(): String

    fun clear()
}
