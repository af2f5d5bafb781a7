package ru.ralveno.utils.extensions

/**
 * Удаляет все элементы, соответствующие [predicate], в последовательном порядке.
 *
 * @return Был ли список изменен.
 */
inline fun <T> MutableCollection<T>.removeAllMatching(predicate: (T) -> Boolean): Boolean {
    var result = false

    // Removing through the iterator avoids a ConcurrentModificationException during the loop.
    with (iterator()) {
        while (hasNext()) {
            if (predicate(next())) {
                remove()
                result = true
            }
        }
    }

    return result
}
