/*
 * Builds the adapter rows for deposit offers from the calculator response and the user's filters.
 * A deposit counts as an offer only when it passes all three of the terms, period and sum checks;
 * every other deposit is not available. Both groups are sorted by sortOrder and wrapped as content
 * rows, and the not-available rows are flagged to show general information. The list starts with a
 * header and the matching offers, or with a lost-deposits row when none match, then adds a second
 * header and the non-matching deposits.
 */
package ru.ralveno.calculate.ui.deposit.mappers

import ru.ralveno.calculate.domain.DepositModel
import ru.ralveno.calculate.ui.deposit.adapter.delegates.header_delegates.DepositHeaderViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.lost_deposits_delegates.LostDepositsViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.offers_delegates.ContentOffersViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.uiModel.OffersBannerEventsUIModel
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.deposit_calc.DepositInfo

class OffersBannerResponseToUIModelMapper :
    Mapper<DepositModel, OffersBannerEventsUIModel> {

    override fun map(model: DepositModel): OffersBannerEventsUIModel {
        val response = model.response
        // Rate rows whose rate equals this ignoreRate value are left out of the sum check.
        val terms = response.calcSettings.displaySettings.ignoreRate
        val bannerInit = response.depositInfo
        val filters = model.filters

        // No selected term keys means every deposit passes; otherwise the first item's terms must
        // contain all the keys, and a deposit with no items or null terms fails.
        val bannerOffers: List<DepositInfo> =
            bannerInit.filter { deposit ->
                val itemTerms = if (filters.depositTermsKeys.isEmpty())
                    true
                else
                    deposit.items.firstOrNull()?.terms?.containsAll(filters.depositTermsKeys) == true

                // A depositLength of 0 turns the period check off; otherwise some item needs a
                // rate row with exactly that many days.
                val period =
                    if (filters.depositLength == 0)
                        true
                    else
                        deposit.items.any {
                            it.depositInterestRates.any { termItem ->
                                termItem.days == filters.depositLength
                            }
                        }

                // A sum of 0.0 turns the sum check off.
                val sum =
                    if (filters.sum == 0.0)
                        true
                    else
                        deposit.items.any {
                            // The sum is truncated to Int before the inclusive range check, so
                            // 1500.9 becomes 1500 and matches a row whose minSum is 1500.
                            it.depositInterestRates.filter { items ->
                                items.rate != terms
                            }.any { termItems ->
                                filters.sum.toInt() >= termItems.minSum && filters.sum.toInt() <= termItems.maxSum
                            }
                        }

                itemTerms && period && sum
            }

        // List minus set keeps bannerInit order and drops every deposit equal to a matched one.
        val notAvailableOffers: List<DepositInfo> = (bannerInit - bannerOffers.toSet())
        val resultDefaultBannersOffers = bannerOffers.sortedBy { it.sortOrder }.map {
            ContentOffersViewHolderDelegate.ContentAdapterType(
                deposit = it,
                filters = filters,
            )
        }

        val resultNotAvailableOffers = notAvailableOffers.sortedBy { it.sortOrder }.map {
            ContentOffersViewHolderDelegate.ContentAdapterType(
                deposit = it,
                filters = filters,
                showGeneralInformation = true
            )
        }

        return OffersBannerEventsUIModel(
            buildList {
                if (resultDefaultBannersOffers.isNotEmpty()) {
                    add(
                        DepositHeaderViewHolderDelegate.HeaderAdapterType(title = "Выберите вклад:")
                    )
                    addAll(resultDefaultBannersOffers)
                }else{
                    // With no matching offers, this row with the response's label takes the place
                    // of the first header.
                    add(
                        LostDepositsViewHolderDelegate.LostDepositsAdapterType(notAvailableDepositsLabel = response.calcSettings.textLabels.notAvailableDepositsLabel)
                    )
                }
                // The second header is added only when some deposits failed the filters.
                if (resultNotAvailableOffers.isNotEmpty()) {
                    add(
                        DepositHeaderViewHolderDelegate.HeaderAdapterType(title = "Вклады не подходящие вам по выбранным параметрам:")
                    )
                    addAll(resultNotAvailableOffers)
                }
            }
        )
    }
}
