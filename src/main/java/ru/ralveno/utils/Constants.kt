/*
 * Declares a singleton object that has no members.
 */
package ru.ralveno.utils

object Constants
