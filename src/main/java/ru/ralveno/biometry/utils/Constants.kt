/*
 * Declares an empty internal object, visible only within this module.
 */
package ru.ralveno.biometry.utils

internal object Constants
