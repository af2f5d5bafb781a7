/*
 * Sealed root for the showcase screen events handled by BaseShowCaseFragment.
 */
package ru.ralveno.products_showcase.common

sealed class BaseShowCaseViewState
