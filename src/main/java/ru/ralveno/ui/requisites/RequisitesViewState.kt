/*
 * Sealed base for the states that the requisites view model posts through viewData.
 */
package ru.ralveno.ui.requisites

sealed class RequisitesViewState
