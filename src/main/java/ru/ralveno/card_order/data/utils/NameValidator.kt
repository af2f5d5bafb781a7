/*
 * Computes a restricted (optimal string alignment) edit distance between a stored name and a
 * candidate name. It counts deletions, insertions, substitutions and swaps of adjacent characters.
 * First and last names are joined with no separator on both sides, so the secondary constructors
 * and the name and pair helpers all compare the same kind of string.
 */
package ru.ralveno.card_order.data.utils

class NameValidator(private val fullName: String) {

    private val fullNameCopy: String = fullName

    constructor(firstName: String, lastName: String) : this("$firstName$lastName")

    constructor(fullName: Pair<String, String>) : this(fullName.first, fullName.second)

    fun distanceFromNames(firstName: String, lastName: String): Int =
        distance("$firstName$lastName")

    fun distanceFromPair(fullName: Pair<String, String>): Int =
        distanceFromNames(fullName.first, fullName.second)

    // Функция для поиска расстояния Дамерау-Левенштейна
    fun distance(name: String): Int {
        // i == 0
        if (this.fullNameCopy.isEmpty()) {
            // Against an empty stored name every candidate character must be inserted, so "abc"
            // gives 3.
            return name.length
        }

        // j == 0
        if (name.isEmpty()) {
            return fullNameCopy.length
        }

        val matrix: Array<IntArray> = Array(41) { IntArray(41) }
        // Rows 0 to the stored length are replaced by 80-column rows, so the stored name may have
        // at most 40 characters and the candidate at most 79. Column 0 holds i, the cost of
        // deleting the first i stored characters.
        for (i in fullNameCopy.length downTo 0) {
            matrix[i] = IntArray(80)
            matrix[i][0] = i
        }

        for (j in name.length downTo 0) {
            matrix[0][j] = j
        }
        for (i in 1..this.fullNameCopy.length) {
            val first = this.fullNameCopy[i - 1]
            for (j in 1..name.length) {
                if (i == j && matrix[i][j] > 4) return this.fullNameCopy.length
                val second = name[j - 1]
                val cost = if (first == second) 0 else 1
                val def = minOf(
                    matrix[i - 1][j] + 1,  // deletion
                    matrix[i][j - 1] + 1,  // insertion
                    matrix[i - 1][j - 1] + cost // substitution
                )
                matrix[i][j] = def
                // Swapped neighbours cost one step instead of two. For "ab" against "ba", the cell
                // for both full strings is 2 by the three basic edits, but the swap check gives
                // matrix[0][0] + 1, which is 1.
                if (i > 1 &&
                    j > 1 &&
                    first == name[j - 2] &&
                    this.fullNameCopy[i - 2] == second
                ) {
                    // transposition
                    matrix[i][j] = minOf(
                        matrix[i][j],
                        matrix[i - 2][j - 2] + cost
                    )
                }
            }
        }
        // The bottom-right cell holds the distance between the whole stored name and the whole
        // candidate.
        return matrix[this.fullNameCopy.length][name.length]
    }
}
