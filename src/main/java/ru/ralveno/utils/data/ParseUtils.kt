/*
 * Parses or probes strings as numbers, mapping NumberFormatException to a default or to false.
 */
package ru.ralveno.utils.data

object ParseUtils {

    @JvmStatic
    fun parseIntOrDefault(
        value: String,
        defaultValue: Int
    ): Int = try { value.toInt() } catch (nfe: NumberFormatException) { defaultValue }

    /**
     * Out-of-range text also fails: "2147483648" gives false here, though isLong accepts it.
     */
    @JvmStatic
    fun isInt(value: String): Boolean = try { value.toInt(); true } catch (nfe: NumberFormatException) { false }

    fun parseLongOrDefault(
        value: String,
        defaultValue: Long
    ): Long = try { value.toLong() } catch (nfe: NumberFormatException) { defaultValue }

    fun isDouble(value: String): Boolean = try { value.toDouble(); true } catch (nfe: NumberFormatException) { false }

    fun isFloat(value: String): Boolean = try { value.toFloat(); true } catch (nfe: NumberFormatException) { false }

    fun isLong(value: String): Boolean = try { value.toLong(); true } catch (nfe: NumberFormatException) { false }

}
