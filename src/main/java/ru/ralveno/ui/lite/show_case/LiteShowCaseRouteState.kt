/*
 * Root of every navigation event the showcase fragment handles.
 */
package ru.ralveno.ui.lite.show_case

sealed class LiteShowCaseRouteState
