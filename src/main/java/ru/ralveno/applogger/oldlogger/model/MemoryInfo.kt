/*
 * Holds a total and two usage readings as optional text values.
 */
package ru.ralveno.applogger.oldlogger.model

data class MemoryInfo(val total: String?, val appUsage: String?, val overallUsage: String?)
