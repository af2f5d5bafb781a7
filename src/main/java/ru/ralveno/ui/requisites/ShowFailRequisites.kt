/*
 * Single state telling the view that card requisites could not be shown.
 */
package ru.ralveno.ui.requisites

object ShowFailRequisites : RequisitesViewState()
