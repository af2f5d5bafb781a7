/*
 * Turns one SBP last-payment response item into a Payment UI row. It builds a logo URL from the
 * configured icon base, shortens the name to a first word plus an initial, and spaces out the
 * presentation value in pairs after a dot prefix.
 */
package ru.ralveno.ui.payments.current.mainpayments.mappers

import android.content.Context
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.quickPay.SbpLastPaymentResponseItem
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.payments.R
import ru.ralveno.ui.payments.current.mainpayments.models.SbpLastPaymentUiItem
import ru.ralveno.utils.glide.CircleTransform

class SbpLastPaymentToSbpLastPaymentUiItemMapper(
    private val configRepository: ConfigRepository,
    context: Context
) : Mapper<SbpLastPaymentResponseItem, SbpLastPaymentUiItem> {

    /**
     * The application context is kept so the mapper does not hold on to an Activity.
     */
    private val context: Context = context.applicationContext

    override fun map(model: SbpLastPaymentResponseItem): SbpLastPaymentUiItem = with(model) {
        // The base URL comes from configRepository.getPaymentsIconUrl(false); the path adds a
        // fixed size folder and a .png extension.
        val logoUrl = configRepository.getPaymentsIconUrl(false) + "108x108/" + logoName + ".png"
        // Words are split on spaces with empties dropped; "Alpha Beta Gamma" becomes "Alpha G.", a
        // single word "Alpha" becomes "Alpha A.", and a blank name is used unchanged.
        val title = name.takeIf { it.isNotBlank() }?.split(" ")?.filter { it.isNotEmpty() }
            ?.let { parts -> "${parts.first()} ${parts.last().first()}." } ?: model.name

        SbpLastPaymentUiItem.Payment(
            id = id,
            title = title,
            caption = "•••".plus(" ").plus(presentationValue.chunked(2)
                .joinToString(separator = " ")),
            logoSource = ImageSource.Url(
                url = logoUrl,
                alternativeDrawableId = R.drawable.pay_d_ic_logo_default_28,
                transformator = { it.transform(CircleTransform(context)) }
            ),
            account = account,
            spbBankId = spbBankId
        )
    }

}
