/*
 * Singleton error state that carries no fields; each reference is the same object.
 */
package ru.ralveno.ui.detailed.info

object ShowMirPayOpenError : ContractInfoViewState()
