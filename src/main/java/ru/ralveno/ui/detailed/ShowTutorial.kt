/*
 * A singleton state with no data, so every use shares one instance.
 */
package ru.ralveno.ui.detailed

object ShowTutorial : ContractDetailedViewState()
