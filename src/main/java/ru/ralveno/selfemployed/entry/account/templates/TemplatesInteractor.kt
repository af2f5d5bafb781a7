/*
 * Adapts the repository for the templates screen. It casts the template list result to
 * TemplatesResponse and the download result to a String. A failed cast inside map becomes an error
 * of the returned Single.
 */
package ru.ralveno.selfemployed.entry.account.templates

import io.reactivex.Single
import ru.ralveno.model.response.TemplatesResponse
import ru.ralveno.repository.SelfEmployedRepository

class TemplatesInteractor(
    private val repository: SelfEmployedRepository
) {
    fun getTemplates(): Single<TemplatesResponse> {
        return repository.getReceiptList().map { it as TemplatesResponse }
    }

    fun downloadFile(statementUrl: String, fileName: String, extension: String): Single<String> {
        return repository.downloadFile(url = statementUrl, name = fileName, extension = extension).map { it as String }
    }
}
