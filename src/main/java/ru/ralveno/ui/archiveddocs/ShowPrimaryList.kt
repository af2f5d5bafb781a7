package ru.ralveno.ui.archiveddocs

/**
 * Состояние отображения на экране основного списка документов (название -> ссылка).
 */
internal data class ShowPrimaryList(val items: List<Map.Entry<String, String>>) : DocsListViewState()
