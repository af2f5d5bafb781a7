/*
 * Field-less singleton ContractInfoViewState; only one instance ever exists to compare against.
 */
package ru.ralveno.ui.detailed.info

object UnbindError : ContractInfoViewState()
