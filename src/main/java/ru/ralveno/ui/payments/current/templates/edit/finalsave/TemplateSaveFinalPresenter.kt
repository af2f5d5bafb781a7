/*
 * Builds the summary text for the save-confirmation screen and decides where to go afterwards,
 * using the arguments passed to the fragment. loadSummary first sets the button label. It then
 * shows exactly one summary: the autopayment if present, else the regular payment, else the
 * template's groups. The rubMoneyBuilder in the companion is shared by all instances and is
 * reconfigured on each formatAmount call.
 */
package ru.ralveno.ui.payments.current.templates.edit.finalsave

import java.text.SimpleDateFormat
import kotlin.math.roundToLong
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.MoneyUtils

class TemplateSaveFinalPresenter(
    private val templateName: String?,
    private val groupIds: List<String>?,
    private val regularPayment: RegularPayment?,
    private val autoPayment: AutoPayment?,
    private val templateExists: Boolean,
) :
    RxPresenter<TemplateSaveFinalView>(), KoinComponent {

    private val templatesRepository by inject<TemplatesRepository>()

    companion object {
        private val rubMoneyBuilder = MoneyUtils.MoneyStringBuilder().setCurrencyCode("RUB")
    }

    private fun formatAmount(amount: Double): CharSequence =
        rubMoneyBuilder.setAmountFromMinor((amount * 100).roundToLong()).build()

    fun onFinishRequested() {
        // templateExists false means the screen returns to the dashboard. true means it only
        // closes the host activity.
        view?.navigateAfterSave(!templateExists)
    }

    fun loadSummary() {
        view?.setReturnButtonText(!templateExists)

        if (autoPayment != null) {
            // If either amount or minBalance is missing, the method returns with no subtitle and
            // does not fall through to the other branches.
            val amount: Double =
                autoPayment.autoPaymentParams?.amount?.toDouble() ?: return
            val minBalance: Double =
                autoPayment.autoPaymentParams?.minBalance?.toDouble() ?: return

            view?.showAutoPaySubtitle(
                String.format(
                    "Баланс будет пополнен на %s,\nесли на нем будет меньше %s",
                    formatAmount(amount),
                    formatAmount(minBalance)
                )
            )
            return
        }

        if (regularPayment != null) {
            // Date parsing or formatting can throw. The fallback prints the raw amount, such as
            // "1500.0", followed by an empty date.
            try {
                view?.showRegularPaySubtitle(
                    templateExists, String.format(
                        "Следующий платеж %s %s",
                        formatAmount(regularPayment.amount),
                        SimpleDateFormat("dd.MM.yyyy", Config.russianLocale)
                            .format(CommonUtils.parseDate(regularPayment.nextFireDate))
                    )
                )
            } catch (_: Exception) {
                view?.showRegularPaySubtitle(
                    templateExists, String.format(
                        "Следующий платеж %s %s",
                        regularPayment.amount.toString(),
                        ""
                    )
                )
            }
            return
        }

        val usedInGroups = ArrayList<TemplateGroup>()
        // Keeps the repository's order, filtered by the saved ids. Null groupIds yield an empty
        // list, which hides the subtitle.
        for (group in templatesRepository.getSelectedGroups().filterNotNull()) {
            if (groupIds?.contains(group.id) == true)
                usedInGroups.add(group)
        }
        view?.showGroups(templateName, usedInGroups)
    }
}
