/*
 * Keeps an in-memory cache of configuration, macro templates, payment schedules, stories and ad
 * hoc values. Callers fill it through setters and put calls and read it back through getters;
 * nothing here loads or saves data. clear() resets only some of the state: postConfiguration,
 * endpoint, cacheMap and unusedCache survive it.
 */
package ru.ralveno.data.repositories.sources

import ru.ralveno.data.models.StoriesWrapper
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.models.config.PostConfigurationModel
import ru.ralveno.data.models.loan.dbo.loan.PaymentSchedule
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel

@Deprecated("")
class CacheLegacy {


    var postConfiguration: PostConfigurationModel? = null
    var endpoint: EndpointModel? = null
    private val unusedCache = hashMapOf<String, Any>()
    private var depositCache = hashMapOf<String, Any>()
    /**
     * дин.кеш мап для хранения каких-то промежуточных значений.
     *
     * ИСПОЛЬЗОВАТЬ ТОЛЬКО ЧЕРЕЗ get()/put()!!!!!!!!
     * чтоб свернуть в нулл, добавлять в крит. секцию!!!!!!!!
     */
    val cacheMap: MutableMap<String, Any> = hashMapOf()


    private var macroTemplates: List<MacroTemplatesModel.MacroTemplate>? = null

    private var paymentSchedules = hashMapOf<String, PaymentSchedule?>()

    //сториз
    var stories = StoriesWrapper(hashMapOf(), hashMapOf(),0L)
        private set

    /**
     * Swaps in fresh empty containers rather than emptying the old ones, so a map or list a caller
     * already holds keeps its contents.
     */
    fun clear() {
        depositCache = hashMapOf()
        macroTemplates = null
        paymentSchedules = hashMapOf()
        stories = StoriesWrapper(hashMapOf(), hashMapOf(), 0)
    }

    fun clearPaymentSchedules() {
        paymentSchedules = hashMapOf()
    }

    /**
     * Builds a new filtered list instead of changing the old one, and drops every template with
     * that id. It does nothing while no list has been set.
     */
    fun removeMacroTemplate(macroTemplateId: String) {
        macroTemplates?.let {
            macroTemplates =
                it.filterNot { macroT -> macroTemplateId == macroT.id }
        }
    }

    /**
     * Changes the template object in place, so the new name shows in any list previously returned
     * by getMacroTemplatesList. It does nothing if the id is missing or no list is set.
     */
    fun renameMacroTemplate(macroTemplateId: String, macroTemplateName: String) {
        findMacroTemplate(macroTemplateId)?.name = macroTemplateName
    }

    fun findMacroTemplate(macroTemplateId: String): MacroTemplatesModel.MacroTemplate? {
        return macroTemplates?.find { macroT -> macroTemplateId == macroT.id }
    }

    fun getMacroTemplatesList(): List<MacroTemplatesModel.MacroTemplate>? {
        return macroTemplates
    }

    fun setMacroTemplatesList(macroTemplate: List<MacroTemplatesModel.MacroTemplate>?) {
        this.macroTemplates = macroTemplate
    }

    /**
     * Returns null both for an unknown contractId and for an id stored with a null schedule.
     */
    fun getPaymentSchedule(contractId: String): PaymentSchedule? {
        return paymentSchedules[contractId]
    }

    fun putPaymentSchedule(id: String, paymentSchedule: PaymentSchedule?) {
        paymentSchedules[id] = paymentSchedule
    }

}
