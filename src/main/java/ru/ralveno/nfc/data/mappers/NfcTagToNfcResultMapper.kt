/*
 * Reads a scanned NFC tag as an EMV payment card and returns its number and expiry date. The read
 * goes through the IsoDep connection, wrapped in a Provider, and an EmvTemplate parser. Any tag
 * that cannot be read as a card ends up as NfcResult.Unknown.
 */
package ru.ralveno.nfc.data.mappers

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.github.devnied.emvnfccard.parser.EmvTemplate
import java.io.IOException
import kotlin.io.use
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.nfc.NfcResult
import ru.ralveno.nfc.data.models.Provider

class NfcTagToNfcResultMapper : Mapper<Tag, NfcResult> {
    @Throws(IOException::class)
    override fun map(model: Tag): NfcResult {
        // IsoDep.get gives null for tags without ISO-DEP support, which then fall through to
        // Unknown; use closes the connection on every exit path.
        IsoDep.get(model)?.use { tag ->
            tag.timeout = 5000
            tag.connect()
            val provider = Provider(tag)
            val config = EmvTemplate.Config()
                .setContactLess(true)
                .setReadTransactions(true)
                .setReadAt(true)
                .setRemoveDefaultParsers(false)
                .setReadCplc(false)
                .setReadAllAids(true)

            val parser = EmvTemplate.Builder()
                .setProvider(provider)
                .setConfig(config)
                .build()

            // A null parse result also maps to Unknown, while IOException from connect propagates
            // to the caller.
            return parser.readEmvCard()?.let { emvCard ->
                NfcResult.Card(emvCard.cardNumber, emvCard.expireDate)
            } ?: NfcResult.Unknown
        }

        return NfcResult.Unknown
    }
}
