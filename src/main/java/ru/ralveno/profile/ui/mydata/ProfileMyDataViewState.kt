package ru.ralveno.profile.ui.mydata

import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * One instruction to the "my data" screen, as ProfileMyDataViewModel emits it and
 * ProfileMyDataFragment renders it.
 */
sealed interface ProfileMyDataViewState {
    data object ShowShimmer : ProfileMyDataViewState
    data object HideShimmer : ProfileMyDataViewState
    data class ShowData(val profileDisplayList: List<AdapterType>) : ProfileMyDataViewState
    data object ShowError : ProfileMyDataViewState
    data object ShowErrorAll : ProfileMyDataViewState
    data class OpenChangeEmail(val email: EmailVerificationStatusModel) : ProfileMyDataViewState
    data class OpenEmailConfirm(val email: EmailVerificationStatusModel) : ProfileMyDataViewState
    data class OpenWebView(val url: String) : ProfileMyDataViewState
}
