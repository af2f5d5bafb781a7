/*
 * Converts a domain intro category into the list-item model for the intros screen. Text fields and
 * state are copied as they are, each preview URL is wrapped as an image model with a placeholder,
 * and the button label is derived from the state by the injected mapper.
 */
package ru.ralveno.intro.presentation.ui.intros.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.presentation.base.mappers.IntroStateToActionTextMapper
import ru.ralveno.intro.presentation.ui.intros.models.IntroPreviewImageUiModel
import ru.ralveno.intro.presentation.ui.intros.models.IntroUiModel
import ru.ralveno.models.resource.ImageSource

class IntroToIntroUiModelMapper(
    private val introStateToActionTextMapper: IntroStateToActionTextMapper
) : Mapper<IntroCategory, IntroUiModel> {

    override fun map(model: IntroCategory): IntroUiModel {
        return IntroUiModel(
            id = model.id,
            title = model.name,
            isAnimation = model.isAnimation,
            description = model.description,
            images = model.imagePreviewUrls.map {
                IntroPreviewImageUiModel(
                    ImageSource.Url(
                        it,
                        placeholderDrawableId = R.drawable.d
                    )
                )
            },
            actionText = introStateToActionTextMapper.map(model.state),
            state = model.state
        )
    }
}
