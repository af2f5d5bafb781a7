/*
 * Turns an intro state into the label for the intro action, reading a localized string through the
 * resource repository for each state.
 */
package ru.ralveno.intro.presentation.base.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.models.IntroState

class IntroStateToActionTextMapper(
    private val resourceRepository: ResourceRepository,
) : Mapper<IntroState, String> {

    override fun map(model: IntroState): String {
        return when (model) {
            IntroState.Default -> resourceRepository.getString(R.string.intro_action_default)
            IntroState.SavedToDevice -> resourceRepository.getString(R.string.intro_action_saved)
            // Downloading yields an empty label rather than a resource string.
            IntroState.Downloading -> ""
            IntroState.Selected -> resourceRepository.getString(R.string.intro_action_selected)
        }
    }
}
