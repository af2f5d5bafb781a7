/*
 * Turns a domain IntroCategory into the detail screen's Data state. It copies name, description
 * and size through unchanged, gets the action text for the state from the injected mapper, and
 * wraps each preview URL in an image model.
 */
package ru.ralveno.intro.presentation.ui.detail.model

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.mappers.IntroStateToActionTextMapper
import ru.ralveno.intro.presentation.ui.intros.models.IntroPreviewImageUiModel
import ru.ralveno.models.resource.ImageSource

class IntroToDetailUiModelMapper(
    private val introStateToActionTextMapper: IntroStateToActionTextMapper
) : Mapper<IntroCategory, IntroDetailUiState.Data> {
    override fun map(model: IntroCategory): IntroDetailUiState.Data {
        // User can delete only selected or saved intro
        val deleteButtonAllowed = (model.state is IntroState.Selected) || (model.state is IntroState.SavedToDevice)
        return IntroDetailUiState.Data(
            title = model.name,
            description = model.description,
            size = model.size,
            actionText = introStateToActionTextMapper.map(model.state),
            state = model.state,
            images = model.imagePreviewUrls.map {
                // There is one image model per URL, kept in the same order, and each carries the
                // same placeholder drawable id; an empty URL list yields an empty images list.
                IntroPreviewImageUiModel(
                    source = ImageSource.Url(
                        url = it,
                        placeholderDrawableId = R.drawable.d
                    )
                )
            },
            deleteButtonAllowed = deleteButtonAllowed
        )
    }
}
