/*
 * Group filter state: the groups, and whether "all", subscriptions or a counted selection applies.
 */
package ru.ralveno.ui.templates

import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup

data class TemplatesGroupsViewState(
    val templateGroups: List<TemplateGroup>,
    val all: Boolean = false,
    val subs: Boolean = false,
    val count: Int? = null
)
