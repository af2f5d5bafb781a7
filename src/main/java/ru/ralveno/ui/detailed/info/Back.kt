/*
 * A view state with no data, used as a single shared instance.
 */
package ru.ralveno.ui.detailed.info

object Back: ContractInfoViewState()
