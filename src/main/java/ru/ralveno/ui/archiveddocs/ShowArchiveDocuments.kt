package ru.ralveno.ui.archiveddocs

/**
 * Состояние отображения на экране списка документов.
 */
internal data class ShowArchiveDocuments(val email: String?, val message: String?,
        val docsAvailable: Boolean) : DocsListViewState()
