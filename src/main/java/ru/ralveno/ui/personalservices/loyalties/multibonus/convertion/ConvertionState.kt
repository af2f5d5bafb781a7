/*
 * Sealed root of every state the conversion view model publishes.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

internal sealed class ConvertionState
