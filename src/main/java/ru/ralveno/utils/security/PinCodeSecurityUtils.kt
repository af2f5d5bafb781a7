package ru.ralveno.utils.security

internal fun isSingleDigitPin(pin: String): Boolean = pin.toSet().size == 1

// Only the result for the last pair of adjacent digits is returned.
internal fun isSequentialPin(pin: String): Boolean {
    return try {
        (0 until pin.length - 1).fold(initial = false) { isSequential, i ->
            Math.abs(pin[i].digitToInt() - pin[i + 1].digitToInt()) == 1
        }
    } catch (e: Exception) {
        false
    }
}
