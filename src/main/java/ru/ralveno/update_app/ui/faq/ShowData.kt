/*
 * FAQ screen content: two texts and the three URLs that its buttons open.
 */
package ru.ralveno.update_app.ui.faq

data class ShowData(
    val title: String,
    val subtitle: String,
    val descriptionUrl: String,
    val installFromWebSiteUrl: String,
    val installFromStoreUrl: String
) : AppUpdateFaqViewState()
