package ru.ralveno.intro.presentation.base.models

sealed class IntroCommandState {
    data class DownloadStart(val introId: String) : IntroCommandState()

    data class DownloadCancel(val introId: String) : IntroCommandState()
}
