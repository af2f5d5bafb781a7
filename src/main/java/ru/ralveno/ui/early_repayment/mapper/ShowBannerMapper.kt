/*
 * Builds the optional early-repayment banner for a loan, choosing the icon, title and subtitle
 * from the loan's earlyRepaymentType. map takes its offer data from a LoanCDPResponseModel and
 * covers the AT and AP cases. mapPlanCloseBanner takes its data from LoanAgreementServicesParams
 * and covers only AP. Types with no banner give Optional.empty. All text comes from
 * resourceRepository string, plural and format lookups, and the mapper holds no other state.
 */
package ru.ralveno.ui.early_repayment.mapper

import java.util.Optional
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.cdp.LoanCDPResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.early_repayment.ShowBanner
import ru.ralveno.ui.early_repayment.utils.MoneyFormatter
import ru.ralveno.utils.text.DateUtils

internal class ShowBannerMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<Pair<LoanContainer, LoanCDPResponseModel>, Optional<ShowBanner>> {

    /**
     * The when has no else branch, so it must list every LoanCDPType value for the code to
     * compile. Adding a type therefore means adding a branch here.
     */
    override fun map(model: Pair<LoanContainer, LoanCDPResponseModel>): Optional<ShowBanner> {
        val loanContainer = model.first
        val loanCPDResponseModel = model.second

        return when (loanContainer.earlyRepaymentType) {
            LoanCDPType.AT -> {
                // A null payment becomes 0.0, so the AT banner is still shown, with a zero amount.
                // In MoneyFormatter, showEmptyFractPart = false only stops the fraction from being
                // set bold.
                val offerPrice = MoneyModel(loanCPDResponseModel.payment ?: 0.0, loanContainer.currency).run {
                    MoneyFormatter.formatMoney(this, showEmptyFractPart = false)
                }
                // The title combines the formatted amount with the day and month of
                // paymentDueDate.
                val offerFormattedMessage = resourceRepository.getFormattedString(
                    R.string.j3, offerPrice, DateUtils.Format.formatDayMonth(loanContainer.paymentDueDate)
                )

                val showBanner = ShowBanner(
                    icon = R.drawable.e3,
                    bannerTitle = offerFormattedMessage,
                    bannerSubtitle = null
                )
                Optional.of(showBanner)
            }
            LoanCDPType.AP -> {
                // monthCount is subtracted from the remaining payments, and null counts as 0. For
                // example, 24 future payments and a monthCount of 6 give 18.
                val monthsOfCredit =
                    (loanContainer.futurePaymentsCount - (loanCPDResponseModel.monthCount ?: 0))

                val monthOfCreditString = resourceRepository.getPluralString(R.plurals.c, monthsOfCredit)

                val offerFormattedMessage = resourceRepository.getFormattedString(R.string.i3, monthOfCreditString)
                // The subtitle date is closingDate moved back by monthsOfCredit months. With the
                // 18 above, the date is 18 months earlier.
                val description = resourceRepository.getFormattedString(
                    R.string.h3,
                    DateUtils.Format.formatIsoMinutes(DateUtils.minusMonths(loanContainer.closingDate, monthsOfCredit))
                )

                val showBanner = ShowBanner(
                    icon = R.drawable.U1,
                    bannerTitle = offerFormattedMessage,
                    bannerSubtitle = description
                )
                Optional.of(showBanner)
            }
            LoanCDPType.EMPTY -> Optional.empty<ShowBanner>()
        }
    }

    /**
     * Gives the same AP title as map, but the subtitle date is the parsed planCloseDate rather
     * than a date computed from closingDate. A null planCloseDate skips parsing and passes null on
     * to formatIsoMinutes. Every type other than AP gives an empty Optional.
     */
    fun mapPlanCloseBanner(model: Pair<LoanContainer, LoanAgreementServicesParams>): Optional<ShowBanner> {
        val loanContainer = model.first
        val plansCloseLoan = model.second

        return when (loanContainer.earlyRepaymentType) {
            LoanCDPType.AP -> {
                val monthsOfCredit =
                    (loanContainer.futurePaymentsCount - (plansCloseLoan.monthCount ?: 0))

                val monthOfCreditString = resourceRepository.getPluralString(R.plurals.c, monthsOfCredit)
                val offerFormattedMessage = resourceRepository.getFormattedString(R.string.i3, monthOfCreditString)

                val description = resourceRepository.getFormattedString(
                    R.string.h3,
                    DateUtils.Format.formatIsoMinutes(plansCloseLoan.planCloseDate?.let(DateUtils.Parse::parseOrNull))
                )

                val showBanner =
                    ShowBanner(
                        icon = R.drawable.U1,
                        bannerTitle = offerFormattedMessage,
                        bannerSubtitle = description
                    )
                Optional.of(showBanner)
            }
            else -> Optional.empty()
        }
    }
}
