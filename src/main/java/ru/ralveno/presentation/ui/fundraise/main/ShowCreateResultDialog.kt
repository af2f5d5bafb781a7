package ru.ralveno.presentation.ui.fundraise.main

/** Результат создания сбора */
data class ShowCreateResultDialog(

    internal val isSuccess: Boolean,

    internal val fundraiseName: String = "",
    internal val fundraiseSum: String = "",
    internal val fundraiseLink: String? = null,

    ) : FundraiseViewState()
