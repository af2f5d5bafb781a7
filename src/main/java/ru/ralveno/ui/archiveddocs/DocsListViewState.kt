/*
 * Sealed root type for every state that DocsListViewModel posts to viewState.
 */
package ru.ralveno.ui.archiveddocs

sealed class DocsListViewState {
}
