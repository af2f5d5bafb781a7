package ru.ralveno.cultureCard.ui.pass.confirmation

import android.graphics.Bitmap

/**
 * The stored photo to confirm; used by ConfirmPhotoViewModel and ConfirmPhotoFragment.
 */
data class ShowPhoto(val bitmap: Bitmap) : ConfirmPhotoViewState()
