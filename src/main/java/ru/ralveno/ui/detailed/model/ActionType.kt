/*
 * Sealed root of these actions: every subclass must stay in this package and module, which keeps
 * when-expressions over ActionType exhaustive.
 */
package ru.ralveno.ui.detailed.model

sealed class ActionType
