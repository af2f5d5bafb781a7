/*
 * Shows a contract's detail screen as a RecyclerView list of mixed items and turns taps inside
 * those rows into calls to one callback. The caller assigns the contract container and passes the
 * rows to setItems. Each item reports its own view type, and ContractDetailedItem.createViewHolder
 * builds the holder for that type. onBindViewHolder then matches the item's class, casts the
 * holder to the class that item needs, and hands it the item's data plus click lambdas. Those
 * lambdas later call the listener with an action, an AdapterItemContainer built from the current
 * container, and an optional parameter.
 */
package ru.ralveno.ui.detailed.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletType.CARD_RESERVE
import ru.ralveno.ui.detailed.adapter.viewholders.ActionViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.AddFundsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ArrestsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ButtonViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CardLoyaltyBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CardServiceBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CardsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CommissionViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ConditionalPaymentStateViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ContractInfoNotificationBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CultureCardCinemaViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.CultureCardViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.DepositAutoPaymentBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.DepositBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.DepositRateViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.GracePeriodViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.HonorableClientBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.InfoVariableTitleViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.InfoViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.InvestmentAnalyticsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.LetoCardBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.LimitViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.LoanMonthlyPayViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.LoanRateViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.LoanStatisticsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.MailBannerHolder
import ru.ralveno.ui.detailed.adapter.viewholders.MasterAccountRateViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.MasterAccountSimpleRateViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.MirPayBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.MutualFundsBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.OneLimitViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.OpenPlasticCardViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.OperdayBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.PartnerOffersViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.PledgeBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.PosCreditChildInfoLimitAmountViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.PosCreditChildInfoViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.PrivilegeBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ProductNotificationViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.RemainingInterestViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.SecureBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.SpacingElementViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.SpareWalletBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.SpareWalletHeaderViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.TariffPlanRateReductionPromoViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.TariffPlanRateReductionViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ToPayLoanViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.ToPayViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.UpdatePvkBannerViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.VirtualCardBannerViewHolder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedAction.*
import ru.ralveno.ui.detailed.model.holders.AccountPreclosedBannerItem
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.AddFundsItem
import ru.ralveno.ui.detailed.model.holders.ArrestItem
import ru.ralveno.ui.detailed.model.holders.CardCommissionItem
import ru.ralveno.ui.detailed.model.holders.CardLoyaltyBannerItem
import ru.ralveno.ui.detailed.model.holders.CardServiceItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.ConditionalPaymentProgressItem
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.detailed.model.holders.CultureCardCinemaItem
import ru.ralveno.ui.detailed.model.holders.CultureCardPassItem
import ru.ralveno.ui.detailed.model.holders.DepositAutoPaymentBannerItem
import ru.ralveno.ui.detailed.model.holders.DepositBannerItem
import ru.ralveno.ui.detailed.model.holders.DepositButtonPayItem
import ru.ralveno.ui.detailed.model.holders.DepositRateItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.GracePeriodItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.HonorableClientBannerItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.InvestmentAnalyticsItem
import ru.ralveno.ui.detailed.model.holders.InvestmentTotalFundsItem
import ru.ralveno.ui.detailed.model.holders.LetoCardBannerItem
import ru.ralveno.ui.detailed.model.holders.LimitItem
import ru.ralveno.ui.detailed.model.holders.LoanMonthlyPayItem
import ru.ralveno.ui.detailed.model.holders.LoanRateItem
import ru.ralveno.ui.detailed.model.holders.LoanStatisticsItem
import ru.ralveno.ui.detailed.model.holders.MailBannerItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountNextPaySumItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountRateItem
import ru.ralveno.ui.detailed.model.holders.MasterAccountSimpleRateItem
import ru.ralveno.ui.detailed.model.holders.MirPayBannerItem
import ru.ralveno.ui.detailed.model.holders.MutualFundsBannerItem
import ru.ralveno.ui.detailed.model.holders.NotificationBannerItem
import ru.ralveno.ui.detailed.model.holders.OneLimitItem
import ru.ralveno.ui.detailed.model.holders.OpenPlasticCardBannerItem
import ru.ralveno.ui.detailed.model.holders.OperdayBannerItem
import ru.ralveno.ui.detailed.model.holders.PartnerOffersItem
import ru.ralveno.ui.detailed.model.holders.PledgeBannerItem
import ru.ralveno.ui.detailed.model.holders.PosCreditChildInfoLimitAmountItem
import ru.ralveno.ui.detailed.model.holders.PosCreditChildItem
import ru.ralveno.ui.detailed.model.holders.PrivilegeBannerItem
import ru.ralveno.ui.detailed.model.holders.ProductNotificationItem
import ru.ralveno.ui.detailed.model.holders.RemainingInterestItem
import ru.ralveno.ui.detailed.model.holders.SecureBannerItem
import ru.ralveno.ui.detailed.model.holders.SpacingElementItem
import ru.ralveno.ui.detailed.model.holders.SpareWalletBannerItem
import ru.ralveno.ui.detailed.model.holders.SpareWalletHeaderItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionItem
import ru.ralveno.ui.detailed.model.holders.TariffPlanRateReductionPromoItem
import ru.ralveno.ui.detailed.model.holders.ToPayItem
import ru.ralveno.ui.detailed.model.holders.ToPayLoanItem
import ru.ralveno.ui.detailed.model.holders.UpdatePvkBannerItem
import ru.ralveno.ui.detailed.model.holders.VirtualCardBannerItem

