package ru.ralveno.ui.archiveddocs

/**
 * Состояние отображения на экране выбранного документа.
 */
internal data class ShowPdf(
    val document: Pair<String, String>,
    val documentShowStateLogCategory: String? = ""
) : DocsListViewState()
