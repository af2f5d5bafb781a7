/*
 * Checks whether every given string is null or empty, stopping at the first that is not; with no
 * arguments it returns true.
 */
package ru.lantero.Prometheus.util.text

object TextMatcher {

    /**
     * Возвращает результат проверки: пусты ли все значения
     */
    fun isAllEmpty(vararg values: String?): Boolean {
        var isAllEmpty = true
        var i = 0
        val length = values.size
        while (isAllEmpty && i < length) {
            isAllEmpty = values[i].isNullOrEmpty()
            i++
        }
        return isAllEmpty
    }

}
