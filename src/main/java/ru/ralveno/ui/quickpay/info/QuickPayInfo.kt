package ru.ralveno.ui.quickpay.info

import ru.ralveno.data.models.postbankdbo.model.quickPay.QuickPayResponse

/** The quick-pay settings loaded from the bank. */
data class QuickPayInfo(val response: QuickPayResponse) : QuickPayInfoViewState()
