package ru.ralveno.camerascanner.ui.mobilePhone

/**
 * The fragment shows message and closes with a cancelled result.
 */
internal data class ScanError(val message: String) : MobilePhoneScanViewState()
