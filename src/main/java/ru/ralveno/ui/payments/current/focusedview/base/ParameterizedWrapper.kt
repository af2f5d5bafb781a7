package ru.ralveno.ui.payments.current.focusedview.base

/**
 * Marker interface with no members.
 */
interface ParameterizedWrapper
