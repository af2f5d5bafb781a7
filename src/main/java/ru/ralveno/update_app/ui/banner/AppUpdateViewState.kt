/*
 * Base of every banner state that the view model publishes through viewData.
 */
package ru.ralveno.update_app.ui.banner

internal sealed class AppUpdateViewState
