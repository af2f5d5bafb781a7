/*
 * Singleton ContractInfoViewState without fields, matched by identity rather than by contents.
 */
package ru.ralveno.ui.detailed.info

object UpdateSpareWalletState : ContractInfoViewState()
