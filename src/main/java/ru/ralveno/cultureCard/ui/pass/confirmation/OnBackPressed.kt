/*
 * Tells the fragment to perform a back press.
 */
package ru.ralveno.cultureCard.ui.pass.confirmation

object OnBackPressed : ConfirmPhotoViewState()
