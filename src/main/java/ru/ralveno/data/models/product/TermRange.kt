/*
 * Holds an inclusive term range read from the min and max keys, and tests whether a term lies
 * within it.
 */
package ru.ralveno.data.models.product

import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import java.io.Serializable
import java.util.NoSuchElementException

class TermRange(jsonObject: JsonObject?, ekas: Boolean) : Serializable {
    /**
     * The 0 initializers are always replaced in init, by the parsed int, or by null when getInt
     * throws NoSuchElementException.
     */
    var min: Int? = 0

    var max: Int? = 0

    init {
        min = try {
            JsonUtils.getInt(jsonObject, "min")
        } catch (_: NoSuchElementException) {
            null
        }
        max = try {
            JsonUtils.getInt(jsonObject, "max")
        } catch (_: NoSuchElementException) {
            null
        }
    }

    /**
     * A null bound fails every term. With min 3 and max 12, terms 3 and 12 pass and 13 fails.
     */
    fun contain(term: Int): Boolean {
        val min = min
        val max = max
        return min != null && max != null && min <= term && term <= max
    }
}
