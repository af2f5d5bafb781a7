/*
 * Wraps any receiver, null included, in a one-element list.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

fun <T> T.singletonList(): List<T> = listOf(this)
