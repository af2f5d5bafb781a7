/*
 * Header content posted once, built from the status model's screen settings.
 */
package ru.ralveno.profile.ui.email.confirm

data class ShowMainData(
    val email: String, val showActionButton: Boolean,
    val mainLabel: String, val text: String?, val buttonName: String?
) : EmailConfirmViewState()
