/*
 * Maps each kind of row on the detailed contract screen to the RecyclerView view holder that
 * renders it. Each DetailedViewType constant overrides viewHolder, passes one generated binding's
 * inflate function to createBinding on the parent, and wraps the result in its matching holder
 * class. viewType reports a constant's ordinal as the integer RecyclerView view type. The
 * companion's createViewHolder turns that integer back into the constant and asks it for a holder.
 * Declaration order is therefore what keeps both directions in step: the integer handed out and
 * the integer looked up must come from the same ordering.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.products.databinding.ItemAccountPreclosedBannerBinding
import ru.ralveno.products.databinding.ItemAddFundsBinding
import ru.ralveno.products.databinding.ItemAddPlasticCardBannerBinding
import ru.ralveno.products.databinding.ItemArrestBinding
import ru.ralveno.products.databinding.ItemCardLoyaltyBannerBinding
import ru.ralveno.products.databinding.ItemCardTokenizeBannerBinding
import ru.ralveno.products.databinding.ItemCardUpdatePvkBannerBinding
import ru.ralveno.products.databinding.ItemConditionalPaymentProgressBinding
import ru.ralveno.products.databinding.ItemCultureCardCinemaBinding
import ru.ralveno.products.databinding.ItemCultureCardPassBinding
import ru.ralveno.products.databinding.ItemDetailedActionBinding
import ru.ralveno.products.databinding.ItemDetailedButtonBinding
import ru.ralveno.products.databinding.ItemDetailedCardsBinding
import ru.ralveno.products.databinding.ItemDetailedCommissionBinding
import ru.ralveno.products.databinding.ItemDetailedDepositAutoPaymentBannerBinding
import ru.ralveno.products.databinding.ItemDetailedDepositBannerBinding
import ru.ralveno.products.databinding.ItemDetailedGracePeriodBinding
import ru.ralveno.products.databinding.ItemDetailedHeaderBinding
import ru.ralveno.products.databinding.ItemDetailedHonorableClientBinding
import ru.ralveno.products.databinding.ItemDetailedInfoBinding
import ru.ralveno.products.databinding.ItemDetailedInfoVariableTitleBinding
import ru.ralveno.products.databinding.ItemDetailedLimitBinding
import ru.ralveno.products.databinding.ItemDetailedOneLimitBinding
import ru.ralveno.products.databinding.ItemDetailedRemainingInterestBinding
import ru.ralveno.products.databinding.ItemDetailedSpareWalletBinding
import ru.ralveno.products.databinding.ItemDetailedToLoanPayBinding
import ru.ralveno.products.databinding.ItemDetailedToPayBinding
import ru.ralveno.products.databinding.ItemDetailedWalletHeaderBinding
import ru.ralveno.products.databinding.ItemEmptyBinding
import ru.ralveno.products.databinding.ItemInvestmentAnalyticsBinding
import ru.ralveno.products.databinding.ItemLetoCardBannerBinding
import ru.ralveno.products.databinding.ItemLoanMonthlyPaymentBinding
import ru.ralveno.products.databinding.ItemLoanStatisticsCardBinding
import ru.ralveno.products.databinding.ItemMailBannerBinding
import ru.ralveno.products.databinding.ItemMasterAccountSimpleRateBinding
import ru.ralveno.products.databinding.ItemMutualFundsBannerBinding
import ru.ralveno.products.databinding.ItemNotificationBannerBinding
import ru.ralveno.products.databinding.ItemOperdayBannerForLoanBinding
import ru.ralveno.products.databinding.ItemPartnerOffersBinding
import ru.ralveno.products.databinding.ItemPledgeBannerBinding
import ru.ralveno.products.databinding.ItemPosCreditChildInfoBinding
import ru.ralveno.products.databinding.ItemPosCreditChildLimitAmountBinding
import ru.ralveno.products.databinding.ItemPrivilegeBannerBinding
import ru.ralveno.products.databinding.ItemRateBinding
import ru.ralveno.products.databinding.ItemSecureBannerBinding
import ru.ralveno.products.databinding.ItemSpacingElementBinding
import ru.ralveno.products.databinding.ItemTariffPlanRateReductionBinding
import ru.ralveno.products.databinding.ItemTariffPlanRateReductionPromoBinding
import ru.ralveno.products.databinding.ItemVirtualCardBannerBinding
import ru.ralveno.products.databinding.ProductsItemNotificationBinding
import ru.ralveno.ui.detailed.adapter.viewholders.AccountPreclosedBannerViewHolder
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
import ru.ralveno.ui.detailed.adapter.viewholders.EmptyViewHolder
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
import ru.ralveno.utils.extensions.createBinding

/**
 * Passes DetailedViewType to ViewHolderItem as the enum that supplies view types and holder
 * factories. Because the class is sealed, its set of subclasses is closed at compile time, so a
 * when over them can be exhaustive.
 */
