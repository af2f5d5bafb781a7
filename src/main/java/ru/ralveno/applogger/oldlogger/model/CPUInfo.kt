/*
 * Holds CPU load readings as optional text, one per source.
 */
package ru.ralveno.applogger.oldlogger.model

data class CPUInfo (val user: String?, val system: String?, val app: String?)
