/*
 * Maps string keys to EBS types, and toString returns the key, so a value passes back through
 * fromString.
 */
package ru.ralveno.data.models.ebs

enum class EbsType(private val key: String) {
    BIO("bio"), EXT_RESULT("ext_result"), UNKNOWN("");

    override fun toString(): String {
        return key
    }

    companion object {
        /**
         * Built once, on the first fromString call, then reused.
         */
        private var valuesMap: HashMap<String, EbsType>? = null

        fun fromString(value: String?): EbsType {
            if (valuesMap == null) {
                valuesMap = hashMapOf()
                for (ebsType in values()) {
                    valuesMap!![ebsType.key] = ebsType
                }
            }
            // Null or empty input gives UNKNOWN, and so does an unmatched key such as "abc",
            // through the elvis fallback.
            val ebsType: EbsType? = if (value != null && value.isNotEmpty()) {
                valuesMap?.get(value)
            } else {
                UNKNOWN
            }
            return ebsType ?: UNKNOWN
        }
    }
}
