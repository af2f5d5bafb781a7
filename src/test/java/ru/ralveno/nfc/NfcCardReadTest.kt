package ru.ralveno.nfc

import android.app.Application
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import java.io.IOException
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import com.github.devnied.emvnfccard.exception.CommunicationException
import ru.ralveno.data.models.nfc.NfcResult
import ru.ralveno.nfc.data.mappers.NfcTagToNfcResultMapper
import ru.ralveno.nfc.data.repository.AppNfcRepository
import ru.ralveno.test_utils.ProcessState

/** Reading a contactless card through the app's NFC repository, mapper and provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NfcCardReadTest.CardIsoDep::class])
class NfcCardReadTest {

    @get:Rule val processState = ProcessState()

    /** The card in the field: answers each APDU the reader sends. */
    @Implements(IsoDep::class)
    class CardIsoDep : ShadowIsoDep() {
        @Implementation
        override fun transceive(data: ByteArray): ByteArray = card(data)

        companion object {
            var card: (ByteArray) -> ByteArray = { hex("6A82") }
        }
    }

    private val repository = AppNfcRepository(RuntimeEnvironment.getApplication(), NfcTagToNfcResultMapper())

    private fun read(data: Any): List<NfcResult> {
        val results = repository.data.test()
        repository.saveNfcData(data).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        return results.values()
    }

    private fun tag(tech: Int): Tag =
        Tag.createMockTag(hex("04A1B2C3"), intArrayOf(tech), arrayOf(Bundle()), 0L)

    @Test
    fun readsCardNumberAndExpiryFromMirCard() {
        val aid = "A0000006581010"
        CardIsoDep.card = { apdu ->
            val a = apdu.toHex()
            when {
                a.startsWith("00A404000E") ->
                    hex("6F20840E325041592E5359532E4444463031A50EBF0C0B61094F07${aid}9000")
                a == "00A4040007${aid}00" -> hex("6F098407${aid}9000")
                a == "00B2010C00" -> hex("701357112200123456789012D2812201000000000F9000")
                else -> hex("6A83")
            }
        }
        val card = read(tag(TagTechnology.ISO_DEP)).single() as NfcResult.Card
        assertEquals("2200123456789012", card.cardNumber)
        val expiry = Calendar.getInstance().apply { time = card.expireDate }
        assertEquals(2028 to Calendar.DECEMBER, expiry.get(Calendar.YEAR) to expiry.get(Calendar.MONTH))

        // No payment application on the card, or no ISO-DEP at all: Unknown, not an error.
        CardIsoDep.card = { hex("6A82") }
        assertEquals(listOf(NfcResult.Unknown), read(tag(TagTechnology.ISO_DEP)))
        assertEquals(listOf(NfcResult.Unknown), read(tag(TagTechnology.NFC_A)))
    }

    @Test
    fun failuresComeOutAsErrorResults() {
        // The card leaves the field mid-read: the reader's exception keeps only the message.
        CardIsoDep.card = { throw IOException("Tag was lost.") }
        val lost = (read(tag(TagTechnology.ISO_DEP)).single() as NfcResult.Error).error
        assertTrue(lost is CommunicationException)
        assertEquals("Tag was lost.", lost.message)

        // Anything that is neither a tag nor a result is refused; a result passes through.
        assertTrue((read("not a tag").single() as NfcResult.Error).error is IllegalArgumentException)
        assertEquals(listOf(NfcResult.Unknown), read(NfcResult.Unknown))
    }
}

private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

private fun ByteArray.toHex() = joinToString("") { "%02X".format(it) }
