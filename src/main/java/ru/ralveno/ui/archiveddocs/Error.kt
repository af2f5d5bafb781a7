package ru.ralveno.ui.archiveddocs

/**
 * Список документов не удалось загрузить.
 */
internal data object Error : DocsListViewState()
