/*
 * Holds OTP verification limits, timing and masked number parsed from a header of key="value"
 * pairs, and is Parcelable via Parcelize. The header constructor maps every pair, with the last
 * duplicate winning, then converts recognized lowercase keys. Any conversion failure surfaces as
 * IllegalArgumentException.
 */
package ru.ralveno.data.exceptions.entity

import android.os.Parcelable
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize

@Parcelize
class OtpVerificationModel(
    var ttl: Int = 0,
    var attempts: Int = 0,
    private var msisdn: String? = null,
    var mask: String? = null,
    var resendAttempts: Int = 0,
    var resendAfter: Int = 0
) : Parcelable {

    // Parses a header of the form key="value" key2="value2" ...
    constructor(header: String) : this() {
        val otpModelPattern = Pattern.compile("(\\w+)=\"([^\"]+)\"")
        val matcher = otpModelPattern.matcher(header)
        val data = HashMap<String, String>()
        while (matcher.find()) {
            matcher.group(1)?.let {
                matcher.group(2)?.let { it1 ->
                    data[it] = it1
                }
            }
        }

        try {
            // Non-numeric text such as ttl="5s" makes toInt throw, and the catch below wraps that
            // exception.
            this.ttl = data["ttl"]?.toInt() ?: 0
            // An absent attempts or resendattempts key gives -1, not the primary constructor's 0.
            this.attempts = data["attempts"]?.toInt() ?: -1
            // An absent msisdn or mask becomes an empty string rather than null.
            this.msisdn = data["msisdn"]?.takeIf { it.isNotEmpty() } ?: ""
            this.mask = data["mask"]?.takeIf { it.isNotEmpty() } ?: ""
            this.resendAttempts = data["resendattempts"]?.toInt() ?: -1
            this.resendAfter = data["resendafter"]?.toInt() ?: 0
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }

    companion object
}
