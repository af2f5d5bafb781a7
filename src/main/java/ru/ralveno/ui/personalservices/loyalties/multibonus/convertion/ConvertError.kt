/*
 * Single state published when the conversion request fails.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

internal object ConvertError : ConvertionState() {}
