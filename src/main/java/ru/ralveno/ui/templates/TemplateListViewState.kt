/*
 * Template list state: adapter rows plus how many templates are selected.
 */
package ru.ralveno.ui.templates

import ru.ralveno.ui.templates.adapter_delegates.TemplateDelegate

internal data class TemplateListViewState(
    val templates: List<TemplateDelegate.TemplateAdapterType>,
    val selectedCount: Int
) : TemplatesViewState()
