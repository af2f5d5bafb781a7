/*
 * Maps each kind of product-list row to a factory that builds its view holder. Every constant
 * overrides the abstract viewHolder: it inflates a view binding against the given parent ViewGroup
 * through createBinding and wraps it in a concrete holder. A caller picks a constant and calls
 * viewHolder with the parent, and gets back a BaseViewHolder whose type arguments are hidden. Many
 * constants reuse the same ItemCardBinding layout and differ only in the holder class that binds
 * it, while a few have their own layouts. Nothing is cached, so each call constructs a new holder
 * and binding.
 */
package ru.ralveno.ui.products.adapters

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemArchiveBinding
import ru.ralveno.products.databinding.ItemCardBannerBinding
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.products.databinding.ItemCardInsuranceBinding
import ru.ralveno.products.databinding.ItemCyberCardStatusBinding
import ru.ralveno.products.databinding.ItemDashboardBannerBinding
import ru.ralveno.products.databinding.ItemDebitCardApplicationBinding
import ru.ralveno.products.databinding.ItemDvkApplicationBinding
import ru.ralveno.products.databinding.ItemFundraiseArchivedBinding
import ru.ralveno.products.databinding.ItemFundraiseBinding
import ru.ralveno.products.databinding.ItemHeaderBinding
import ru.ralveno.products.databinding.ItemIdentificationApplicationStatusBinding
import ru.ralveno.products.databinding.ItemIndividualDesignStatusBinding
import ru.ralveno.products.databinding.ItemPhantomProductBinding
import ru.ralveno.products.databinding.ItemPosCreditApplicationBinding
import ru.ralveno.products.databinding.ItemTicketBinding
import ru.ralveno.products.databinding.ItemTicketInfoBinding
import ru.ralveno.ui.products.adapters.viewholders.ArchiveViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CardBannerViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CurrencyAccountCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CurrencyAccountViewHolder
import ru.ralveno.ui.products.adapters.viewholders.CyberCardStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DashboardBannerViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DebitCardApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DepositApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DepositViewHolder
import ru.ralveno.ui.products.adapters.viewholders.DvkApplicationStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.FundraiseArchivedViewHolder
import ru.ralveno.ui.products.adapters.viewholders.FundraiseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.GoalViewHolder
import ru.ralveno.ui.products.adapters.viewholders.HeaderViewHolder
import ru.ralveno.ui.products.adapters.viewholders.IdentificationApplicationStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.IndividualCardDesignStatusViewHolder
import ru.ralveno.ui.products.adapters.viewholders.InsuranceViewHolder
import ru.ralveno.ui.products.adapters.viewholders.InvestmentViewHolder
import ru.ralveno.ui.products.adapters.viewholders.LoanApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.LoanViewHolder
import ru.ralveno.ui.products.adapters.viewholders.MasterAccountCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.MasterAccountViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosApplicationViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosCreditChildViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PosCreditViewHolder
import ru.ralveno.ui.products.adapters.viewholders.PromoProductViewHolder
import ru.ralveno.ui.products.adapters.viewholders.ThirdPartyCardViewHolder
import ru.ralveno.ui.products.adapters.viewholders.TicketInfoViewHolder
import ru.ralveno.ui.products.adapters.viewholders.TicketViewHolder
import ru.ralveno.ui.products.adapters.viewholders.WalletViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.extensions.createBinding

/**
 * Reordering constants changes their ordinals and the order of values(), which affects any code
 * that turns an integer back into a constant.
 */
enum class ViewType {

