package ru.ralveno.presentation.ui.fundraise.main

/** Отображение ошибки валидации суммы сбора */
internal data class AmountLimitExceededData(

    internal val fundraiseSum: String,
    internal val maxValue: String,

    ) : FundraiseViewState()
