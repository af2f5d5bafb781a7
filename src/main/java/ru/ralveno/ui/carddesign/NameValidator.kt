/*
 * Measures how far candidate names are from one stored name by edit distance. Both extra
 * constructors turn first and last name into one string by plain concatenation. distanceTo does
 * the same to its arguments and then calls distance, so "Ann"+"Lee" and "AnnL"+"ee" give 0.
 */
package ru.ralveno.ui.carddesign

class NameValidator(fullName: String) {

    constructor(fullName: Pair<String, String>): this(fullName.first, fullName.second)

    constructor(firstName: String, lastName: String) : this("$firstName$lastName")

    private val fullNameCopy: String = fullName
    private val fullName: String = fullName

    fun distanceTo(fullName: Pair<String, String>): Int {
        return distanceTo(fullName.first, fullName.second)
    }

    fun distanceTo(firstName: String, lastName: String): Int {
        return distance("$firstName$lastName")
    }

    // Edit distance between the stored full name and [name], with a transposition step;
    // returns the stored name's length early when a diagonal cell exceeds 4.
    fun distance(name: String): Int {
        val m = Array(41) { IntArray(41) { 0 } }
        val lengthA = fullNameCopy.length
        val lengthB = name.length

        // If either string is empty, the distance is the other string's length, and the matrix is
        // not used.
        if (lengthA == 0) return lengthB
        if (lengthB == 0) return lengthA

        for (i in 0..lengthA) m[i] = IntArray(80) { 0 }
        for (i in 0..lengthA) m[i][0] = i
        for (i in 0..lengthB) m[0][i] = i

        for (i in 1..lengthA) {
            val a = fullNameCopy[i - 1]
            for (j in 1..lengthB) {
                if (i == j && m[i][j] > 4) return lengthA
                val b = name[j - 1]
                val cost = if (a == b) 0 else 1
                val above = m[i - 1][j] + 1
                val left = m[i][j - 1] + 1
                val diag = m[i - 1][j - 1] + cost
                m[i][j] = minOf(above, left, diag)
                // Adjacent swap: for stored "ab" against "ba" at i=j=2, m[0][0]+1 = 1 beats the 2
                // from the other moves.
                if (i > 1 && j > 1 && a == name[j - 2] && fullNameCopy[i - 2] == b) {
                    val transposition = m[i - 2][j - 2] + cost
                    m[i][j] = minOf(m[i][j], transposition)
                }
            }
        }

        // The bottom-right cell holds the distance between the two whole strings.
        return m[lengthA][lengthB]
    }
}
