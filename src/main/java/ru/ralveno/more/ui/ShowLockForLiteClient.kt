/*
 * Lock state for lite clients, carrying the open-account config flag.
 */
package ru.ralveno.more.ui

internal data class ShowLockForLiteClient(
    val isEbsOpenAccountEnabled: Boolean,
) : MoreScreenViewState()
