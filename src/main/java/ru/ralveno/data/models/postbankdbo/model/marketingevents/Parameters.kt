/*
 * Holds one key and nullable value pair from a marketing event's parameters list.
 */
package ru.ralveno.data.models.postbankdbo.model.marketingevents

/**
 * Both fields are var, so changing one after adding the object to a hash set breaks lookup.
 */
data class Parameters(
    var key: String,
    var value: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes an instance of a subclass unequal even with the same key and
        // value.
        if (javaClass != other?.javaClass) return false

        other as Parameters

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null value adds 0, so Parameters("a", null) hashes to 31 * "a".hashCode().
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Parameters [key = $key, value = $value]"
    }
}
