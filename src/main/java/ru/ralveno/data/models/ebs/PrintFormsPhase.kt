/*
 * Maps string keys to print-form phases, and toString returns the key, so a value passes back
 * through fromString.
 */
package ru.ralveno.data.models.ebs

enum class PrintFormsPhase(private val key: String) {
    START("start"), FINISH("finish"), UNKNOWN("");

    override fun toString(): String {
        return key
    }

    companion object {
        /**
         * Built once, on the first fromString call, then reused.
         */
        private var valuesMap: HashMap<String, PrintFormsPhase>? = null

        fun fromString(value: String?): PrintFormsPhase {
            if (valuesMap == null) {
                valuesMap = hashMapOf()
                for (ebsType in values()) {
                    valuesMap!![ebsType.key] = ebsType
                }
            }
            // Null or empty input gives UNKNOWN, and so does an unmatched key such as "end",
            // through the elvis fallback.
            val ebsType: PrintFormsPhase? = if (value != null && value.isNotEmpty()) {
                valuesMap?.get(value)
            } else {
                UNKNOWN
            }
            return ebsType ?: UNKNOWN
        }
    }
}