    /**
     * This and the twelve constants after it, up to WALLET, all inflate the shared ItemCardBinding
     * layout, so they look alike until their holders bind different data.
     */
    THIRD_PARTY_CARD {
        override fun viewHolder(viewGroup: ViewGroup) =
            ThirdPartyCardViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * The layout is the same as THIRD_PARTY_CARD's, and only the holder class differs, so changes
     * to item_card affect both.
     */
    CARD {
        override fun viewHolder(viewGroup: ViewGroup) =
            CardViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    CURRENCY_ACCOUNT_CARD {
        override fun viewHolder(viewGroup: ViewGroup) =
            CurrencyAccountCardViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    CURRENCY_ACCOUNT {
        override fun viewHolder(viewGroup: ViewGroup) =
            CurrencyAccountViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    DEPOSIT {
        override fun viewHolder(viewGroup: ViewGroup) =
            DepositViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    GOAL {
        override fun viewHolder(viewGroup: ViewGroup) =
            GoalViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    LOAN_APPLICATION {
        override fun viewHolder(viewGroup: ViewGroup) =
            LoanApplicationViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    DEPOSIT_APPLICATION {
        override fun viewHolder(viewGroup: ViewGroup) =
            DepositApplicationViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * LOAN and MFO_LOAN build the same LoanViewHolder from the same layout, so rows of these two
     * types look and behave the same and differ only in which constant they were given.
     */
    LOAN {
        override fun viewHolder(viewGroup: ViewGroup) =
            LoanViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * Keep this in step with LOAN: both constructors must change together if LoanViewHolder's
     * constructor changes.
     */
    MFO_LOAN {
        override fun viewHolder(viewGroup: ViewGroup) =
            LoanViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    MASTER_ACCOUNT_CARD {
        override fun viewHolder(viewGroup: ViewGroup) =
            MasterAccountCardViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    MASTER_ACCOUNT {
        override fun viewHolder(viewGroup: ViewGroup) =
            MasterAccountViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    WALLET {
        override fun viewHolder(viewGroup: ViewGroup) =
            WalletViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * CYBER_CARD_STATUS, DVK_APPLICATION_STATUS and INDIVIDUAL_DESIGN_STATUS each have their own
     * status layout rather than the shared card layout.
     */
    CYBER_CARD_STATUS {
        override fun viewHolder(viewGroup: ViewGroup) =
            CyberCardStatusViewHolder(viewGroup.createBinding(ItemCyberCardStatusBinding::inflate))
    },

    DVK_APPLICATION_STATUS {
        override fun viewHolder(viewGroup: ViewGroup) =
            DvkApplicationStatusViewHolder(viewGroup.createBinding(ItemDvkApplicationBinding::inflate))
    },

    INDIVIDUAL_DESIGN_STATUS {
        override fun viewHolder(viewGroup: ViewGroup) =
            IndividualCardDesignStatusViewHolder(viewGroup.createBinding(ItemIndividualDesignStatusBinding::inflate))
    },

    /**
     * Headers use a separate layout and holder, so a header row never shares recycled views with
     * the card rows.
     */
    HEADER {
        override fun viewHolder(viewGroup: ViewGroup) =
            HeaderViewHolder(viewGroup.createBinding(ItemHeaderBinding::inflate))
    },

    /**
     * This and the five constants after it, up to BROKER_ACCOUNT, all build InvestmentViewHolder
     * over the card layout, so all six render through one holder class.
     */
    MUTUAL_FUNDS {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    CLIENT_FUND {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    OFZN_PORTFOLIO {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    OFZN {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    ALFA_CAPITAL_INVEST {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    BROKER_ACCOUNT {
        override fun viewHolder(viewGroup: ViewGroup) =
            InvestmentViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * Archive rows have their own layout, kept separate from FUNDRAISE_ARCHIVED, which has a
     * different holder and binding.
     */
    ARCHIVE {
        override fun viewHolder(viewGroup: ViewGroup) =
            ArchiveViewHolder(viewGroup.createBinding(ItemArchiveBinding::inflate))
    },

    /**
     * A POS credit application uses its own layout, whereas POS_CREDIT and POS_CREDIT_CHILD below
     * use the shared card layout.
     */
    POS_CREDIT_APPLICATION {
        override fun viewHolder(viewGroup: ViewGroup) =
            PosApplicationViewHolder(viewGroup.createBinding(ItemPosCreditApplicationBinding::inflate))
    },

    IDENTIFICATION_APPLICATION_STATUS {
        override fun viewHolder(viewGroup: ViewGroup) =
            IdentificationApplicationStatusViewHolder(viewGroup.createBinding(ItemIdentificationApplicationStatusBinding::inflate))
    },

    /**
     * TICKET and TICKET_INFO use two separate layouts and two holders, so one cannot stand in for
     * the other.
     */
    TICKET {
        override fun viewHolder(viewGroup: ViewGroup) =
            TicketViewHolder(viewGroup.createBinding(ItemTicketBinding::inflate))
    },

    TICKET_INFO {
        override fun viewHolder(viewGroup: ViewGroup) =
            TicketInfoViewHolder(viewGroup.createBinding(ItemTicketInfoBinding::inflate))
    },

    FUNDRAISE {
        override fun viewHolder(viewGroup: ViewGroup) =
            FundraiseViewHolder(viewGroup.createBinding(ItemFundraiseBinding::inflate))
    },

    /**
     * The only constant that inflates two bindings from the same parent: the application layout
     * goes in first and a card layout second, and the holder constructor expects them in that
     * order.
     */
    DEBIT_CARD_APPLICATION {
        override fun viewHolder(viewGroup: ViewGroup) =
            DebitCardApplicationViewHolder(viewGroup.createBinding(ItemDebitCardApplicationBinding::inflate), viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * Insurance rows use a dedicated card layout rather than ItemCardBinding, so card-layout
     * changes do not reach them.
     */
    INSURANCES {
        override fun viewHolder(viewGroup: ViewGroup) =
            InsuranceViewHolder(viewGroup.createBinding(ItemCardInsuranceBinding::inflate))
    },

    /**
     * CARD_BANNER and BANNER_DASHBOARD are separate banner types with different layouts and
     * holders.
     */
    CARD_BANNER {
        override fun viewHolder(viewGroup: ViewGroup) =
            CardBannerViewHolder(viewGroup.createBinding(ItemCardBannerBinding::inflate))
    },

    /**
     * POS_CREDIT and POS_CREDIT_CHILD share the card layout but use different holders, so parent
     * and child rows can bind differently.
     */
    POS_CREDIT {
        override fun viewHolder(viewGroup: ViewGroup) =
            PosCreditViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    POS_CREDIT_CHILD {
        override fun viewHolder(viewGroup: ViewGroup) =
            PosCreditChildViewHolder(viewGroup.createBinding(ItemCardBinding::inflate))
    },

    /**
     * Written on one line but it works the same way as the others: one dashboard-banner binding
     * wrapped in its holder.
     */
    BANNER_DASHBOARD {
        override fun viewHolder(viewGroup: ViewGroup) = DashboardBannerViewHolder(viewGroup.createBinding(ItemDashboardBannerBinding::inflate))
    },

    /**
     * Archived fundraising rows use their own binding, separate from FUNDRAISE, so each state can
     * change its layout alone.
     */
    FUNDRAISE_ARCHIVED {
        override fun viewHolder(viewGroup: ViewGroup) =
            FundraiseArchivedViewHolder(viewGroup.createBinding(ItemFundraiseArchivedBinding::inflate))
    },

    /**
     * The promo row inflates the phantom-product layout; the semicolon that ends this constant is
     * required because the enum body declares a member after the constants.
     */
    PROMO_PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup) =
            PromoProductViewHolder(viewGroup.createBinding(ItemPhantomProductBinding::inflate))
    };

    /**
     * Being abstract, this forces every constant, including any new one, to supply its own
     * factory, or the enum will not compile; the star-projected return type hides each holder's
     * type arguments from callers.
     */
    abstract fun viewHolder(viewGroup: ViewGroup): BaseViewHolder<*, *, *>

}
