/*
 * Binds one master-account row of a swipeable dashboard list to its data and exposes a factory
 * that pairs this row's view type with a holder constructor. The companion's creator builds the
 * holder from an inflated ItemMasterAccountBinding, and the adapter item class supplies the row
 * data and its view type. On each bind, bind clears the overlay, fills the texts, chooses an icon
 * State (stacked, open or single) from whether the account has a card, then styles the amount and
 * status line from the product's states. Every view property a branch may change is reset first,
 * because holders are reused across rows.
 */
package ru.ralveno.example.master_account.ui.delegates

import ru.ralveno.example.master_account.ui.delegates.MasterAccountItemDelegate.MasterAccountItemAdapterType

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemMasterAccountBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.setTextColorRes

/**
 * Holds the row's binding plus two callbacks: onClick gets the account key when the row body is
 * tapped, and onIconClick gets the whole item when the card icon row is tapped.
 */
class MasterAccountItemDelegate(private val binding: ItemMasterAccountBinding,
                                private val onClick: (AccountKey) -> Unit,
                                private val onIconClick: ((MasterAccountItemAdapterType) -> Unit)
                                ) : BaseSwipeDelegate<MasterAccountItemAdapterType>(binding) {
    /**
     * Glyphs setOverlay can draw in leftIcon; NONE clears that image and hides rowThreeIcon.
     */
    enum class OverlayIcon {
        NONE,
        BLOCK,
        DOWN,
        ALERT
    }

    companion object {
        /**
         * Returns the view type id paired with a lambda that inflates a new holder for a parent
         * ViewGroup, so a caller can pick the factory by view type.
         */
        fun creator(onClick: (AccountKey) -> Unit,
                    onIconClick: ((MasterAccountItemAdapterType) -> Unit)
                    ): Pair<Int, (ViewGroup) -> MasterAccountItemDelegate> {
            return MasterAccountItemAdapterType.getViewType() to {
                createViewHolder(onClick, onIconClick, it)
            }
        }

        /**
         * Inflates ItemMasterAccountBinding into the given parent through the createBinding
         * extension and passes both callbacks through unchanged.
         */
        private fun createViewHolder(onClick: (AccountKey) -> Unit,
                                     onIconClick: ((MasterAccountItemAdapterType) -> Unit),
                                     it: ViewGroup) = MasterAccountItemDelegate(
                it.createBinding(ItemMasterAccountBinding::inflate),
                onClick,
                onIconClick)
    }

    /**
     * Row data for one master account. cardCollapsed and isCollapsed are var, so toggling them
     * changes this data class's equals and hashCode results.
     */
    data class MasterAccountItemAdapterType(
            val accountKey: AccountKey,
            val contractId: String,
            val cardId: String,
            val imageName: String,
            val childImageName: String,
            val hasActiveCard: Boolean,
            val hasCardDetailsService: Boolean,
            val product: Product,
            val isHidden: Boolean,
            val isArchived: Boolean,
            val isActive: Boolean,
            val mobilePayIcon: Int?,
            val displayName: CharSequence,
            val hasCard: Boolean,
            val cardPaymentSystem: String?,
            val isPrimary: Boolean,
            val hasVisibleCard: Boolean,
            var cardCollapsed: Boolean = false,
            val modelType: ContainerType,
            val order: Double,
            var isCollapsed: Boolean = false

    ) : BaseDashboardAdapterItem() {
        companion object {
            /**
             * Taken once from AdapterType.nextId() when the companion is first initialised, so
             * every instance and the creator report the same id.
             */
            private val VIEW_TYPE: Int = AdapterType.nextId()
            fun getViewType() = VIEW_TYPE
        }

        /**
         * Exposes modelType as the base item's container and order as its amount.
         */
        override val container: ContainerType get() = modelType

        override val amount get() = order

        /**
         * Concatenates with no separator; contractId "C1" and cardId "K9" give "C1K9", the same
         * string bind puts in the actions layout's contentDescription.
         */
        override val title get() = contractId + cardId

        /**
         * The base item's enabled flag is backed by isCollapsed: reading it returns isCollapsed,
         * and setting it writes isCollapsed.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(enabled) {
            isCollapsed = enabled
        }

        override fun viewType() = VIEW_TYPE
    }

    /**
     * The order matters. The overlay is cleared, then the default sizes and margins are restored,
     * then the card state is bound, and only then do the product-state branches adjust the text.
     * Each step undoes what a previous row bound into the same reused holder.
     */
    override fun bind(item: MasterAccountItemAdapterType) {
        super.bind(item)
        binding.root.tag = R.id.master_account_item.toString()
        binding.contentBinding.actionsLayout.contentDescription = item.contractId + item.cardId
        resetOverlay()
        binding.contentBinding.apply {
            fourthText.text = item.displayName
            sixthText.text = item.product.headerTitle
            IconUtils.loadProductSvg(headerIcon, item.imageName)
            // Converts dp to pixels from the display metrics and truncates with toInt. At a
            // density of 2.0 the header icon becomes 40 px wide and 32 px high.
            headerIcon.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    iconImage.context.resources.displayMetrics
            ).toInt()
            headerIcon.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    iconImage.context.resources.displayMetrics
            ).toInt()
            headerIcon.requestLayout()
            thirdText.text = item.displayName

            // Hidden first and shown only when mainSubtitle is non-null, so a reused holder does
            // not keep the previous row's subtitle.
            seventhText.isVisible = false
            item.product.mainSubtitle?.let {
                seventhText.isVisible = true
                seventhText.text = it
            }

            // Restores one line at 18 dp and a zero margin; the OK and WAITING branches below may
            // switch long titles to two lines at 16 dp or add a top margin.
            secondText.maxLines = 1
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)

            titleText.maxLines = 1
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)

            mainTextLine.setMargins(0, 0, 0, 0)

            // A visible account reports its key through onClick. For a hidden account, openSwipe
            // from BaseSwipeDelegate is called instead.
            actionsLayout.setOnClickListener {
                if (!item.isHidden) onClick(item.accountKey) else openSwipe()
            }

            // With a card, the icon row forwards taps to onIconClick, and cardCollapsed chooses
            // between the stacked (COLLAPSED) and open icon layouts. Without a card, the listener
            // is cleared and the row shown with a single icon.
            if (item.hasCard) {
                setupIconClick(item)
                if (item.cardCollapsed) {
                    bindState(State.COLLAPSED, item)
                } else {
                    bindState(State.OPEN, item)
                }
            } else {
                rowThreeLayout.setOnClickListener(null)
                // Required after clearing the listener: Android's setOnClickListener marks the
                // view clickable even when it is passed null.
                rowThreeLayout.isClickable = false
                bindState(State.SHOWN, item)
            }

            if (!item.isArchived) {
                secondText.isVisible = true
                titleText.isVisible = true
                // OK and WAITING differ only in the icon and colour resources. Any other main
                // state hides fourthIcon, shows the footer and uses the default colour.
                when (item.product.mainState) {
                    ProductInfoState.OK -> {
                        fourthIcon.isVisible = true
                        fourthIcon.setImageResource(R.drawable.ic_status_ok)
                        secondText.setTextColorRes(R.color.status_ok)
                        footerLayout.isVisible = false
                        fifthText.isVisible = false
                        secondText.text =
                                if (!item.collapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                        // The threshold is 16 characters. A 17-character title gets two lines at
                        // 16 dp, while a 16-character one stays on one line at 18 dp and gets a 6
                        // dp top margin instead.
                        if (item.product.mainTitle.length > 16) {
                            secondText.maxLines = 2
                            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                        } else {
                            mainTextLine.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }

                        titleText.setTextColorRes(R.color.status_ok)
                        titleText.text = item.product.mainTitle
                        if (item.product.mainTitle.length > 16) {
                            titleText.maxLines = 2
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                        } else {
                            contentForCurrencyAccount.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }
                    }
                    ProductInfoState.WAITING -> {
                        fourthIcon.isVisible = true
                        fourthIcon.setImageResource(R.drawable.ic_status_waiting)
                        secondText.setTextColorRes(R.color.status_waiting)
                        footerLayout.isVisible = false
                        fifthText.isVisible = false
                        secondText.text =
                                if (!item.collapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                        if (item.product.mainTitle.length > 16) {
                            secondText.maxLines = 2
                            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                        } else {
                            mainTextLine.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }

                        titleText.setTextColorRes(R.color.status_waiting)
                        titleText.text = item.product.mainTitle
                        if (item.product.mainTitle.length > 16) {
                            titleText.maxLines = 2
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                        } else {
                            contentForCurrencyAccount.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }
                    }
                    else -> {
                        fourthIcon.isVisible = false
                        secondText.setTextColorRes(R.color.status_default)
                        footerLayout.isVisible = true
                        secondText.text =
                                if (!item.collapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                        // The header title is repeated in fifthText only for active accounts;
                        // inactive ones hide it.
                        if (item.isActive) {
                            fifthText.text = item.product.headerTitle
                            fifthText.isVisible = true
                        } else {
                            fifthText.isVisible = false
                        }

                        titleText.setTextColorRes(R.color.status_default)
                        titleText.text = item.product.mainTitle
                    }
                }


                statusContainer.setVisible(item.product.productInfoState != null)
                statusContainer.isVisible = !item.product.productInfoString.isNullOrBlank()
                // The status container is shown only when productInfoString has non-blank text,
                // and that text goes into subtitleText.
                subtitleText.text = item.product.productInfoString

                // Maps each info state to an icon and text colour. EXPIRED and WARNING share the
                // warning styling, and BLOCKED reuses the alert colour with its own icon. A null
                // state sets neither the icon nor the colour.
                item.product.productInfoState.let {
                    when (it) {
                        null -> {
                        }
                        ProductInfoState.OK -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_ok)
                            subtitleText.setTextColorRes(R.color.status_ok)
                        }
                        ProductInfoState.WAITING -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_waiting)
                            subtitleText.setTextColorRes(R.color.status_waiting)
                        }
                        ProductInfoState.ALERT -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_alert)
                            subtitleText.setTextColorRes(R.color.status_alert)
                        }
                        ProductInfoState.INFO -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_info)
                            subtitleText.setTextColorRes(R.color.status_default)
                        }
                        ProductInfoState.EXPIRED,
                        ProductInfoState.WARNING -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_warning)
                            subtitleText.setTextColorRes(R.color.status_warning)

                        }
                        ProductInfoState.BLOCKED -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_blocked)
                            subtitleText.setTextColorRes(R.color.status_alert)
                        }
                        ProductInfoState.TEMPORARILY_BLOCKED -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_temporarily_blocked)
                            subtitleText.setTextColorRes(R.color.status_temporarily_blocked)
                        }
                        ProductInfoState.NOTIFICATION -> {
                            seventhIcon.setImageResource(R.drawable.ic_status_notification)
                            subtitleText.setTextColorRes(R.color.status_notification)
                        }
                    }
                }
            } else {
                // Archived rows hide both amount texts and skip all status styling.
                secondText.isVisible = false
                titleText.isVisible = false
            }
        }
    }

    /**
     * Loads the product SVG into the main icon and sizes it to 52 by 36 dp, so the icon takes this
     * size whatever image it last held.
     */
    private fun bindMainIcon(imageName: String) {
        binding.contentBinding.apply {
            IconUtils.loadProductSvg(iconImage, imageName)
            iconImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f,
                    iconImage.context.resources.displayMetrics
            ).toInt()
            iconImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    52f,
                    iconImage.context.resources.displayMetrics
            ).toInt()
            iconImage.requestLayout()
        }
    }

    /**
     * Sets the neutral overlay: no glyph, no rowThreeIcon and a hidden background. The red colour
     * is still applied to the background drawable even though it is not shown.
     */
    private fun resetOverlay() {
        setOverlay(OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    /**
     * Maps the glyph to a drawable resource; NONE yields null, which clears leftIcon. The other
     * glyphs are loaded and tinted with imageColor through DrawableUtils. The background image is
     * reloaded and recoloured on every call, then drawn at 30 percent alpha when showBG is true.
     */
    private fun setOverlay(
            image: OverlayIcon,
            imageColor: Int,
            showBG: Boolean,
            colorBG: Int,
    ) {
        binding.contentBinding.apply {
            leftIcon.setImageDrawable(
                    when (image) {
                        OverlayIcon.NONE -> null
                        OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
                        OverlayIcon.DOWN -> R.drawable.ic_overlay_down
                        OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
                    }?.let {
                        DrawableUtils.tintDrawable(ContextCompat.getDrawable(binding.root.context, it), imageColor)
                    }
            )
            rowThreeIcon.isVisible = image != OverlayIcon.NONE

            secondIcon.setImageResource(R.drawable.bg_overlay)
            secondIcon.drawable?.let {
                // mutate() gives this drawable its own state, so the colour filter does not change
                // other drawables loaded from bg_overlay.
                val mutated = it.mutate()
                mutated.colorFilter = PorterDuffColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
                secondIcon.setImageDrawable(mutated)
            }
            secondIcon.alpha = 0.3f
            secondIcon.isVisible = showBG
        }
    }

    /**
     * The lambda captures the item from this bind; the next bind replaces the listener, so taps
     * always report the current row's item.
     */
    private fun setupIconClick(item: MasterAccountItemAdapterType){
        binding.contentBinding.rowThreeLayout.setOnClickListener {
            onIconClick(item)
        }
    }

    /**
     * Icon layouts for bindState. SHOWN and NONE produce the same layout.
     */
    enum class State {
        NONE, HIDDEN, SHOWN, OPEN, COLLAPSED
    }

    /**
     * Elevation is reset to 0 first, so only the COLLAPSED state leaves iconImage raised.
     */
    private fun bindState(state: State, item: MasterAccountItemAdapterType) {
        binding.contentBinding.apply {
            ViewCompat.setElevation(iconImage, 0.0f)
            when (state) {
                State.SHOWN -> {
                    smallIconImage.isVisible = false
                    iconSecondImage.isVisible = false
                    bindMainIcon(item.imageName)
                }
                State.HIDDEN -> {

                }
                // Stacks two 52 by 36 dp icons: the parent image in iconImage, raised by 4 px of
                // elevation, and the child image in iconSecondImage.
                State.COLLAPSED -> {
                    iconSecondImage.isVisible = true
                    smallIconImage.isVisible = false
                    ViewCompat.setElevation(iconImage, 4.0f)
                    bindMainIcon(item.imageName)
                    IconUtils.loadProductSvg(iconSecondImage, item.childImageName)
                    iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            36f,
                            iconImage.context.resources.displayMetrics
                    ).toInt()
                    iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            52f,
                            iconImage.context.resources.displayMetrics
                    ).toInt()
                    iconSecondImage.requestLayout()
                }
                // Shows the product SVG small (20 by 16 dp) and replaces the main image with the
                // open-account drawable. bindMainIcon is not called here, so iconImage keeps the
                // layout size it last had.
                State.OPEN -> {
                    iconSecondImage.isVisible = false
                    smallIconImage.isVisible = true
                    IconUtils.loadProductSvg(smallIconImage, item.imageName)
                    smallIconImage.layoutParams.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            iconImage.context.resources.displayMetrics
                    ).toInt()
                    smallIconImage.layoutParams.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            iconImage.context.resources.displayMetrics
                    ).toInt()
                    smallIconImage.requestLayout()
                    iconImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_master_account_open))
                }
                State.NONE -> {
                    smallIconImage.isVisible = false
                    iconSecondImage.isVisible = false
                    bindMainIcon(item.imageName)
                }
            }
        }
    }


}
