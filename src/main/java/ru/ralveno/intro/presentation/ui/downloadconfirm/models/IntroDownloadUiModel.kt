/*
 * Holds the display values for the download confirmation, with the intro's state kept alongside
 * its action text.
 */
package ru.ralveno.intro.presentation.ui.downloadconfirm.models

import ru.ralveno.intro.domain.models.IntroState

data class IntroDownloadUiModel(
    val title: String,
    val description: String,
    val size: String,
    val actionText: String,
    val state: IntroState
)
