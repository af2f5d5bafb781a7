/*
 * Holds two flags and several strings read from a header of key="value" pairs, and is Parcelable
 * via Parcelize. The header constructor starts from defaults and maps every pair. It then copies
 * recognized lowercase keys into fields and ignores the others.
 */
package ru.ralveno.data.exceptions.entity

import android.os.Parcelable
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize

@Parcelize
class NaModel(
    var naReg: Boolean = false,
    var naAuth: Boolean = false,
    var code: String = "",
    var hash: String = "",
    var description: String? = null,
    private var ttl: String = "",
) : Parcelable {
    // Parses a header of the form key="value" key2="value2" ...
    constructor(header: String) : this() {
        // Values must be non-empty and quote-free, so code="" is skipped and code keeps its
        // default.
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
            // Only "true", in any case, gives true; for example, nareg="yes" yields false.
            this.naReg = data["nareg"]?.toBoolean() ?: false
            this.naAuth = data["naauth"]?.toBoolean() ?: false
            this.ttl = data["ttl"] ?: ""
            this.code = data["code"] ?: ""
            this.hash = data["hash"] ?: ""
            this.description = data["description"]
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }

    companion object
}
