/*
 * Keeps one QR code string in memory: setQrCode stores it and resets the flag that startQrScan
 * sets and isQrValid reads, while clear empties only the code.
 */
package ru.ralveno.data.repositories

class AppExternalQrCodeRepository : ExternalQrCodeRepository {

    companion object

    private var code = ""
    private var qrCodeHandled = false


    override fun hasQrCode(): Boolean = code.isNotBlank()

    override fun isQrValid(): Boolean = qrCodeHandled

    override fun startQrScan() { qrCodeHandled = true}

    override fun clear() { code = "" }

    override fun setQrCode(qrCode: String) { code = qrCode; qrCodeHandled = false }

    override fun get(): String = code
}
