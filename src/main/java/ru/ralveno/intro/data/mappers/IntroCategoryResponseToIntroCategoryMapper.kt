/*
 * Builds the domain IntroCategory from a category response paired with the state to attach to it.
 * Relative image and preview paths become full URLs by prefixing the config base URL, which is
 * read from EndpointRepository at each use. Raw type, condition, time and season values are
 * converted through the fromType factories of IntroCategory's nested types, and captions are run
 * through parseHtml.
 */
package ru.ralveno.intro.data.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.intro.data.models.IntroCategoryResponse
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.utils.extensions.parseHtml

class IntroCategoryResponseToIntroCategoryMapper(
    private val endpointRepository: EndpointRepository,
) : Mapper<Pair<@JvmWildcard IntroState, @JvmWildcard IntroCategoryResponse>, IntroCategory> {

    override fun map(from: Pair<@JvmWildcard IntroState, @JvmWildcard IntroCategoryResponse>): IntroCategory =
        with(from.second) {
            IntroCategory(
                id = id,
                name = name,
                description = description,
                isDefault = default,
                isAnimation = isAnimation,
                images = images.map { image ->
                    IntroCategory.Image(
                        name = image.path.substringAfterLast("/"),
                        url = endpointRepository.getConfigBaseUrl() + image.path,
                        caption = image.caption?.parseHtml(),
                        time = image.time?.let { IntroCategory.Time.fromType(it) },
                        seasons = image.seasons?.let { IntroCategory.Seasons.fromType(it) },
                        checksum = image.checksum,
                    )
                },
                imagePreviewUrls = imagePreviewUrlPaths.map { preview ->
                    endpointRepository.getConfigBaseUrl() + preview
                },
                conditions = rawConditions.map { condition ->
                    IntroCategory.Condition.fromType(condition)
                },
                size = size,
                state = from.first,
                type = IntroCategory.Type.fromType(type),
            )
        }
}
