/*
 * Base type for every event the custom card design view model emits.
 */
package ru.ralveno.ui.carddesign.custom

sealed class CustomCardDesignViewState