sealed class ContractDetailedItem : ViewHolderItem<ContractDetailedItem.DetailedViewType>() {

    /**
     * Implements WithViewHolder with one constant per row kind. Each constant carries its own
     * body, and the abstract viewHolder below forces every constant to supply one, so a new row
     * kind cannot compile without a factory.
     */
    enum class DetailedViewType : WithViewHolder {
        /**
         * View type 0. createViewHolder(parent, 0) resolves here and wraps
         * ItemDetailedHeaderBinding in a HeaderViewHolder.
         */
        HEADER {
            override fun viewHolder(parent: ViewGroup): HeaderViewHolder = HeaderViewHolder(parent.createBinding(ItemDetailedHeaderBinding::inflate))
        },
        /**
         * View type 1, backed by the ItemDetailedToPayBinding layout.
         */
        TO_PAY {
            override fun viewHolder(parent: ViewGroup): ToPayViewHolder = ToPayViewHolder(parent.createBinding(ItemDetailedToPayBinding::inflate))
        },
        /**
         * View type 2. It pairs ToPayLoanViewHolder with ItemDetailedToLoanPayBinding, whose word
         * order differs from the constant's name.
         */
        TO_PAY_LOAN {
            override fun viewHolder(parent: ViewGroup): ToPayLoanViewHolder = ToPayLoanViewHolder(parent.createBinding(ItemDetailedToLoanPayBinding::inflate))
        },

