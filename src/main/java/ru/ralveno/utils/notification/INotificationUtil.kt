/*
 * A single-method contract for prompting when notifications are disabled.
 */
package ru.ralveno.utils.notification

interface INotificationUtil {
    fun promptIfDisabled()
}
