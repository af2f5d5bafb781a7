/*
 * Turns an IntroCategory into the confirm screen's UI model, taking text from ResourceRepository
 * and the action label from IntroStateToActionTextMapper.
 */
package ru.ralveno.intro.presentation.ui.downloadconfirm.models

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.presentation.base.mappers.IntroStateToActionTextMapper

class IntroToDownloadConfirmUiModelMapper(
    private val resourceRepository: ResourceRepository,
    private val introStateToActionTextMapper: IntroStateToActionTextMapper
) : Mapper<IntroCategory, IntroDownloadUiModel> {

    /**
     * The title is a string resource formatted with the category name, and the description is a
     * fixed resource string. Size and state are copied through unchanged.
     */
    override fun map(model: IntroCategory): IntroDownloadUiModel = IntroDownloadUiModel(
        title = resourceRepository.getFormattedString(R.string.d, model.name),
        description = resourceRepository.getString(R.string.l),
        size = model.size,
        actionText = introStateToActionTextMapper.map(model.state),
        state = model.state
    )
}
