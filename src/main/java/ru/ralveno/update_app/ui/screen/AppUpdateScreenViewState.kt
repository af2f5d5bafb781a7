/*
 * Base type for every state the update screen's view data can publish.
 */
package ru.ralveno.update_app.ui.screen

internal sealed class AppUpdateScreenViewState
