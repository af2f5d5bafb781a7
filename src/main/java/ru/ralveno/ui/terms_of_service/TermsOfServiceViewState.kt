/*
 * Sealed root of the states that the fragment renders.
 */
package ru.ralveno.ui.terms_of_service

sealed class TermsOfServiceViewState
