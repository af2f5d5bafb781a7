package ru.ralveno.ui.onboarding

import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse

/**
 * The lite showcase loaded; the onboarding screen opens it.
 */
data class ShowShowCaseLite(val showCase: ShowCaseLiteResponse) : OnBoardingViewState()
