/*
 * Stateless singleton state; equality is identity because only one instance exists.
 */
package ru.ralveno.ui.detailed.info

object ShowMirPayInfo : ContractInfoViewState()
