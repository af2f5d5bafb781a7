/*
 * Callbacks the templates adapter uses to report taps on template, macro template and invoices
 * rows.
 */
package ru.ralveno.ui.products.adapters

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

interface TemplatesListener {

    fun onTemplateClick(templateModel: Template)
    fun onMacroTemplateClick(macroTemplate: MacroTemplatesModel.MacroTemplate)
    fun onInvoicesClick()
}
