package ru.ralveno.ui.templates

import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

/** Asks the screen to open editing of the template. */
data class TemplatesEditTemplate(val template: Template) : TemplatesViewState()

/** Asks the screen to confirm removal of the template. */
data class TemplatesRemoveTemplate(val template: Template) : TemplatesViewState()
