/*
 * Wraps toolbarText as a ContractInfoViewState; as a plain class, two instances with the same text
 * are still not equal.
 */
package ru.ralveno.ui.detailed.info

class ToolbarState(val toolbarText: String) : ContractInfoViewState()
