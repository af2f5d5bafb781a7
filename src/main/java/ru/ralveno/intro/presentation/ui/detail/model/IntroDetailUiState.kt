/*
 * Describes what the intro detail screen can show: a Loading marker, or Data holding display-ready
 * text, preview images, the domain state and whether deletion is offered.
 */
package ru.ralveno.intro.presentation.ui.detail.model

import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.ui.intros.models.IntroPreviewImageUiModel

sealed class IntroDetailUiState {
    object Loading : IntroDetailUiState()
    data class Data(
        val title: String,
        val images: List<IntroPreviewImageUiModel>,
        val description: String,
        val actionText: String,
        val size: String,
        val state: IntroState,
        // User can delete only selected or saved intro
        val deleteButtonAllowed: Boolean
    ) : IntroDetailUiState()
}
