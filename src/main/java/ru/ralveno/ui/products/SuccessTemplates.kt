package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

/**
 * Loaded payment templates for the dashboard.
 */
data class SuccessTemplates(val templates: List<Template?>) : ProductsViewState()
