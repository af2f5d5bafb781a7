/*
 * Builds the screen data for a forced update from the hardUpdateError part of an InternalUpdate,
 * using string resources for blank labels and empty strings for anything missing.
 */
package ru.ralveno.update_app.ui.faq.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.update_app.R
import ru.ralveno.update_app.ui.faq.ShowData

/**
 * Трансформер входных данных в данные на слое UI
 */
internal class AppUpdateFaqMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<InternalUpdate, ShowData> {

    override fun map(model: InternalUpdate): ShowData {
        // A null hardUpdateError gives a ShowData with all five fields empty.
        val input = model.hardUpdateError

        val mainLabel = input?.mainLabel
            ?.let {
                // Blank but present labels take a resource string; null labels skip this and
                // become empty.
                if (it.isBlank()) resourceRepository.getString(R.string.j) else it
            }
            ?: ""

        val mainSubLabel = input?.mainSubLabel
            ?.let {
                if (it.isBlank()) resourceRepository.getString(R.string.i) else it
            }
            ?: ""

        // These three values get no resource fallback, so blank text passes through unchanged.
        val description = input?.description ?: ""

        val installFromWebSite = input?.installFromWebSite ?: ""

        val intstallFromStore = input?.intstallFromStore ?: ""

        return ShowData(
            title = mainLabel,
            subtitle = mainSubLabel,
            descriptionUrl = description,
            installFromWebSiteUrl = installFromWebSite,
            installFromStoreUrl = intstallFromStore,
        )
    }
}
