/*
 * Singleton ContractInfoViewState with no data, so it can be matched by identity.
 */
package ru.ralveno.ui.detailed.info

object TokenizeSuccess : ContractInfoViewState()
