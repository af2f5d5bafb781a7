package ru.ralveno.ui.archiveddocs

/**
 * Спрятать индикатор загрузки документов из архива.
 */
internal data object HideArchiveLoading : DocsListViewState()
