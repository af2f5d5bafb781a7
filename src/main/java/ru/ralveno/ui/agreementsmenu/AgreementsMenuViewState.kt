/*
 * Sealed root type for the menu states that the fragment renders.
 */
package ru.ralveno.ui.agreementsmenu

sealed class AgreementsMenuViewState
