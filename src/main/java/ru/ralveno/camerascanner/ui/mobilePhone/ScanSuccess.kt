package ru.ralveno.camerascanner.ui.mobilePhone

/**
 * The fragment returns result, the recognised phone, to the caller.
 */
internal data class ScanSuccess(val result: String) : MobilePhoneScanViewState()
