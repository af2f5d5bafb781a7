/*
 * Declares the sealed root type for UI states of the change-personal-info screen; it has no
 * members.
 */
package ru.ralveno.ui.pensiontransfer.changepersinfofirst.models

sealed class PensionsChangePersInfoUiState
