/*
 * Carries the email address and agreement id for sending documents.
 */
package ru.ralveno.data.models.archieveddocs

data class SendDocsToEmailModel(
    var email: String,
    var agreementId: String
)
