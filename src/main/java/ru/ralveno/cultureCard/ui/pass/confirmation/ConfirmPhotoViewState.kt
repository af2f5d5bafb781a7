/*
 * Base type for the states the confirmation fragment renders.
 */
package ru.ralveno.cultureCard.ui.pass.confirmation

sealed class ConfirmPhotoViewState
