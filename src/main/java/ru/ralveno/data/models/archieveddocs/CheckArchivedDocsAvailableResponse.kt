/*
 * Reports whether archived documents are available, plus an optional explanatory message.
 */
package ru.ralveno.data.models.archieveddocs

data class CheckArchivedDocsAvailableResponse(
    val docsAvailable: Boolean,
    val checkMessage: String?
)
