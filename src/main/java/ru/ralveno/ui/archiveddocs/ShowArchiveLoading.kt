package ru.ralveno.ui.archiveddocs

/**
 * Показать лоадер загрузки документов из архива.
 */
internal data object ShowArchiveLoading : DocsListViewState()
