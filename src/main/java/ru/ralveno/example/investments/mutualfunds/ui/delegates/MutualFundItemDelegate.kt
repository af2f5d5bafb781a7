/*
 * Binds one mutual-fund row of a dashboard RecyclerView list to an ItemClientFundBinding layout
 * and sends taps back through two callbacks. bind first resets text sizes, margins and
 * visibilities that an earlier row may have changed. It then picks an icon layout through
 * applyState from hasFunds and fundsCollapsed, formats and colours the amount text by mainState,
 * and shows or hides the status line. The companion's creator pairs the model's view type id with
 * a factory that inflates the layout, so an adapter can build delegates per view type.
 * MutualFundItemModel carries the row data plus two mutable flags, fundsCollapsed and isCollapsed,
 * that also take part in equality.
 */
package ru.ralveno.example.investments.mutualfunds.ui.delegates

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemClientFundBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

/**
 * Holds one inflated row. onClick receives the row's AccountKey when a non-hidden row is tapped,
 * and onIconClick receives the whole model when the extra area is tapped on a row that has funds.
 */
class MutualFundItemDelegate(
    private val binding: ItemClientFundBinding,
    private val onClick: (AccountKey) -> Unit,
    private val onIconClick: (MutualFundItemModel) -> Unit,
) : BaseSwipeDelegate<MutualFundItemDelegate.MutualFundItemModel>(binding) {


    /**
     * Because views are recycled, each property that a branch below changes is either reset
     * earlier in this method or set in every branch. super.bind runs first so the base swipe
     * handling is in place before the listeners here are attached.
     */
    override fun bind(item: MutualFundItemModel) {
        super.bind(item)
        with(binding) {
            // The listener captures this item, so it is replaced on every bind; handleClick then
            // chooses between reporting the account and opening the swipe.
            root.setDebouncedClickListener { handleClick(item) }

            layoutTop.contentDescription = item.contentDescription
            dateText.text = item.displayName
            detailText.text = item.headerTitle
            IconUtils.loadProductSvg(smallIconImageForCurrencyAccount, item.imageName)
            // applyDimension converts dp to pixels for the current screen density, and toInt
            // truncates, e.g. 16 dp at density 2.0 gives 32 px. The requestLayout call after the
            // width makes the new size take effect.
            smallIconImageForCurrencyAccount.layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    iconImage.context.resources.displayMetrics
                )
                    .toInt()
            smallIconImageForCurrencyAccount.layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20F,
                    iconImage.context.resources.displayMetrics
                )
                    .toInt()
            smallIconImageForCurrencyAccount.requestLayout()
            amountText.text = item.displayName
            // Visibility is set in both branches so a recycled row never keeps the footer of the
            // item it showed before.
            if (item.mainSubtitle != null) {
                footerText.visibility = View.VISIBLE
                footerText.text = item.mainSubtitle
            } else {
                footerText.visibility = View.GONE
            }
            // These are the defaults: one line at 18 dp with no margin. The OK and WAITING
            // branches may raise maxLines to 2, shrink the text or add a top margin, and these
            // resets stop a recycled row from keeping those changes.
            secondText.maxLines = 1
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            balanceTextForCurrencyAccount.maxLines = 1
            balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            mainTextLine.setMargins(0, 0, 0, 0)
            iconSeventh.visibility = View.GONE

            // A row with funds gets the extra-area listener and an OPEN or COLLAPSED icon layout
            // chosen by fundsCollapsed. A row without funds clears the listener and isClickable,
            // so a listener left from a previous bind cannot fire.
            if (item.hasFunds) {
                bindClickListener(item)
                if (item.fundsCollapsed) {
                    applyState(State.COLLAPSED, item)
                } else {
                    applyState(State.OPEN, item)
                }
            } else {
                layoutExtra.setOnClickListener(null)
                layoutExtra.isClickable = false
                applyState(State.SHOWN, item)
            }

            // mainState is nullable, so a null state falls into the else branch together with
            // every state other than OK and WAITING.
            when (item.mainState) {
                ProductInfoState.OK -> {
                    iconEighth.visibility = View.VISIBLE
                    iconEighth.setImageResource(R.drawable.ic_state_ok)
                    secondText.setTextColorRes(R.color.color_state_ok)
                    layoutFooter.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    // The item's collapsed flag swaps the title for a fixed masked placeholder.
                    // balanceTextForCurrencyAccount below always shows mainTitle whatever that
                    // flag is.
                    secondText.text =
                        if (item.collapsed.not()) item.mainTitle else "••• ••• "

                    // A title longer than 16 characters gets two lines at 16 dp, so a 17-character
                    // title wraps instead of being cut. A title of 16 characters or fewer stays on
                    // one line at 18 dp and gets a 6 dp top margin instead.
                    if (item.mainTitle.length > 16) {
                        secondText.maxLines = 2
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    } else {
                        mainTextLine.setMargins(
                            0, 6.dpToPx(root.context).toInt(), 0, 0
                        )
                    }

                    balanceTextForCurrencyAccount.setTextColorRes(R.color.color_state_ok)
                    balanceTextForCurrencyAccount.text = item.mainTitle
                    if (item.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.maxLines = 2
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    } else {
                        contentForCurrencyAccount.setMargins(
                            0, 6.dpToPx(root.context).toInt(), 0, 0
                        )
                    }
                }

                // Same steps as the OK branch; only the state icon and colour resources differ.
                ProductInfoState.WAITING -> {
                    iconEighth.visibility = View.VISIBLE
                    iconEighth.setImageResource(R.drawable.ic_state_waiting)
                    secondText.setTextColorRes(R.color.color_state_waiting)
                    layoutFooter.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    secondText.text =
                        if (item.collapsed.not()) item.mainTitle else "••• ••• "

                    if (item.mainTitle.length > 16) {
                        secondText.maxLines = 2
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    } else {
                        mainTextLine.setMargins(
                            0, 6.dpToPx(root.context).toInt(), 0, 0
                        )
                    }

                    balanceTextForCurrencyAccount.setTextColorRes(R.color.color_state_waiting)
                    balanceTextForCurrencyAccount.text = item.mainTitle
                    if (item.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.maxLines = 2
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    } else {
                        contentForCurrencyAccount.setMargins(
                            0, 6.dpToPx(root.context).toInt(), 0, 0
                        )
                    }
                }

                else -> {
                    // No state icon, default colour and a visible footer. subtitleText repeats
                    // headerTitle only for active items. This branch changes no margins or line
                    // limits, so the defaults reset above apply.
                    iconEighth.visibility = View.GONE
                    secondText.setTextColorRes(R.color.color_state_default)
                    layoutFooter.visibility = View.VISIBLE
                    secondText.text =
                        if (item.collapsed.not()) item.mainTitle else "••• ••• "
                    if (item.isActive) {
                        subtitleText.text = item.headerTitle
                        subtitleText.visibility = View.VISIBLE
                    } else
                        subtitleText.visibility = View.GONE
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.color_state_default)
                    balanceTextForCurrencyAccount.text = item.mainTitle
                }
            }

            // The status line appears only when productInfoString is non-null. When
            // statusColorResId is null, the inner let yields null and the elvis run hides the
            // container again, even though its text and icon were already set.
            item.productInfoString?.let { infoString ->
                statusContainer.show()
                statusText.text = infoString
                item.statusIconResId?.let(iconEleventh::setImageResource)
                item.statusColorResId?.let { statusText.setTextColorRes(it) }
                ?: run {
                    statusContainer.gone()
                }
            } ?: statusContainer.gone()

            // These two icons and the translation are reset on every bind, whatever the item's
            // state.
            iconSecond.visibility = View.GONE
            iconThird.visibility = View.GONE
            amountText.translationY= 0F
        }
    }

    /**
     * A hidden row does not report its account. A tap instead calls openSwipe from the base
     * delegate.
     */
    private fun handleClick(item: MutualFundItemModel) {
        if (item.isHidden.not())
            onClick(item.accountKey)
        else
            openSwipe()
    }

    /**
     * Called only for rows with funds; bind clears the listener on every other row.
     */
    private fun bindClickListener(item: MutualFundItemModel) =
        with(binding) {
            layoutExtra.setOnClickListener {
                onIconClick(item)
            }
        }

    /**
     * Loads the SVG named by key into the main icon and sizes it to 52×36 dp, e.g. 104×72 px at
     * density 2.0, then requests a new layout so the size applies.
     */
    private fun bindIcon(key: String) =
        with(binding) {
            IconUtils.loadProductSvg(iconImage, key)
            iconImage.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                36F, iconImage.context.resources.displayMetrics).toInt()
            iconImage.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                52F, iconImage.context.resources.displayMetrics).toInt()
            iconImage.requestLayout()
        }

    /**
     * Elevation is reset to zero first because only COLLAPSED raises it; without the reset a
     * recycled row would keep the raised icon. bind passes only SHOWN, OPEN or COLLAPSED. HIDDEN
     * changes nothing beyond the elevation reset, and NONE does the same as SHOWN.
     */
    private fun applyState(state: State, item: MutualFundItemModel) {
        with(binding) {
            ViewCompat.setElevation(iconImage, 0F)
            when (state) {
                State.HIDDEN -> {
                }

                State.NONE -> {
                    smallIconImage.visibility = View.GONE
                    iconSecondImage.visibility = View.GONE
                    bindIcon(item.imageName)
                }

                State.SHOWN -> {
                    smallIconImage.visibility = View.GONE
                    iconSecondImage.visibility = View.GONE
                    bindIcon(item.imageName)
                }

                // The main icon gets the fixed open drawable instead of the product SVG, and the
                // product image moves to a 20×16 dp small icon shown next to it.
                State.OPEN -> {
                    iconSecondImage.visibility = View.GONE
                    smallIconImage.visibility = View.VISIBLE
                    IconUtils.loadProductSvg(smallIconImage, item.imageName)
                    smallIconImage.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16F, iconImage.context.resources.displayMetrics).toInt()
                    smallIconImage.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20F, iconImage.context.resources.displayMetrics).toInt()
                    smallIconImage.requestLayout()
                    iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_funds_open
                        )
                    )
                }

                // Shows a second 52×36 dp icon loaded from childImageName. It also gives the main
                // icon an elevation of 4, in pixels for ViewCompat.setElevation, so it draws above
                // siblings with lower elevation.
                State.COLLAPSED -> {
                    iconSecondImage.visibility = View.VISIBLE
                    smallIconImage.visibility = View.GONE
                    ViewCompat.setElevation(iconImage, 4F)
                    bindIcon(item.imageName)
                    IconUtils.loadProductSvg(iconSecondImage, item.childImageName)
                    iconSecondImage.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        36F, iconImage.context.resources.displayMetrics).toInt()
                    iconSecondImage.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        52F, iconImage.context.resources.displayMetrics).toInt()
                    iconSecondImage.requestLayout()
                }
            }
        }
    }

    /**
     * Row data for the delegate. equals and hashCode are written out over every constructor
     * property, including the mutable fundsCollapsed and isCollapsed. Changing either flag after
     * the model is stored in a hashed collection therefore changes its hash, and changing it
     * between list diffs makes two snapshots unequal.
     */
    data class MutualFundItemModel(
        val displayName: String,
        val headerTitle: String,
        val mainSubtitle: String?,
        val imageName: String,
        val mainState: ProductInfoState?,
        val mainTitle: String,
        val contentDescription: String,
        val isActive: Boolean,
        val productInfoString: String?,
        val statusIconResId: Int?,
        val statusColorResId: Int?,
        val accountKey: AccountKey,
        val isHidden: Boolean,
        val archived: Boolean,
        val id: String,
        val childImageName: String,
        val hasFunds: Boolean,
        var fundsCollapsed: Boolean = false,
        val fundsId: List<String>,
        val visibilityModel: ChangeInvestitionVisibilityModel,
        val productId: String = "MUTUAL_FUND",
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {

        companion object {
            /**
             * Taken once when the companion initialises, so all instances share one view type id.
             * viewTypeId exposes that id to creator.
             */
            private val VIEW_TYPE = AdapterType.nextId()
            val viewTypeId: Int get() = VIEW_TYPE
        }

        /**
         * Joins id and productId, e.g. id "42" with the default productId gives "42MUTUAL_FUND".
         * amount simply reports order.
         */
        override val title: String get() = id + productId
        override val amount: Double get() = order
        override fun viewType(): Int = VIEW_TYPE
        override val container: ContainerType get() = modelType

        /**
         * Reads and writes isCollapsed directly, so setting isEnabled also changes equality and
         * hashCode.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) { isCollapsed = value }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MutualFundItemModel) return false

            if (displayName != other.displayName) return false
            if (headerTitle != other.headerTitle) return false
            if (mainSubtitle != other.mainSubtitle) return false
            if (imageName != other.imageName) return false
            if (mainState != other.mainState) return false
            if (mainTitle != other.mainTitle) return false
            if (contentDescription != other.contentDescription) return false
            if (isActive != other.isActive) return false
            if (productInfoString != other.productInfoString) return false
            if (statusIconResId != other.statusIconResId) return false
            if (statusColorResId != other.statusColorResId) return false
            if (accountKey != other.accountKey) return false
            if (isHidden != other.isHidden) return false
            if (archived != other.archived) return false
            if (id != other.id) return false
            if (childImageName != other.childImageName) return false
            if (hasFunds != other.hasFunds) return false
            if (fundsCollapsed != other.fundsCollapsed) return false
            if (fundsId != other.fundsId) return false
            if (visibilityModel != other.visibilityModel) return false
            if (productId != other.productId) return false
            if (modelType != other.modelType) return false
            // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. That matches
            // Double.hashCode below, so equal models always hash alike.
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = displayName.hashCode()
            result = 31 * result + headerTitle.hashCode()
            result = 31 * result + (mainSubtitle?.hashCode() ?: 0)
            result = 31 * result + imageName.hashCode()
            result = 31 * result + (mainState?.hashCode() ?: 0)
            result = 31 * result + mainTitle.hashCode()
            result = 31 * result + contentDescription.hashCode()
            result = 31 * result + isActive.hashCode()
            result = 31 * result + (productInfoString?.hashCode() ?: 0)
            result = 31 * result + (statusIconResId?.hashCode() ?: 0)
            result = 31 * result + (statusColorResId?.hashCode() ?: 0)
            result = 31 * result + accountKey.hashCode()
            result = 31 * result + isHidden.hashCode()
            result = 31 * result + archived.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + childImageName.hashCode()
            result = 31 * result + hasFunds.hashCode()
            result = 31 * result + fundsCollapsed.hashCode()
            result = 31 * result + fundsId.hashCode()
            result = 31 * result + visibilityModel.hashCode()
            result = 31 * result + productId.hashCode()
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }
    }

    companion object {

        /**
         * Returns a Pair of the view type id and a factory lambda. Each call of the lambda
         * inflates a new binding under parent and wraps it in a new delegate that shares the same
         * two callbacks.
         */
        fun creator(
            onClick: (AccountKey) -> Unit,
            onIconClick: (MutualFundItemModel) -> Unit,
        ) = MutualFundItemModel.viewTypeId to { parent: ViewGroup ->
            createDelegate(onClick, onIconClick, parent)
        }

        private fun createDelegate(
            onClick: (AccountKey) -> Unit,
            onIconClick: (MutualFundItemModel) -> Unit,
            parent: ViewGroup,
        ): MutualFundItemDelegate = MutualFundItemDelegate(
            parent.createBinding(ItemClientFundBinding::inflate),
            onClick,
            onIconClick
        )
    }

    /**
     * bind passes only SHOWN, OPEN and COLLAPSED. In applyState, HIDDEN only resets elevation, and
     * NONE behaves the same as SHOWN.
     */
    enum class State {
        NONE,HIDDEN,
        SHOWN,OPEN, COLLAPSED
    }
}
