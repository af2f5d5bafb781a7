/*
 * Singleton state with no data; every use is the same instance.
 */
package ru.ralveno.ui.detailed.info

object ShowMirPayAuthDialog : ContractInfoViewState()
