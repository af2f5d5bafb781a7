/*
 * State telling the view to hide the banner fragment entirely.
 */
package ru.ralveno.update_app.ui.banner

internal object HideFragment : AppUpdateViewState()
