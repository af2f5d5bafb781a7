/*
 * Declares an empty singleton object named Constants that has no members.
 */
package ru.ralveno.calculate.util.extensions

object Constants
