/*
 * Sealed root of the states below, so a when over them can be exhaustive.
 */
package ru.ralveno.ui.detailed

sealed class ContractDetailedViewState
