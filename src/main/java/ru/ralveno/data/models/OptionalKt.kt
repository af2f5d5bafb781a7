/*
 * Returns an empty Optional, exposed to Java as static OptionalKt.optionalOfNull.
 */
@file:JvmName("OptionalKt")

package ru.ralveno.data.models

fun <T> optionalOfNull(): Optional<T> = Optional(null)
