/*
 * State asking the user to confirm skipping the photo, with its texts and button labels.
 */
package ru.ralveno.ui.liveness

data class SkipPhoto(val attentionTitle: String?, val attentionInfo: String?, val attentionButton: String?, val finalButton: String?) : PhotoLivenessViewState()
