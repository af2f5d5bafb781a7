/*
 * The states handled by the fragment's handleViewState; the sealed class lets that when cover
 * every case.
 */
package ru.ralveno.ui.address

sealed class AddressSelectorViewState
