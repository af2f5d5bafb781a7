/*
 * Base type of every state SelectUsersViewModel pushes through viewData.
 */
package ru.ralveno.presentation.ui.users

sealed class SelectUsersViewState
