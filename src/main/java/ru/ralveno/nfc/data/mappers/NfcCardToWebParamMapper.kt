/*
 * Turns a card read over NFC into a small JSON string holding the card number and its expiry as
 * MM/YY. The result is an empty string when either part is missing.
 */
package ru.ralveno.nfc.data.mappers

import java.util.Calendar
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.nfc.NfcResult

class NfcCardToWebParamMapper : Mapper<NfcResult.Card, String> {
    override fun map(model: NfcResult.Card): String {
        val cardNumber = model.cardNumber

        val calendar = Calendar.getInstance()
        calendar.time = model.expireDate
        // Calendar months start at zero, so March gives 2 and becomes 3 here, which is padded to
        // "03".
        val month = calendar.get(Calendar.MONTH) + 1
        // Keeps only the last two digits: 2027 gives 27, and 2000 gives 0, which leaves the expiry
        // empty.
        val year = calendar.get(Calendar.YEAR).rem(100)

        // Expiry as MM/YY, empty when the two-digit year is not positive
        val expireDate = if (year > 0) {
            (if (month > 9) month.toString() else "0$month")
                .plus("/")
                .plus(if (year > 9) year.toString() else "0".plus(year.toString()))
        } else {
            ""
        }

        // Both fields must be present; for example, number 1234 with expiry 03/27 yields
        // {"number":"1234","date":"03/27"}.
        return if (cardNumber.isNotEmpty() && expireDate.isNotEmpty()) {
            String.format("{\"number\":\"%s\",\"date\":\"%s\"}", cardNumber, expireDate)
        } else {
            ""
        }
    }
}
