package ru.ralveno.data.mappers

import ru.ralveno.data.model.ArrestDetails
import ru.ralveno.data.model.ArrestDetailsView
import ru.ralveno.data.model.ArrestsPresentation
import ru.ralveno.data.model.ArrestsResponse
import ru.ralveno.data.model.RelatedAccount
import ru.ralveno.data.model.RelatedAccountView
import ru.ralveno.utils.text.DateUtils

/**
 * Null or unparsable input yields an empty string, not an error. Dots are removed from the
 * formatted date.
 */
private fun formatArrestDate(dateStr: String?): String {
    if (dateStr == null) return ""
    return try {
        val date = DateUtils.getIsoDateFormat().parse(dateStr)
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
        number = arrestNumber,
        description = arrestType.orEmpty(),
        issueDate = arrestIssuer.orEmpty(),
        issuerName = arrestIssuerDetails?.firstOrNull().orEmpty(),
        blockInfo = getFormattedMoney.formatAmount(arrestSumTotal).orEmpty(),
        totalArrestText = arrestSumTotalTip.orEmpty(),
        availableBalance = arrestSumCurrent?.let(getFormattedMoney::formatText).orEmpty(),
        availableBalanceText = arrestSumCurrentTip.orEmpty(),
        withdrawalBalance = arrestProtectedAmount?.let(getFormattedMoney::formatAmount).orEmpty(),
        withdrawalBalanceText = arrestProtectedAmountTip.orEmpty(),
        arrestStartDate = formatArrestDate(arrestStartDate),
        additional = additionally.orEmpty(),
        tips = tips.orEmpty(),
        relatedAccounts = relatedAccounts
            ?.filter { !it.displayName.isNullOrBlank() }
            ?.mapNotNull { it.toAccountView() }
            .orEmpty()
    )
}

fun ArrestsResponse.toPresentation(getFormattedMoney: MoneyFormatter): ArrestsPresentation {
    return ArrestsPresentation(
        arestStatusText = getFormattedMoney.formatAmount(arrestSumTotal).orEmpty(),
        availableCashText = arrestSumTotalTip.orEmpty(),
        withdrawalBalance = arrestProtectedAmount?.let(getFormattedMoney::formatAmount).orEmpty(),
        withdrawalBalanceText = arrestProtectedAmountTip.orEmpty(),
        availableBalance = getFormattedMoney.formatAmount(arrestSumCurrent)
            .orEmpty(),
        availableBalanceText = arrestSumCurrentTip.orEmpty(),
        arrestCashText = tips.orEmpty(),
        detailsText = additionally.orEmpty(),
        details = arrestDetails.map { it.toDetailsView(getFormattedMoney) }
    )
}

/**
 * Keeps only the last four characters of the number, e.g. "1234567890123456" becomes "•• 3456". A
 * missing number gives "". A missing imageName falls back to "classic_white".
 */
fun RelatedAccount.toAccountView(): RelatedAccountView {
    return RelatedAccountView(
        displayName = displayName.orEmpty(),
        imageName = imageName ?: "classic_white",
        cardNumber = number?.takeLast(4)?.let { "•• $it" }.orEmpty(),
        systemType = paymentSystem.orEmpty()
    )
}
