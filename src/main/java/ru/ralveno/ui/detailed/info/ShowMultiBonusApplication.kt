/*
 * Singleton state without properties, shared as one instance wherever it is used.
 */
package ru.ralveno.ui.detailed.info

object ShowMultiBonusApplication : ContractInfoViewState()
