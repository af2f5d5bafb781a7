/*
 * Declares four no-argument callbacks for an implementer to handle.
 */
package ru.ralveno.utils.location

interface GooglePlayServicesUserInteractionListener {
    fun onPermissionPromptDismissed()
    fun onSettingsOpened()
    fun onLaterChosen()
    fun onErrorResolutionRequested()
}
