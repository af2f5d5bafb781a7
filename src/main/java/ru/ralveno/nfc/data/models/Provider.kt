/*
 * Adapts an IsoDep connection to the card parser's IProvider interface, so raw commands reach the
 * card.
 */
package ru.ralveno.nfc.data.models

import android.nfc.tech.IsoDep
import com.github.devnied.emvnfccard.exception.CommunicationException
import com.github.devnied.emvnfccard.parser.IProvider
import java.io.IOException

class Provider(private val mTagCom: IsoDep) : IProvider {

    override fun getAt(): ByteArray = mTagCom.historicalBytes

    override fun transceive(pCommand: ByteArray): ByteArray {
        try {
            return mTagCom.transceive(pCommand)
        } catch (e: IOException) {
            // Rewraps I/O failures into the exception type the parser library handles.
            throw CommunicationException(e.message)
        }
    }
}
