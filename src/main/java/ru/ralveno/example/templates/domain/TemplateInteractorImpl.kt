/*
 * Thin layer over two repositories: loadTemplates reads group templates, while refreshTemplates
 * and observeMacroTemplates work through the macro templates repository. Both returned streams
 * subscribe on the io scheduler and deliver on the Android main thread, so subscribers can touch
 * the UI directly.
 */
package ru.ralveno.example.templates.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.TemplatesRepository

class TemplateInteractorImpl(
    private val templatesRepository: TemplatesRepository,
    private val macroTemplatesRepository: MacroTemplatesRepository
) : TemplateInteractor {

    /**
     * Returns nothing; it only forwards the force flag to the macro repository's refresh.
     */
    override fun refreshTemplates(force: Boolean) {
        macroTemplatesRepository.refreshMacroTemplates(force)
    }

    override fun loadTemplates(force: Boolean): Single<*> {
        return templatesRepository
            .getGroupTemplates(null, force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeMacroTemplates(): Observable<*> {
        return macroTemplatesRepository
            .observeMacroTemplates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
