package ru.ralveno.cultureCard.ui.pass.confirmation

import android.graphics.Bitmap

/**
 * The stored photo to confirm; written from its callers (ConfirmPhotoViewModel, ConfirmPhotoFragment).
 */
data class ShowPhoto(val bitmap: Bitmap) : ConfirmPhotoViewState()
