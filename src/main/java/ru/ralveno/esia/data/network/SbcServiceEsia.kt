/*
 * Declares an empty singleton object with no members.
 */
package ru.ralveno.esia.data.network

object SbcServiceEsia
