/*
 * Builds the D3S verification model from a header string of key="value" pairs. The init block
 * takes url and returnBaseUrl from that header and overwrites whatever was passed for them,
 * leaving an empty string when a key is absent. The unparsed header is kept separately and
 * returned by toString.
 */
package ru.ralveno.data.models.verification

import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class D3SVerificationModel(
        private var returnBaseUrl: String = "",
        var url: String = "",
        var body: String = "",
        var header: String = ""
) : VerificationModel() {

    override val type: VerificationType
        get() = VerificationType.D3S

    init {
        // Key is word characters and value is one or more non-quote characters, so an empty value
        // never matches. For url="a" returnBaseUrl="b" the map gets url→a and returnBaseUrl→b, and
        // a repeated key keeps its last value.
        val pattern = "(\\w+)=\"([^\"]+)\""
        val matcher = Pattern.compile(pattern).matcher(header)
        val matches = HashMap<String, String>()
        while (matcher.find()) {
            val key: String = matcher.group(1) ?: continue
            val value: String = matcher.group(2) ?: continue
            matches[key] = value
        }
        try {
            url = if (matches[FIELD_URL]?.isNotEmpty() == true) matches[FIELD_URL].toString() else ""
            returnBaseUrl =
                if (matches[FIELD_RETURN_BASE_URL]?.isNotEmpty() == true) matches[FIELD_RETURN_BASE_URL].toString() else ""
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Initialized after init, so it copies the header argument. IgnoredOnParcel keeps it out of
     * the Parcel.
     */
    @IgnoredOnParcel
    private val rawHeader: String = header
    override fun toString(): String {
        return rawHeader
    }

    companion object {
        const val TYPE_VERIFICATION_CODE = "thirdPartyCard"

        private const val FIELD_URL = "url"
        private const val FIELD_RETURN_BASE_URL = "returnBaseUrl"
    }
}
