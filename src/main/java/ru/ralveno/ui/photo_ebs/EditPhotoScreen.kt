/*
 * A view state that wraps a photo screen model with a flag for whether skipping is allowed.
 */
package ru.ralveno.ui.photo_ebs

import ru.ralveno.data.models.config.PhotoScreenModel

data class EditPhotoScreen(
    val photoScreenModel: PhotoScreenModel,
    val isSkipAllowed: Boolean,
) : PhotoLivenessEbsViewState()
