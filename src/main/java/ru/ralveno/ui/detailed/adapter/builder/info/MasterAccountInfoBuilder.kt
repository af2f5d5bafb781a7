/*
 * Builds the ordered list of rows for an account's detail screen: warnings, balance, rate, next
 * payout, banners, payout date, term, actions and linked cards. buildMenuItems is the entry point.
 * It fills one ConditionalList from top to bottom, and the order of its add calls is the order on
 * screen. The private extension helpers append their own rows into that list. The banner builders
 * return null when their banner does not apply, so the caller's ?.run skips the add. The account
 * container and injected models are only read; the shared moneyBuilder gets setMoney before each
 * amount this class formats.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import java.util.Date
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.HonorPackageStatus
import ru.ralveno.data.models.containers.contracts.ServiceInfoStatus
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.products.ActionCode
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.adapter.builder.HonorableClientInfoModel
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletType
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.AccountPreclosedBannerItem
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.AddFundsItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.CardLoyaltyBannerItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.DepositAutoPaymentBannerItem
import ru.ralveno.ui.detailed.model.holders.DepositBannerItem
import ru.ralveno.ui.detailed.model.holders.DetailedArrest
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.HonorableClientBannerItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountNextPaySumItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountRateItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountSimpleRateItem
import ru.ralveno.ui.detailed.model.holders.RemainingInterestItem
import ru.ralveno.ui.detailed.model.holders.SpacingElementItem
import ru.ralveno.ui.detailed.model.holders.SpareWalletBannerItem
import ru.ralveno.ui.products.arrests.InformerView
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * The caller decides showAutoPaymentBanner; this class only places the banner. spareWalletModel is
 * a template that buildSpareWalletBanner adjusts per account.
 */
class MasterAccountInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: AccountContainer,
    private val dashboardModel: Dbo2DashboardModel?,
    private val showAutoPaymentBanner: Boolean,
    private val spareWalletModel: SpareWalletInfoModel,
    private val configRepository: ConfigRepository,
    private val resourceRepository: ResourceRepository
) : AbstractMenuBuilder<AccountContainer>(moneyBuilder, item) {

    /**
     * A pending next pay sum from the contract's interest details takes priority over the computed
     * one.
     */
    private fun ConditionalList<Any>.addNextPaySum() {
        // Если ожидаемая сумма уже добавлена, расчетная сумма не нужна
        item.contractDbo2Model.interestDetails?.nextPaySumPending?.let {
            // The trailing let returns from the function whenever this block yields a non-null
            // value, so the computed fallback below is skipped.
            appendItem(
                MasterAccountNextPaySumItem(
                    info = DetailedInfo.MASTER_NEXT_PAY_SUM,
                    value = it
                )
            )
        }?.let { return }

        // Fallback: the computed depositNextInterestAmount is shown only when paymentDueComment is
        // blank.
        addIf(
            expression = item.paymentDueComment.isBlank(),
            type = MasterAccountNextPaySumItem(
                info = DetailedInfo.MASTER_NEXT_PAY_SUM,
                value = moneyBuilder
                    .setMoney(item.depositNextInterestAmount)
                    .build()
            )
        )
    }

    /**
     * Picks at most one rate row. A pending active rate wins and is shown as a plain info row.
     */
    private fun ConditionalList<Any>.addRateInfo() {
        // A null interestDetails or info list counts as 0 entries.
        val info = item.interestDetails?.getInfo()?.size ?: 0
        item.interestDetails?.activeRatePending?.let {
            appendItem(InfoItem(DetailedInfo.CURRENT_RATE, it))
            return
        }
        // Zero entries add nothing. Exactly 2 entries give the simple rate row, and any other
        // count gives the full rate row: 1 or 3 entries both reach MasterAccountRateItem.
        if (info != 0) {
            when (info) {
                2 -> add(MasterAccountSimpleRateItem(item))
                else -> {
                    add(MasterAccountRateItem(item))
                }
            }
        }
    }

    private fun isLoyaltyBannerEligible(): Boolean =
        CardLoyaltyBannerItem.isLoyaltyCard(item.primaryCard)

    /**
     * Returns null instead of an empty list, so buildMenuItems skips addAll when nothing matches.
     */
    private fun buildDepositBanners(): List<DepositBannerItem>? {
        val productType = item.contractDbo2Model.productType
        // Keeps dashboard banners that are valid and list this contract's product type. A banner
        // with a null productType list matches nothing, and a null dashboard model yields an empty
        // list.
        val banners = dashboardModel?.depositBanners
            ?.filter { banner ->
                banner.isValid() && productType in (banner.productType ?: emptyList())
            }
            .orEmpty()
        return if (banners.isEmpty()) null else banners.map(::DepositBannerItem)
    }

    /**
     * Each guard returns null: a missing honor package config, a disabled feature, the "ACC"
     * product type, or any product id other than the one checked.
     */
    private fun buildHonorableClientBanner(): HonorableClientBannerItem? {
        val honorPackageConfig = configRepository.getFeatureConfig()?.honorPackage
            ?: return null
        if (!honorPackageConfig.enabled) return null
        if (item.contractDbo2Model.productType == "ACC") return null
        if (item.contractDbo2Model.productId != "VTB_CURACC") return null
        // The status comes from the HONOR_PACKAGE service info. A missing service, parameters or
        // status, or a status that parses to UNKNOWN, shows no banner.
        val packageStatus = item.contractDbo2Model
            .getServiceInfo(ServiceInfoType.HONOR_PACKAGE)
            ?.additionalParameters
            ?.packageStatus
            ?.let { HonorPackageStatus.parse(it) }
        val status = packageStatus
            ?.takeIf { it != HonorPackageStatus.UNKNOWN }
            ?: return null
        return HonorableClientBannerItem(HonorableClientInfoModel(status))
    }

    /**
     * Accounts with product type "ACC" get no spare wallet banner.
     */
    private fun buildSpareWalletBanner(): SpareWalletBannerItem? {
        if (item.contractDbo2Model.productType == "ACC") return null
        // CARD_RESERVE is used only when it exists and is ACTIVE. In every other case this falls
        // back to CARD_RESERVE_1, and if that is also missing it returns null.
        val info =
            if (item.contractDbo2Model.getServiceInfo(ServiceInfoType.CARD_RESERVE) != null) {
                if (item.contractDbo2Model.getServiceInfo(ServiceInfoType.CARD_RESERVE)?.status == ServiceInfoStatus.ACTIVE) {
                    item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.CARD_RESERVE)
                } else {
                    item.contractDbo2Model
                        .getServiceInfo(ServiceInfoType.CARD_RESERVE_1)
                }
            } else {
                item.contractDbo2Model
                    .getServiceInfo(ServiceInfoType.CARD_RESERVE_1)
            } ?: return null

        // The row shape follows the chosen service's own serviceType. The injected template is
        // passed through copy() with per-service fields, and that result is what the banner gets.
        return if (info.serviceType == ServiceInfoType.CARD_RESERVE) {
            val reserveWalletModel = spareWalletModel.copy(isActive = info.isActive)
            reserveWalletModel.run {
                SpareWalletBannerItem(this, moneyBuilder)
            }
        } else if (info.serviceType == ServiceInfoType.CARD_RESERVE_1) {
            // For CARD_RESERVE_1 the banner needs the application status and id so it can reflect
            // an application in progress.
            val reserveWalletModel = spareWalletModel.copy(
                walletApplicationStatus = info.applicationStatus,
                applicationId = info.additionalParameters?.applicationId,
                typeWallet = SpareWalletType.CARD_RESERVE_1
            )
            reserveWalletModel.run {
                SpareWalletBannerItem(this, moneyBuilder)
            }
        } else {
            // Any other serviceType shows no banner.
            null
        }
    }

    /**
     * Rows are appended in on-screen order. Conditional rows use addIf or addIfPredicate, and
     * builders that return null are skipped with ?.run.
     */
    override fun buildMenuItems(): List<Any> {
        val menuItems = ConditionalList<Any>()

        // Арест
        menuItems.addIf(
            expression = item.arrest.isArrested(),
            type = ArrestItem(
                DetailedArrest(
                    status = InformerView.States.ERROR,
                    text = item.arrest?.arrestDescription.orEmpty(),
                    button = item.arrest?.buttonName ?: "Подробнее"
                )
            )
        )

        // Счет закрыт
        menuItems.addIf(
            expression = item.state == ContractState.PRECLOSED,
            type = AccountPreclosedBannerItem
        )

        // Банер ближайшего списания
        menuItems.addIf(
            expression = showAutoPaymentBanner,
            type = DepositAutoPaymentBannerItem
        )

        // Заголовок информации о счете
        menuItems.add(HeaderItem(header = "О счете"))

        // Доступно для тразакций и поступления
        menuItems.add(
            InfoItem(
                info = DetailedInfo.AVAILABLE_AMOUNT,
                value = moneyBuilder
                    .setMoney(item.availableLimitAmount)
                    .build()
                    .toString()
            )
        )

        // Пополнение
        item.turnOvers?.find { it.turnActionCode == ActionCode.PFR_LIGHT_TARIF }?.run(::AddFundsItem)
            ?.run(menuItems::add)
        // Текущая ставка
        menuItems.addRateInfo()

        // Ближайшее пополнение
        menuItems.addNextPaySum()

        // Карту лояльности
        menuItems.addIfPredicate(
            type = CardLoyaltyBannerItem(
                container = item,
                dashboardModel = dashboardModel,
                configRepository = configRepository
            )
        ) {
            // The loyalty banner is added only when the account's primary card qualifies as a
            // loyalty card.
            isLoyaltyBannerEligible()
        }

        // Резервный кошелек
        buildSpareWalletBanner()?.run(menuItems::add)

        // Баннеры вкладов
        buildDepositBanners()?.run(menuItems::addAll)

        // Почётный клиент
        buildHonorableClientBanner()?.run(menuItems::add)

        // daysBetween from now to nextPayDate is 0 or more for today or a future date. A past
        // payout date shows neither the spacer nor the remaining interest row.
        item.nextPayDate?.let { nextPayDate ->
            val daysUntilNextPay = DateUtils.daysBetween(Date(), nextPayDate)
            if (daysUntilNextPay >= 0) {
                // The spacer separates the payout block from the rows above.
                menuItems.add(SpacingElementItem(R.dimen.f))
                menuItems.add(
                    RemainingInterestItem(
                        nextPayDate = nextPayDate,
                        paymentDueComment = item.paymentDueComment
                    )
                )
            }
        }
        // A null closing date means an open-ended account, shown with fixed text. Otherwise the
        // date is shown as day, month and four-digit year, separated by dots.
        val closingDate = item.closingDate
        if (closingDate == null) {
            menuItems.add(
                InfoItem(
                    DetailedInfo.DEPOSIT_CLOSE_DATE,
                    value = "Бессрочный"
                )
            )
        } else {
            menuItems.add(
                InfoItem(
                    info = DetailedInfo.DEPOSIT_CLOSE_DATE,
                    value = DateUtils.Format.formatWithPattern("dd.MM.yyyy", closingDate)
                )
            )
        }

        // Documents and Requisites are always shown. Tariffs appears between them only when the
        // contract has a rates URL.
        menuItems += ActionItem(DetailedAction.DOCUMENTS)
        // Добавляем пункт "Тарифы", если в контракте указана ссылка на тарифы
        menuItems.addIfPredicate(type = ActionItem(DetailedAction.TARIFFS)) {
            item.hasRatesUrl()
        }
        menuItems += ActionItem(DetailedAction.REQUISITES)

        // Блок информация о карте
        item.cards.filter { !it.isHidden }.takeIf { it.isNotEmpty() }?.run {
            // The cards section appears only when at least one card is not hidden. Hidden cards
            // never reach the list.
            menuItems.add(SpacingElementItem(R.dimen.f))
            menuItems.add(HeaderItem("Карты к счету"))
            // Each visible card is wrapped with the contract model and energy model, and all of
            // them go into a single CardsItem row.
            map {
                AccountCardContainer(item.contractDbo2Model, it, item.energyModel)
            }.run {
                menuItems.add(CardsItem(this))
            }
        }

        // EmptyItem is always the last row, even when no conditional rows were added.
        menuItems.add(EmptyItem)

        return menuItems
    }

}
