/*
 * Declares an empty singleton object with no constants or members.
 */
package ru.ralveno.utils

object ProductsConstants
