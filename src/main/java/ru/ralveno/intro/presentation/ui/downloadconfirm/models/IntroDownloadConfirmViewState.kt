/*
 * Defines the two states the confirm screen renders: loading, or a ready UI model.
 */
package ru.ralveno.intro.presentation.ui.downloadconfirm.models

sealed class IntroDownloadConfirmViewState {
    object Loading : IntroDownloadConfirmViewState()
    data class Data(val value: IntroDownloadUiModel) : IntroDownloadConfirmViewState()
}
