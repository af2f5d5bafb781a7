package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel

interface MacroTemplatesRepository {

    fun getMacroTemplate(macroTemplateId: String): Single<Any>

    fun renameMacroTemplate(macroTemplateId: String, macroTemplateName: String): Completable

    fun removeMacroService(macroTemplateId: String, macroTemplateServiceId: String): Completable

    fun createMacroTemplate(macroTemplateId: String, name: String, serviceId: String, inn: String, requestId: String): Single<Any>

    /**
     * Services are passed as an untyped list, and the signature fixes no element type.
     */
    fun updateMacroServices(macroTemplateId: String, services: List<Any>): Completable

    fun refreshMacroTemplates(force: Boolean)

    fun observeMacroTemplates(): Observable<Any>

    fun observeMacroTemplate(macroTemplateId: String): Observable<Any>

    fun createMacroTemplateByAddress(macroTemplateName: String, macroTemplateAddress: String, requestId: String): Single<Any>

    fun searchMacroTemplates(query: String): Single<Any>

    fun addMacroService(macroTemplateId: String, serviceId: String): Completable

    /**
     * Synchronous and non-null, so it cannot report a missing id by returning null.
     */
    fun findMacroTemplate(macroTemplateId: String): MacroTemplatesModel.MacroTemplate

    fun deleteMacroTemplate(macroTemplateId: String): Completable
}
