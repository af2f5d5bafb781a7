/*
 * Enumerates the three kinds of document list: default, loan and general documents.
 */
package ru.ralveno.data.models.documents

enum class DocsListType {
    DEFAULT, LOAN, GENERAL_DOCUMENTS
}
