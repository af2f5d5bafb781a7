/*
 * Arrest response models are converted into display models. Amounts go through the caller's
 * MoneyFormatter, dates are reformatted, related account numbers are masked, and every nullable
 * text becomes an empty string. toPresentation maps the summary and calls toDetailsView for each
 * arrest, which in turn calls toAccountView for each related account that has a name.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.model.ArrestDetails
import ru.ralveno.data.model.ArrestDetailsView
import ru.ralveno.data.model.ArrestsPresentation
import ru.ralveno.data.model.ArrestsResponse
import ru.ralveno.data.model.RelatedAccount
import ru.ralveno.data.model.RelatedAccountView
import ru.ralveno.utils.text.DateUtils

/**
 * A null input, or any failure while parsing or formatting, returns an empty string instead of
 * throwing.
 */
private fun formatArrestDate(dateStr: String?): String {
    if (dateStr == null) return ""
    return try {
        val date = DateUtils.isoDateFormat_.parse(dateStr)
        // Dots are stripped from the output, so an abbreviated month written with a trailing
        // period appears without it.
        DateUtils.Format.formatWithPattern("dd MMM yyyy", date).replace(".", "")
    } catch (e: Exception) {
        ""
    }
}

/**
 * Мапит на [ArrestDetailsView], понятный для UI. Мапинг выпечен
 * для использования нужных полей
 *
 * @param getFormattedMoney - интерфейс для подстановки форматирования для разных сумм
 */
fun ArrestDetails.toDetailsView(getFormattedMoney: MoneyFormatter): ArrestDetailsView {
    return ArrestDetailsView(
        arrestNumber = arrestNumber,
        arrestType = arrestType.orEmpty(),
        arrestIssuer = arrestIssuer.orEmpty(),
        arrestIssuerDetails = arrestIssuerDetails?.firstOrNull().orEmpty(),
        arrestSumTotal = getFormattedMoney.formatAmount(arrestSumTotal).orEmpty(),
        arrestSumTotalTip = arrestSumTotalTip.orEmpty(),
        arrestSumCurrent = arrestSumCurrent?.let(getFormattedMoney::formatText).orEmpty(),
        arrestSumCurrentTip = arrestSumCurrentTip.orEmpty(),
        arrestProtectedAmount = arrestProtectedAmount?.let(getFormattedMoney::formatAmount).orEmpty(),
        arrestProtectedAmountTip = arrestProtectedAmountTip.orEmpty(),
        arrestStartDate = formatArrestDate(arrestStartDate),
        additionally = additionally.orEmpty(),
        tips = tips.orEmpty(),
        relatedAccounts = relatedAccounts
            ?.filter { !it.displayName.isNullOrBlank() }
            ?.mapNotNull { it.toAccountView() }
            .orEmpty()
    )
}

fun ArrestsResponse.toPresentation(getFormattedMoney: MoneyFormatter): ArrestsPresentation {
    return ArrestsPresentation(
        arrestSumTotal = getFormattedMoney.formatAmount(arrestSumTotal).orEmpty(),
        arrestSumTotalTip = arrestSumTotalTip.orEmpty(),
        arrestProtectedAmount = arrestProtectedAmount?.let(getFormattedMoney::formatAmount).orEmpty(),
        arrestProtectedAmountTip = arrestProtectedAmountTip.orEmpty(),
        arrestSumCurrent = getFormattedMoney.formatAmount(arrestSumCurrent)
            .orEmpty(),
        arrestSumCurrentTip = arrestSumCurrentTip.orEmpty(),
        tips = tips.orEmpty(),
        additionally = additionally.orEmpty(),
        arrests = arrestDetails.map { it.toDetailsView(getFormattedMoney) }
    )
}

fun RelatedAccount.toAccountView(): RelatedAccountView {
    return RelatedAccountView(
        displayName = displayName.orEmpty(),
        imageName = imageName ?: "classic_white",
        number = number?.takeLast(4)?.let { "•• $it" }.orEmpty(),
        paymentSystem = paymentSystem.orEmpty()
    )
}
