/*
 * Declares a singleton object with no members.
 */
package ru.ralveno.utils.image

object ImageUtils {
}
