/*
 * Declares a singleton object with no members, so it offers callers nothing.
 */
package ru.ralveno.model

object SelfEmployedApi {
}