        /**
         * LOAN_SUPER_RATE, DEPOSIT_RATE and MASTER_ACCOUNT_RATE (view types 3, 4 and 5) all
         * inflate ItemRateBinding but wrap it in three different holder classes. RecyclerView
         * pools holders by view type, so a LoanRateViewHolder is never handed back to bind a
         * deposit row.
         */
        LOAN_SUPER_RATE {
            override fun viewHolder(parent: ViewGroup): LoanRateViewHolder = LoanRateViewHolder(parent.createBinding(ItemRateBinding::inflate))
        },
        /**
         * Uses the same layout as the loan rate row, but view type 4 keeps its holders in a
         * separate recycling pool.
         */
        DEPOSIT_RATE {
            override fun viewHolder(parent: ViewGroup): DepositRateViewHolder = DepositRateViewHolder(parent.createBinding(ItemRateBinding::inflate))
        },
        /**
         * View type 5, the third user of ItemRateBinding.
         */
        MASTER_ACCOUNT_RATE {
            override fun viewHolder(parent: ViewGroup): MasterAccountRateViewHolder = MasterAccountRateViewHolder(parent.createBinding(ItemRateBinding::inflate))
        },
        /**
         * Unlike MASTER_ACCOUNT_RATE, this row has its own ItemMasterAccountSimpleRateBinding
         * layout, at view type 6.
         */
        MASTER_ACCOUNT_SIMPLE_RATE {
            override fun viewHolder(parent: ViewGroup): MasterAccountSimpleRateViewHolder = MasterAccountSimpleRateViewHolder(parent.createBinding(ItemMasterAccountSimpleRateBinding::inflate))
        },
        /**
         * View type 7, a GracePeriodViewHolder over ItemDetailedGracePeriodBinding.
         */
        GRACE_PERIOD {
            override fun viewHolder(parent: ViewGroup): GracePeriodViewHolder = GracePeriodViewHolder(parent.createBinding(ItemDetailedGracePeriodBinding::inflate))
        },
        /**
         * View type 8. INFO_VARIABLE_TITLE_ITEM (46) is a separate kind with its own layout and
         * holder.
         */
        INFO {
            override fun viewHolder(parent: ViewGroup): InfoViewHolder = InfoViewHolder(parent.createBinding(ItemDetailedInfoBinding::inflate))
        },
        /**
         * View type 9, a ButtonViewHolder over ItemDetailedButtonBinding.
         */
        BUTTON {
            override fun viewHolder(parent: ViewGroup): ButtonViewHolder = ButtonViewHolder(parent.createBinding(ItemDetailedButtonBinding::inflate))
        },
        /**
         * View type 10, an ActionViewHolder over ItemDetailedActionBinding.
         */
        ACTION {
            override fun viewHolder(parent: ViewGroup): ActionViewHolder = ActionViewHolder(parent.createBinding(ItemDetailedActionBinding::inflate))
        },
        /**
         * View type 11. The constant is singular and the holder is ArrestsViewHolder, but the
         * mapping is still one constant to one holder.
         */
        ARREST {
            override fun viewHolder(parent: ViewGroup): ArrestsViewHolder = ArrestsViewHolder(parent.createBinding(ItemArrestBinding::inflate))
        },
        /**
         * View type 12, a CardsViewHolder over ItemDetailedCardsBinding.
         */
        CARDS {
            override fun viewHolder(parent: ViewGroup): CardsViewHolder = CardsViewHolder(parent.createBinding(ItemDetailedCardsBinding::inflate))
        },
        /**
         * From here on, most constants declare the wide RecyclerView.ViewHolder return type. The
         * narrower types used elsewhere change nothing for callers, because every constant is
         * typed as DetailedViewType and is reached through the abstract signature.
         */
        HONORABLE_CLIENT_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                HonorableClientBannerViewHolder(parent.createBinding(ItemDetailedHonorableClientBinding::inflate))
        },
        /**
         * DEPOSIT_BANNER (14) and DEPOSIT_AUTO_PAYMENT_BANNER (15) each have their own layout and
         * holder class.
         */
        DEPOSIT_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                DepositBannerViewHolder(parent.createBinding(ItemDetailedDepositBannerBinding::inflate))
        },
        /**
         * View type 15, built on ItemDetailedDepositAutoPaymentBannerBinding.
         */
        DEPOSIT_AUTO_PAYMENT_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                DepositAutoPaymentBannerViewHolder(parent.createBinding(ItemDetailedDepositAutoPaymentBannerBinding::inflate))
        },
        /**
         * SPARE_WALLET_BANNER (16) inflates ItemDetailedSpareWalletBinding, while
         * SPARE_WALLET_HEADER (17) below inflates ItemDetailedWalletHeaderBinding.
         */
        SPARE_WALLET_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                SpareWalletBannerViewHolder(parent.createBinding(ItemDetailedSpareWalletBinding::inflate))
        },
        /**
         * View type 17, a SpareWalletHeaderViewHolder.
         */
        SPARE_WALLET_HEADER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                SpareWalletHeaderViewHolder(parent.createBinding(ItemDetailedWalletHeaderBinding::inflate))
        },
        /**
         * View type 18, with the narrow RemainingInterestViewHolder return type.
         */
        REMAINING_INTEREST {
            override fun viewHolder(parent: ViewGroup): RemainingInterestViewHolder =
                RemainingInterestViewHolder(parent.createBinding(ItemDetailedRemainingInterestBinding::inflate))
        },
        /**
         * View type 19, backed by ItemLoanStatisticsCardBinding.
         */
        LOAN_STATISTICS {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LoanStatisticsViewHolder(parent.createBinding(ItemLoanStatisticsCardBinding::inflate))
        },
        /**
         * View type 20, a LoanMonthlyPayViewHolder over ItemLoanMonthlyPaymentBinding.
         */
        LOAN_MONTHLY_PAY {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LoanMonthlyPayViewHolder(parent.createBinding(ItemLoanMonthlyPaymentBinding::inflate))
        },
        /**
         * LIMIT (21) and ONE_LIMIT_ITEM (37) are separate kinds with separate layouts and holders.
         */
        LIMIT {
            override fun viewHolder(parent: ViewGroup): LimitViewHolder =
                LimitViewHolder(parent.createBinding(ItemDetailedLimitBinding::inflate))
        },
        /**
         * View type 22. Its ItemCardLoyaltyBannerBinding layout is shared with CARD_SERVICE at 30.
         */
        CARD_LOYALTY_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CardLoyaltyBannerViewHolder(parent.createBinding(ItemCardLoyaltyBannerBinding::inflate))
        },
        /**
         * View type 23, an UpdatePvkBannerViewHolder over ItemCardUpdatePvkBannerBinding.
         */
        UPDATE_PVK_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = UpdatePvkBannerViewHolder(parent.createBinding(ItemCardUpdatePvkBannerBinding::inflate))
        },
        /**
         * The names differ in wording (progress for the constant and layout, state for the
         * holder), but this is the only entry that builds ConditionalPaymentStateViewHolder. It
         * sits at view type 24.
         */
        CONDITIONAL_PAYMENT_PROGRESS {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                ConditionalPaymentStateViewHolder(parent.createBinding(ItemConditionalPaymentProgressBinding::inflate))
        },
        /**
         * View type 25. EmptyViewHolder is an ordinary entry here and takes a real position in the
         * ordering like any other row.
         */
        EMPTY {
            override fun viewHolder(parent: ViewGroup): EmptyViewHolder = EmptyViewHolder(parent.createBinding(ItemEmptyBinding::inflate))
        },
        /**
         * CULTURE_CARD_PASS (26) and CULTURE_CARD_CINEMA (27) use distinct holders and layouts.
         */
        CULTURE_CARD_PASS {
            override fun viewHolder(parent: ViewGroup): CultureCardViewHolder =
                CultureCardViewHolder(parent.createBinding(ItemCultureCardPassBinding::inflate))
        },
        /**
         * View type 27, a CultureCardCinemaViewHolder.
         */
        CULTURE_CARD_CINEMA {
            override fun viewHolder(parent: ViewGroup): CultureCardCinemaViewHolder =
                CultureCardCinemaViewHolder(parent.createBinding(ItemCultureCardCinemaBinding::inflate))
        },
        /**
         * View type 28, a LetoCardBannerViewHolder over ItemLetoCardBannerBinding.
         */
        LETO_CARD_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                LetoCardBannerViewHolder(parent.createBinding(ItemLetoCardBannerBinding::inflate))
        },
        /**
         * View type 29, a VirtualCardBannerViewHolder over ItemVirtualCardBannerBinding.
         */
        VIRTUAL_CARD_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                VirtualCardBannerViewHolder(parent.createBinding(ItemVirtualCardBannerBinding::inflate))
        },
        /**
         * View type 30. It reuses ItemCardLoyaltyBannerBinding from CARD_LOYALTY_BANNER but wraps
         * it in CardServiceBannerViewHolder, so editing that layout affects both rows.
         */
        CARD_SERVICE {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CardServiceBannerViewHolder(parent.createBinding(ItemCardLoyaltyBannerBinding::inflate))
        },
        /**
         * NOTIFICATION_BANNER (31) and PRODUCT_NOTIFICATION (44) inflate different layouts,
         * ItemNotificationBannerBinding and ProductsItemNotificationBinding, into different
         * holders.
         */
        NOTIFICATION_BANNER {
            override fun viewHolder(parent: ViewGroup): ContractInfoNotificationBannerViewHolder =
                ContractInfoNotificationBannerViewHolder(parent.createBinding(ItemNotificationBannerBinding::inflate))
        },
        /**
         * View type 32, an OpenPlasticCardViewHolder over ItemAddPlasticCardBannerBinding.
         */
        OPEN_PLASTIC_CARD {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                OpenPlasticCardViewHolder(parent.createBinding(ItemAddPlasticCardBannerBinding::inflate))
        },
        /**
         * View type 33. The holder class here is MailBannerHolder, without the ViewHolder suffix.
         */
        MAIL_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                MailBannerHolder(parent.createBinding(ItemMailBannerBinding::inflate))
        },
        /**
         * View type 34, a MirPayBannerViewHolder over ItemCardTokenizeBannerBinding.
         */
        MIR_PAY_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                MirPayBannerViewHolder(parent.createBinding(ItemCardTokenizeBannerBinding::inflate))
        },
        /**
         * View type 35, a PrivilegeBannerViewHolder.
         */
        PRIVILEGE_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                PrivilegeBannerViewHolder(parent.createBinding(ItemPrivilegeBannerBinding::inflate))
        },
        /**
         * View type 36, a PledgeBannerViewHolder.
         */
        PLEDGE_BANNER {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                PledgeBannerViewHolder(parent.createBinding(ItemPledgeBannerBinding::inflate))
        },
        /**
         * View type 37, a OneLimitViewHolder over ItemDetailedOneLimitBinding.
         */
        ONE_LIMIT_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                OneLimitViewHolder(parent.createBinding(ItemDetailedOneLimitBinding::inflate))
        },
        /**
         * POS_CREDIT_CHILD_INFO_ITEM (38) and POS_CREDIT_CHILD_INFO_LIMIT_AMOUNT_ITEM (40) are not
         * adjacent, because PARTNER_OFFERS_ITEM sits between them at 39.
         */
        POS_CREDIT_CHILD_INFO_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                PosCreditChildInfoViewHolder(parent.createBinding(ItemPosCreditChildInfoBinding::inflate))
        },
        /**
         * View type 39, a PartnerOffersViewHolder.
         */
        PARTNER_OFFERS_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                PartnerOffersViewHolder(parent.createBinding(ItemPartnerOffersBinding::inflate))
        },
        /**
         * View type 40, a PosCreditChildInfoLimitAmountViewHolder over
         * ItemPosCreditChildLimitAmountBinding.
         */
        POS_CREDIT_CHILD_INFO_LIMIT_AMOUNT_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                PosCreditChildInfoLimitAmountViewHolder(parent.createBinding(ItemPosCreditChildLimitAmountBinding::inflate))
        },
        /**
         * TARIFF_PLAN_RATE_REDUCTION_ITEM (41) and its promo variant (42) have separate layouts
         * and holders.
         */
        TARIFF_PLAN_RATE_REDUCTION_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                TariffPlanRateReductionViewHolder(parent.createBinding(ItemTariffPlanRateReductionBinding::inflate))
        },
        /**
         * View type 42, a TariffPlanRateReductionPromoViewHolder.
         */
        TARIFF_PLAN_RATE_REDUCTION_PROMO_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                TariffPlanRateReductionPromoViewHolder(parent.createBinding(ItemTariffPlanRateReductionPromoBinding::inflate))
        },
        /**
         * View type 43, an InvestmentAnalyticsViewHolder.
         */
        INVESTMENT_ANALYTICS_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                InvestmentAnalyticsViewHolder(parent.createBinding(ItemInvestmentAnalyticsBinding::inflate))
        },
        /**
         * View type 44. Its binding carries the Products prefix instead of Item.
         */
        PRODUCT_NOTIFICATION {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                ProductNotificationViewHolder(parent.createBinding(ProductsItemNotificationBinding::inflate))
        },
        /**
         * View type 45. Like the early constants, COMMISSION declares the narrow
         * CommissionViewHolder return type.
         */
        COMMISSION {
            override fun viewHolder(parent: ViewGroup): CommissionViewHolder = CommissionViewHolder(parent.createBinding(ItemDetailedCommissionBinding::inflate))
        },
        /**
         * View type 46, an InfoVariableTitleViewHolder over ItemDetailedInfoVariableTitleBinding.
         */
        INFO_VARIABLE_TITLE_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                InfoVariableTitleViewHolder(parent.createBinding(ItemDetailedInfoVariableTitleBinding::inflate))
        },
        /**
         * View type 47, an AddFundsViewHolder.
         */
        ADD_FUNDS_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AddFundsViewHolder(parent.createBinding(ItemAddFundsBinding::inflate))
        },
        /**
         * View type 48, an OperdayBannerViewHolder over ItemOperdayBannerForLoanBinding.
         */
        OPERDAY_BANNER_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                OperdayBannerViewHolder(parent.createBinding(ItemOperdayBannerForLoanBinding::inflate))
        },
        /**
         * View type 49, a MutualFundsBannerViewHolder.
         */
        MUTUAL_FUNDS_BANNER_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                MutualFundsBannerViewHolder(parent.createBinding(ItemMutualFundsBannerBinding::inflate))
        },
        /**
         * View type 50, a SecureBannerViewHolder.
         */
        SECURE_BANNER_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                SecureBannerViewHolder(parent.createBinding(ItemSecureBannerBinding::inflate))
        },
        /**
         * View type 51, an AccountPreclosedBannerViewHolder.
         */
        ACCOUNT_PRECLOSED_BANNER_ITEM {
            override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AccountPreclosedBannerViewHolder(parent.createBinding(ItemAccountPreclosedBannerBinding::inflate))
        },
        /**
         * The last constant, at view type 52, marks the top of the range createViewHolder accepts.
         * Appending a new constant after it leaves every existing number unchanged; inserting one
         * earlier does not.
         */
        SPACING_ELEMENT {
            override fun viewHolder(parent: ViewGroup): SpacingElementViewHolder =
                SpacingElementViewHolder(parent.createBinding(ItemSpacingElementBinding::inflate))
        };

        /**
         * Each call constructs a new holder around whatever createBinding returns, and nothing is
         * cached here. How often it runs depends on RecyclerView's per-view-type pooling.
         */
        abstract fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        /**
         * Ordinals count from 0 in declaration order, so HEADER is 0 and SPACING_ELEMENT is 52.
         * Inserting or reordering constants shifts the numbers of all later constants. The
         * integers therefore stay consistent only when they are compared with values from the same
         * build; a stored view-type integer would then point at a different constant.
         */
        override fun viewType(): Int = ordinal
    }

    /**
     * internal limits the factory to this module. createViewHolder has the parameter shape of
     * RecyclerView.Adapter.onCreateViewHolder, so an adapter can forward to it directly. values()
     * returns a fresh array copy on every call. Indexing that array with a number outside 0..52
     * throws ArrayIndexOutOfBoundsException. For example, viewType 30 yields CARD_SERVICE and so a
     * CardServiceBannerViewHolder.
     */
    internal companion object {
        // viewType is the ordinal of DetailedViewType
        fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = DetailedViewType.values()[viewType].viewHolder(parent)
    }
}
