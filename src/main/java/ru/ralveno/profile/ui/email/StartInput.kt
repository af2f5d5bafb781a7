/*
 * Input-mode state carrying the label and button caption to show.
 */
package ru.ralveno.profile.ui.email

data class StartInput(val mainLabel: String, val buttonName: String) : ChangeEmailViewState()
