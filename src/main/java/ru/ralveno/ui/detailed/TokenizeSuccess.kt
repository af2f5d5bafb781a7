/*
 * A singleton state with no data, so every reference is the same instance.
 */
package ru.ralveno.ui.detailed

object TokenizeSuccess : ContractDetailedViewState()
