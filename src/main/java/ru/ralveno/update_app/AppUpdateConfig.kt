/*
 * Declares an empty singleton object with no members.
 */
package ru.ralveno.update_app

object AppUpdateConfig
