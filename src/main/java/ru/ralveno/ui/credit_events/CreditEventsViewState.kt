/*
 * Sealed parent of every credit events screen state the fragment renders.
 */
package ru.ralveno.ui.credit_events

sealed class CreditEventsViewState
