/*
 * Declares loading and refreshing templates and observing macro templates.
 */
package ru.ralveno.example.templates.domain

import io.reactivex.Observable
import io.reactivex.Single

interface TemplateInteractor {
    fun observeMacroTemplates(): Observable<*>

    fun loadTemplates(force: Boolean): Single<*>

    fun refreshTemplates(force: Boolean)
}
