package ru.ralveno.ui.detailed.info

/**
 * A singleton state, so every use is the same instance and compares equal by identity.
 */
object RouteToDashboard : ContractInfoViewState()
