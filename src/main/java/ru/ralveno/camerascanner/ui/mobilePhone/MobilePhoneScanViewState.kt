/*
 * Defines the closed set of states that the scan screen renders.
 */
package ru.ralveno.camerascanner.ui.mobilePhone

internal sealed class MobilePhoneScanViewState
