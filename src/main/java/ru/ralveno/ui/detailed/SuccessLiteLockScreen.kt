/*
 * A state whose only data is the isEbsOpenAccountEnabled flag.
 */
package ru.ralveno.ui.detailed

data class SuccessLiteLockScreen(val isEbsOpenAccountEnabled: Boolean) : ContractDetailedViewState()
