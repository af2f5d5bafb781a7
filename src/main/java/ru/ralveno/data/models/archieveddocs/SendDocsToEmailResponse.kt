/*
 * Wraps the optional result text returned after sending documents by email.
 */
package ru.ralveno.data.models.archieveddocs

data class SendDocsToEmailResponse(
    var sendResult: String?
)
