package ru.ralveno.utils.security

internal fun isSingleDigitPin(pin: String): Boolean = pin.toSet().size == 1

// Returns true only if every pair of adjacent digits differs by one.
internal fun isSequentialPin(pin: String): Boolean {
    return try {
        (0 until pin.length - 1).fold(initial = pin.length > 1) { isSequential, i ->
            isSequential && Math.abs(pin[i].digitToInt() - pin[i + 1].digitToInt()) == 1
        }
    } catch (e: Exception) {
        false
    }
}
