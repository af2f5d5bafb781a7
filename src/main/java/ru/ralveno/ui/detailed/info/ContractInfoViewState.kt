/*
 * Root of the closed set of states the contract info screen can show. Each case sits in its own
 * file, so subclasses must stay in this package and module.
 */
package ru.ralveno.ui.detailed.info

sealed class ContractInfoViewState
