/*
 * Sealed root for extra actions, so its subclasses must share this package and module.
 */
package ru.ralveno.ui.detailed.model.holders

sealed class ExtraActionItem
