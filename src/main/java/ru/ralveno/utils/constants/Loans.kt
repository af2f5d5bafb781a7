/*
 * Holds one private Date, built from a fixed Calendar moment.
 */
package ru.ralveno.utils.constants

import java.util.Calendar
import java.util.Date

object Loans {

    private val cutoffDate: Date = Calendar.getInstance().apply {
        set(2020, 11, 29, 0, 0, 0)
    }.time
}
