/*
 * Contract that takes the last check date as a Calendar and reads it back as a nullable Long.
 */
package ru.ralveno.data.repositories

import java.util.Calendar

interface NonTokenizeRepository {

    val lastCheckTime: Long?

    fun setLastCheckDate(date: Calendar)
}