/**
 * The listener is the only way user actions leave this adapter. Every branch in onBindViewHolder
 * that reacts to taps ends in it, with a DetailedAction, an AdapterItemContainer and a
 * ListenerParameter, or null when the action needs no extra value.
 */
class ContractInfoDetailedAdapter(
    private val listener: (action: DetailedAction,
                           itemContainer: AdapterItemContainer,
                           parameter: ListenerParameter?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only inside the click lambdas passed to the view holders, never while binding. So it
     * must be assigned before the user's first tap, not before setItems. Because each lambda reads
     * it when it runs, assigning a new container changes what later taps report, even for rows
     * that were not rebound. A tap before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var container: BaseContractContainer<*>

    /**
     * Wraps only the contract, with no item. It is used for actions that need nothing from the
     * tapped row. It is evaluated on each call, so it always reflects the container current at tap
     * time.
     */
    private fun getDefaultItemContainer() = AdapterItemContainer(container)

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setItems is called.
     */
    private var items = listOf<ContractDetailedItem>()

    /**
     * Stores the given list reference as is and then asks RecyclerView to rebind every visible
     * row. There is no diffing, so even a one-item change refreshes the whole list.
     */
    fun setItems(value: List<ContractDetailedItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * When an item has no id, it falls back to -1, the value RecyclerView uses as NO_ID.
     * RecyclerView consults this id only when stable ids are turned on for the adapter.
     */
    override fun getItemId(i: Int): Long {
        return items[i].getItemId() ?: -1
    }

    /**
     * The view type comes from the item itself and is passed back to onCreateViewHolder. For each
     * item, the holder that type creates must be the holder class cast to in onBindViewHolder. If
     * they differ, the cast throws ClassCastException.
     */
    override fun getItemViewType(i: Int): Int {
        return items[i].getViewType()
    }

    /**
     * Creation is left entirely to ContractDetailedItem's factory. This adapter keeps no mapping
     * of its own from view type to holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ContractDetailedItem.createViewHolder(parent, viewType)

    /**
     * Binds by matching the item's runtime class. The when has no else branch, so an item class
     * not listed here gets no bind call. EmptyItem and AccountPreclosedBannerItem are listed on
     * purpose with an empty branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]

        when (item) {
            is SpacingElementItem -> with(holder as SpacingElementViewHolder) {
                // The spacing row only needs the dimension resource to size itself.
                bind(item.dimenRes)
            }
            is MirPayBannerItem -> with(holder as MirPayBannerViewHolder) {
                // Builds the contract-only container directly, which is the same as
                // getDefaultItemContainer.
                bind { listener(DetailedAction.CONNECT_MIR_PAY_GREEN_BUTTON, AdapterItemContainer(container), null) }
            }
            is HeaderItem -> with(holder as HeaderViewHolder) {
                bindHeader(item.header)
            }
            is DepositButtonPayItem -> with(holder as ButtonViewHolder) {
                bind(item) {
                    // The button holder decides which DetailedAction was pressed. The adapter adds
                    // the contract and this deposit item, so the receiver can read the item's
                    // data.
                    listener.invoke(it, AdapterItemContainer(container, item), null)
                }
            }
            is ToPayItem -> with(holder as ToPayViewHolder) {
                bind(item.contract)
            }
            is GracePeriodItem -> with(holder as GracePeriodViewHolder) {
                bind(item) { type, v ->
                    when (type) {
                        // The holder reports which grace-period control was pressed and a value v.
                        // Only REPLENISH forwards v, wrapped in a DoubleParameter. MORE drops it
                        // and sends no parameter.
                        GracePeriodViewHolder.ActionType.MORE -> listener.invoke(GRACE_PERIOD_MORE, getDefaultItemContainer(), null)
                        GracePeriodViewHolder.ActionType.REPLENISH -> listener.invoke(GRACE_PERIOD_REPLENISH, getDefaultItemContainer(), DoubleParameter(v))
                    }
                }
            }
            is InfoItem -> with(holder as InfoViewHolder) {
                bind(item)
            }
            is MasterAccountNextPaySumItem -> with(holder as InfoViewHolder) {
                // Shares InfoViewHolder with InfoItem but binds through bindNextPaySum. This
                // item's view type must therefore also create an InfoViewHolder.
                bindNextPaySum(item) {
                    listener(MASTER_ACCOUNT_NEXT_PAY, getDefaultItemContainer(), null)
                }
            }
            is ActionItem -> with(holder as ActionViewHolder) {
                // The action comes from the holder, and the ActionItem goes along so the receiver
                // can tell which row sent it.
                bind(item) { listener.invoke(it, AdapterItemContainer(container, item), null) }
            }
            is ArrestItem -> with(holder as ArrestsViewHolder) {
                bind(item.detailedArrest) {
                    // The arrest row always reports ARRESTS. It passes the item so the receiver
                    // gets the arrest data this row showed.
                    listener.invoke(DetailedAction.ARRESTS, AdapterItemContainer(container, item), null)
                }
            }
            is CardsItem -> with(holder as CardsViewHolder) {
                bind(item.list) {
                    // The qualified name picks the adapter's listener even though the receiver
                    // here is the holder. The container passed is the one supplied by the holder
                    // for the tapped card, not this adapter's container, so CHANGE_PRODUCT carries
                    // the product to switch to.
                    this@ContractInfoDetailedAdapter.listener.invoke(CHANGE_PRODUCT, AdapterItemContainer(it), null)
                }
            }
            is RemainingInterestItem -> with(holder as RemainingInterestViewHolder) {
                bind(item.nextPayDate, item.paymentDueComment)
            }
            is ToPayLoanItem -> with(holder as ToPayLoanViewHolder) {
                bind(item.contract,
                     item.masterAccount,
                     item.creditDetailScreen,
                     item.textOperDayactiveForMb) {
                    // Passes the master account's contract number as a string. When masterAccount
                    // is null, the safe call gives null and the StringParameter carries null.
                    listener.invoke(REFILL_FROM_MASTER_ACCOUNT,
                                    getDefaultItemContainer(),
                                    StringParameter(item.masterAccount?.contractNumber))
                }
            }
            is LoanRateItem -> with(holder as LoanRateViewHolder) {
                bind(item.contract) {
                    // The rate holder chooses the action. The adapter only attaches the
                    // contract-only container.
                    listener.invoke(it, getDefaultItemContainer(), null)
                }
            }
            is MasterAccountRateItem -> with(holder as MasterAccountRateViewHolder) {
                bind(item.contract) {
                    listener.invoke(it, getDefaultItemContainer(), null)
                }
            }
            is MasterAccountSimpleRateItem -> with(holder as MasterAccountSimpleRateViewHolder) {
                bind(item.contract) {
                    listener.invoke(it, getDefaultItemContainer(), null)
                }
            }
            is LoanMonthlyPayItem -> with(holder as LoanMonthlyPayViewHolder) {
                bind(item.contract)
            }
            is CardLoyaltyBannerItem -> with(holder as CardLoyaltyBannerViewHolder) {
                // The loyalty banner is bound from data the item carries, including its own
                // container and config repository. The action still goes out with this adapter's
                // contract-only container.
                bind(item.container,
                     item.dashboardModel,
                     item.configRepository) { listener.invoke(it, getDefaultItemContainer(), null) }
            }
            is LoanStatisticsItem -> with(holder as LoanStatisticsViewHolder) {
                bind(item.paymentsCompletedCount,
                     item.totalPaymentsCount,
                     item.payedAmount,
                     item.remainAmount)
            }
            is DepositRateItem -> with(holder as DepositRateViewHolder) {
                bind(item.contract) {
                    listener.invoke(it, getDefaultItemContainer(), null)
                }
            }
            is LimitItem -> with(holder as LimitViewHolder) {
                bind(item.limits) {
                    // The limits holder reports a string for the tapped limit. It travels as a
                    // StringParameter together with the LimitItem.
                    listener.invoke(LIMITS, AdapterItemContainer(container, item), StringParameter(it))
                }
            }
            is SpareWalletBannerItem -> with(holder as SpareWalletBannerViewHolder) {
                // Takes two callbacks: the first fires on a tap on the banner, the second on a tap
                // on its info link.
                bind(item.model, item.moneyBuilder, {
                    listener.invoke(
                        if (item.model.typeWallet == CARD_RESERVE) SPARE_WALLET_BANNER else SPARE_WALLET_1000,
                        AdapterItemContainer(container, item), null)
                }, {
                    // copy makes a new item with link set to the tapped link and every other field
                    // kept. The item held in the list is left unchanged.
                    listener.invoke(SPARE_WALLET_INFO_LINK,
                                    AdapterItemContainer(container, item.copy(link = it)), null)
                })
            }
            is HonorableClientBannerItem -> with(holder as HonorableClientBannerViewHolder) {
                bind(item.model) {
                    // The holder reports a boolean. true sends ACTION_HONOR_PACKAGE_REGISTRATION
                    // and false sends ACTION_HONOR_PACKAGE_INFO.
                    listener.invoke(
                        if (it) ACTION_HONOR_PACKAGE_REGISTRATION else ACTION_HONOR_PACKAGE_INFO,
                        getDefaultItemContainer(), null)
                }
            }
            is DepositBannerItem -> with(holder as DepositBannerViewHolder) {
                bind(item.value) {
                    listener.invoke(DEPOSIT_BANNER, AdapterItemContainer(container, item), null)
                }
            }
            is DepositAutoPaymentBannerItem -> with(holder as DepositAutoPaymentBannerViewHolder) {
                bind {
                    listener.invoke(DEPOSIT_AUTO_PAYMENT_BANNER, getDefaultItemContainer(), null)
                }
            }
            is SpareWalletHeaderItem -> with(holder as SpareWalletHeaderViewHolder) {
                bind(item.displayName, item.imageName, item.availableAmount, item.debtAmount)
            }
            is UpdatePvkBannerItem -> with(holder as UpdatePvkBannerViewHolder) {
                bind(item.configPersonalService) {
                    listener.invoke(UPGRADE_PVK_20, getDefaultItemContainer(), null)
                }
            }
            is ConditionalPaymentProgressItem -> with(holder as ConditionalPaymentStateViewHolder) {
                bind(item.value) {
                    // The item goes along so the history screen can receive the payment-progress
                    // data this row showed.
                    listener.invoke(CONDITIONAL_PAYMENT_HISTORY,
                                    AdapterItemContainer(container, item), null)
                }
            }
            is CultureCardPassItem -> with(holder as CultureCardViewHolder) {
                // Only whether the client has a photo is needed to draw the pass row. The tap
                // always sends CULTURE_CARD_PASS.
                bind(item.hasClientPhoto) {
                    listener.invoke(CULTURE_CARD_PASS, getDefaultItemContainer(), null)
                }
            }
            is CultureCardCinemaItem -> with(holder as CultureCardCinemaViewHolder) {
                bindPriceRange(item.priceFrom, item.priceTo)
            }
            is LetoCardBannerItem -> with(holder as LetoCardBannerViewHolder) {
                bind(item) {
                    listener.invoke(LETO_CARD_BANNER, getDefaultItemContainer(), null)
                }
            }
            is VirtualCardBannerItem -> with(holder as VirtualCardBannerViewHolder) {
                bind(item) {
                    listener.invoke(VIRTUAL_CARD_BANNER, getDefaultItemContainer(), null)
                }
            }
            is PrivilegeBannerItem -> with(holder as PrivilegeBannerViewHolder) {
                bind(item.data)
            }
            is CardServiceItem -> with(holder as CardServiceBannerViewHolder) {
                bind(item.serviceInfo) {
                    listener.invoke(CARD_JOB_INSURANCE_DETAIL, getDefaultItemContainer(), null)
                }
            }
            is NotificationBannerItem -> with(holder as ContractInfoNotificationBannerViewHolder) {
                // The notification holder supplies both the action and its parameter. The adapter
                // adds only the contract-only container.
                bind(item.data, item.parentProductType) { action, parameter ->
                    listener.invoke(action, getDefaultItemContainer(), parameter)
                }
            }
            is OpenPlasticCardBannerItem -> with(holder as OpenPlasticCardViewHolder) {
                // The holder picks the action. Nothing from the item is needed, so the item is not
                // passed.
                bind { listener(it, getDefaultItemContainer(), null) }
            }
            is MailBannerItem -> with(holder as MailBannerHolder) {
                bind(item.data)
            }
            is OneLimitItem -> with(holder as OneLimitViewHolder) {
                bindLimit(
                    limitAmount = item.limitAmount,
                    availableLimitAmount = item.availableLimitAmount
                )
            }
            is PosCreditChildItem -> with(holder as PosCreditChildInfoViewHolder) {
                bind(item.posCreditChildModel)
            }
            is PartnerOffersItem -> with(holder as PartnerOffersViewHolder) {
                // Like the notification banner, the partner offers holder decides both the action
                // and the parameter.
                bind(item.container) { action, parameter ->
                    listener(action, getDefaultItemContainer(), parameter)
                }
            }
            is PledgeBannerItem -> with(holder as PledgeBannerViewHolder) {
                bind(item.data, item.endDate) {
                    // The pledge banner passes its item, so the receiver has the data and end date
                    // the row showed.
                    listener.invoke(LOAN_PLEDGE_CAR, AdapterItemContainer(container, item), null)
                }
            }
            is PosCreditChildInfoLimitAmountItem -> with(holder as PosCreditChildInfoLimitAmountViewHolder) {
                bind(item.getContainer())
            }
            is TariffPlanRateReductionItem -> with(holder as TariffPlanRateReductionViewHolder) {
                bind(item.container)
            }
            is TariffPlanRateReductionPromoItem -> with(holder as TariffPlanRateReductionPromoViewHolder) {
                // Named arguments keep header, label and steps in the right slots. The trailing
                // lambda is the button tap.
                bindPromo(
                    header = item.header,
                    buttonLabel = item.buttonLabel,
                    stepList = item.stepList,
                ) {
                    // The promo button always opens SHOWCASE, whatever step list is shown.
                    listener(SHOWCASE, getDefaultItemContainer(), null)
                }
            }
            is EmptyItem, is AccountPreclosedBannerItem -> {
            }

            is InvestmentAnalyticsItem -> {
                (holder as InvestmentAnalyticsViewHolder).bind { action ->
                    listener.invoke(action, getDefaultItemContainer(), null)
                }
            }

            is InvestmentTotalFundsItem -> {
                (holder as InfoVariableTitleViewHolder).bind(item)
            }

            is ProductNotificationItem -> {
                (holder as ProductNotificationViewHolder).bind(item)
            }

            is AddFundsItem -> {
                (holder as AddFundsViewHolder).bind(item) {
                    // The add-funds holder gets the whole item to draw. The tap only sends
                    // SHOW_ADD_FUNDS_POP_UP with no parameter.
                    listener.invoke(SHOW_ADD_FUNDS_POP_UP, getDefaultItemContainer(), null)
                }
            }

            is OperdayBannerItem -> with(holder as OperdayBannerViewHolder) {
                bind(item.title)
            }

            is SecureBannerItem -> with(holder as SecureBannerViewHolder) {
                // The screen and secure type decide how the banner looks, and the holder returns
                // the action to send.
                bind(item.screen, item.secureType) { action ->
                    listener(action, getDefaultItemContainer(), null)
                }
            }

            is CardCommissionItem -> with(holder as CommissionViewHolder) {
                // When uiModel is null, the elvis return leaves onBindViewHolder before bind runs.
                // In that case the holder gets no bind call for this position. Otherwise the
                // tapped replacement info goes out inside a ParcelableParameter with
                // OPEN_COMMISSION_TOOLTIP.
                bind(item.uiModel ?: return) { replacementInfo ->
                    listener(OPEN_COMMISSION_TOOLTIP, getDefaultItemContainer(),
                        ParcelableParameter(replacementInfo)
                    )
                }
            }

            is MutualFundsBannerItem -> with(holder as MutualFundsBannerViewHolder) {
                // Only the title is bound, and the tap always sends OPEN_MUTUAL_FUNDS_LK with the
                // contract-only container.
                bind(item.title) {
                    listener(OPEN_MUTUAL_FUNDS_LK, getDefaultItemContainer(), null)
                }
            }
        }
    }
}
