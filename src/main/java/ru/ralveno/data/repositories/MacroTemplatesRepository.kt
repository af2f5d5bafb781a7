/*
 * Declares macro-template access: templates and their services are created, renamed, changed and
 * deleted through Rx calls and read back as Observable streams. refreshMacroTemplates takes a
 * force flag and returns nothing, so its outcome is not handed to the caller. findMacroTemplate
 * offers a synchronous, nullable lookup.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.macrotemplate.CreateMacroTemplateResponse
import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendations
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel

interface MacroTemplatesRepository {

    fun getMacroTemplate(macroTemplateId: String): Single<MacroTemplateRecommendations>

    fun renameMacroTemplate(macroTemplateId: String, macroTemplateName: String): Completable

    fun removeMacroService(macroTemplateId: String, macroTemplateServiceId: String): Completable

    /**
     * inn is nullable; requestId is required here and also in createMacroTemplateByAddress.
     */
    fun createMacroTemplate(macroTemplateId: String, name: String, serviceId: String, inn: String?, requestId: String): Single<JsonObject>

    /**
     * Takes a whole list of services for one template, unlike addMacroService and
     * removeMacroService, which each act on a single service id.
     */
    fun updateMacroServices(macroTemplateId: String, services: List<MacroTemplateService>): Completable

    fun refreshMacroTemplates(force: Boolean)

    /**
     * Emits lists of templates; observeMacroTemplate emits the service list of one template.
     */
    fun observeMacroTemplates(): Observable<List<MacroTemplatesModel.MacroTemplate>>

    fun observeMacroTemplate(macroTemplateId: String): Observable<List<MacroTemplateService>>

    /**
     * Creates a template from a name and an address rather than from a template id and a service.
     */
    fun createMacroTemplateByAddress(macroTemplateName: String, macroTemplateAddress: String, requestId: String): Single<CreateMacroTemplateResponse?>

    fun searchMacroTemplates(query: String): Single<List<MacroTemplateServiceWrapper>>

    fun addMacroService(macroTemplateId: String, serviceId: String): Completable

    fun findMacroTemplate(macroTemplateId: String): MacroTemplatesModel.MacroTemplate?

    fun deleteMacroTemplate(macroTemplateId: String): Completable
}
