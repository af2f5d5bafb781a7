/*
 * Throwable carrying a NaModel; data-class equality compares that model property.
 */
package ru.ralveno.data.exceptions.entity

data class NativeBiometryException(
    val naModel: NaModel
) : Throwable()
