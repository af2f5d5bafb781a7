/*
 * Maps display labels to tags, with UNDEFINED for anything unmatched.
 */
package ru.ralveno.data.models.config.insurances

enum class InsuranceTag(private val key: String) {
    RECOMMENDED("Рекомендуем"), POPULAR("Популярно"), UNDEFINED("");

    companion object {
        private var valuesMap: HashMap<String, InsuranceTag>? = null

        fun fromString(value: String): InsuranceTag {
            // The lookup map is filled on the first call and reused afterwards.
            if (valuesMap == null) {
                valuesMap = HashMap()
                values().forEach {
                    valuesMap?.put(it.key, it)
                }
            }

            // Both an empty string and an unknown label give UNDEFINED.
            return if (value.isEmpty()) UNDEFINED else valuesMap?.get(value) ?: UNDEFINED
        }
    }

    override fun toString() = key
}
