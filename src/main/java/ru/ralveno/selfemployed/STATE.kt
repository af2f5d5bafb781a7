/*
 * Selects which screen EntryActivity opens first.
 */
package ru.ralveno.selfemployed

enum class STATE {
    REGISTRATION, PROFILE, ABOUT, TAX, RECEIPT_LIST
}
