/*
 * Sealed root of every state the login-change screen can render.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

sealed class EditLoginViewState
