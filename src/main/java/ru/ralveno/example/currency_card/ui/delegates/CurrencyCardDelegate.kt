/*
 * Binds one currency-card row of a dashboard list from a CurrencyCardItemModel into its inflated
 * layout, switching icon layouts, text styles, overlays and status badges. The companion's creator
 * pairs the model's view type with a factory that inflates the binding and builds the delegate.
 * bind chooses a path: a collapsed card only goes through bindState with HIDDEN, while an expanded
 * one runs bindState with NONE, the base bind, click wiring, overlay reset, then text, card icons
 * and the two state-driven sections. The model is both the data source and the holder of mutable
 * collapse flags read on each bind.
 */
package ru.ralveno.example.currency_card.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.currency_card.ui.CurrencyCardListener
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardCurrencyCardBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Row delegate that keeps the binding and listener for its whole life; each bind call rewrites the
 * views from the given item.
 */
class CurrencyCardDelegate(
    private val binding: ItemDashboardCurrencyCardBinding,
    private val listener: CurrencyCardListener
) : BaseSwipeDelegate<CurrencyCardDelegate.CurrencyCardItemModel>(binding) {

    /**
     * Icon layout modes handled by bindState; bind itself only ever passes NONE or HIDDEN.
     */
    enum class State {
        NONE, HIDDEN, SHOWN, OPEN, COLLAPSED
    }

    /**
     * Overlay glyph choices for applyOverlay; NONE maps to no drawable and hides the overlay
     * container.
     */
    enum class OverlayIcon {
        NONE, BLOCK, DOWN, ALERT
    }

    /**
     * Routes a tap: a visible item goes to the listener, a hidden one asks the base swipe logic to
     * open instead of reporting a click.
     */
    private fun onContentClick(item: CurrencyCardItemModel) {
        if (!item.getIsHidden()) {
            listener.onItemClick(item)
        } else {
            openSwipe()
        }
    }

    /**
     * Loads the product SVG into the main icon and sizes it to 52 dp wide by 36 dp high; at a
     * density of 2.0 that is 104 by 72 px, truncated by toInt.
     */
    private fun setIconImage(imageName: String) {
        IconUtils.loadProductSvg(binding.iconImage, imageName)
        binding.iconImage.layoutParams.height =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                binding.iconImage.context.resources.displayMetrics
            )
                .toInt()
        binding.iconImage.layoutParams.width =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52f,
                binding.iconImage.context.resources.displayMetrics
            )
                .toInt()
        // Layout params were changed in place, so a new layout pass must be requested for the size
        // to take effect.
        binding.iconImage.requestLayout()
    }

    /**
     * Clears the overlay: NONE yields no glyph and showBG false hides the background, so the two
     * colors only reach the hidden background drawable.
     */
    private fun resetOverlay() {
        applyOverlay(OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    private fun applyOverlay(
        image: OverlayIcon,
        @ColorInt imageColor: Int,
        showBG: Boolean,
        @ColorInt colorBG: Int
    ) {
        // Resource id 0 marks "no glyph" and is checked below to avoid loading a drawable.
        val imageResId = when (image) {
            OverlayIcon.BLOCK -> R.drawable.x3
            OverlayIcon.DOWN -> R.drawable.y3
            OverlayIcon.ALERT -> R.drawable.D3
            else -> 0
        }
        // Tinting happens on the loaded drawable, so the glyph color follows imageColor; with id 0
        // the image is cleared to null.
        val imageDrw =
                if (imageResId != 0)
                    DrawableUtils.tintDrawable(
                        ContextCompat.getDrawable(binding.root.context, imageResId),
                        imageColor
                    )
                else null
        binding.imageView3.setImageDrawable(imageDrw)
        // The container visibility follows the enum, not whether the drawable loaded.
        binding.imageView2.visibility = if (image == OverlayIcon.NONE) View.GONE else View.VISIBLE
        binding.imageView6.setImageResource(R.drawable.I1)
        // mutate gives this view its own drawable state, so the color filter does not tint other
        // users of the same resource.
        binding.imageView6.drawable?.let {
            val colored = it.mutate()
            colored.colorFilter = PorterDuffColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.imageView6.setImageDrawable(colored)
        }
        // The background is always drawn at 30% opacity; only its visibility depends on showBG.
        binding.imageView6.setAlpha(0.3f)
        binding.imageView6.visibility = if (!showBG) View.GONE else View.VISIBLE
    }

    /**
     * Sets up the icon area for a state; the currency-account swap of relativeLayout1 for
     * contentForCurrencyAccount happens only when accountType is CURRENCY_ACCOUNT.
     */
    private fun bindState(state: State, accountType: ContainerType?, imageName: String, childImageName: String) {
        // Elevation is reset first so that only the COLLAPSED branch leaves the main icon raised
        // after a rebind.
        ViewCompat.setElevation(binding.iconImage, 0f)
        when (state) {
            // SHOWN and NONE give the same result: both secondary icons hidden and the main icon
            // at full 52x36 dp size.
            State.SHOWN -> {
                if(accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.hide(binding.relativeLayout1)
                    ViewUtil.show(binding.contentForCurrencyAccount)
                }
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage(imageName)
            }
            // HIDDEN leaves icons untouched and defers to the base class's setItemVisible.
            State.HIDDEN -> {
                setItemVisible(false)
            }
            State.NONE -> {
                if(accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.hide(binding.relativeLayout1)
                    ViewUtil.show(binding.contentForCurrencyAccount)
                }
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage(imageName)
            }
            // Stacked look: the main icon is raised 4 dp above a second icon that shows the child
            // image at the same 52x36 dp size.
            State.COLLAPSED -> {
                if(accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.hide(binding.relativeLayout1)
                    ViewUtil.show(binding.contentForCurrencyAccount)
                }
                binding.iconSecondImage.visibility = View.VISIBLE
                binding.smallIconImage.visibility = View.GONE
                ViewCompat.setElevation(binding.iconImage, 4f)
                setIconImage(imageName)
                IconUtils.loadProductSvg(binding.iconSecondImage, childImageName)
                binding.iconSecondImage.layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        36f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                        .toInt()
                binding.iconSecondImage.layoutParams.width =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        52f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                        .toInt()
                binding.iconSecondImage.requestLayout()
            }
            // Compact look: the product image moves into the 20x16 dp small icon and the main icon
            // is replaced by a fixed drawable.
            State.OPEN -> {
                if(accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.hide(binding.relativeLayout1)
                    ViewUtil.show(binding.contentForCurrencyAccount)
                }
                binding.iconSecondImage.visibility = View.GONE
                binding.smallIconImage.visibility = View.VISIBLE
                IconUtils.loadProductSvg(binding.smallIconImage, imageName)
                binding.smallIconImage.layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                        .toInt()
                binding.smallIconImage.layoutParams.width =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                        .toInt()
                binding.smallIconImage.requestLayout()
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.Z0
                    )
                )
            }
        }
    }

    /**
     * A collapsed card gets only the HIDDEN treatment and skips super.bind, click wiring and all
     * text, so its views keep whatever the previous bind left.
     */
    override fun bind(item: CurrencyCardItemModel){
        if(item.getCardCollapsed()){
            bindState(State.HIDDEN, null, item.getImageName(), item.getChildImageName())
        } else {
            bindState(State.NONE, null, item.getImageName(), item.getChildImageName())
            // The base bind runs after the icon layout is set and before this row's own click and
            // content setup.
            super.bind(item)
            binding.root.setTag(R.id.b2.toString())
            // Every bind installs a new click handler capturing the current item, so taps never
            // act on an item from an earlier bind.
            ViewUtil.setOnClickWithDelay(binding.relativeLayout2) { onContentClick(item) }
            resetOverlay()
            binding.textView5.text = item.getDisplayName()
            binding.textView7.text = item.getProduct().headerTitle
            // The same product image also goes into the 20x16 dp small icon used in the
            // currency-account content block.
            IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.getImageName())
            binding.smallIconImageForCurrencyAccount.layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                    .toInt()
            binding.smallIconImageForCurrencyAccount.layoutParams.width =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        binding.iconImage.context.resources.displayMetrics
                    )
                    .toInt()
            binding.smallIconImageForCurrencyAccount.requestLayout()
            binding.textView4.text = item.getDisplayName()
            // The subtitle row is hidden when mainSubtitle is null rather than shown empty.
            if (item.getProduct().mainSubtitle != null) {
                binding.textView8.visibility = View.VISIBLE
                binding.textView8.text = item.getProduct().mainSubtitle
            } else {
                binding.textView8.visibility = View.GONE
            }

            binding.secondText.maxLines = 1
            binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.balanceTextForCurrencyAccount.maxLines = 1
            binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            ViewUtil.setMargins(binding.mainTextLine, 0, 0, 0, 0)
            ViewUtil.setMargins(binding.contentForCurrencyAccount, 0, 0, 0, 0)
            // Card icons appear only for items with a card; the payment-system string selects the
            // icon, and the mobile-pay icon shows only when its resource id is non-null.
            if (item.getHasCard()) {
                binding.imageView7.visibility = View.VISIBLE
                binding.imageView7.setImageDrawable(
                        IconResourcesUtils.getCardIcon(
                                binding.root.context,
                                item.getCardPaymentSystem()
                        )
                )
                binding.mobilePayIcon.visibility =
                        if (item.getMobilePayIcon() != null) View.VISIBLE else View.GONE
                item.getMobilePayIcon()?.let { id ->
                    binding.mobilePayIcon.setImageResource(id)
                }
            } else {
                binding.imageView7.visibility = View.GONE
            }
            // The product's main state decides both the badge next to the balance and how the
            // balance title is styled.
            val h = item.getProduct().mainState

            when (h) {
                // OK and WAITING share one layout and differ only in badge image and text color;
                // both hide linearLayout5 and textView6.
                ProductInfoState.OK, ProductInfoState.WAITING -> {
                    binding.imageView8.visibility = View.VISIBLE
                    if (h === ProductInfoState.OK) {
                        binding.imageView8.setImageResource(R.drawable.Q2)
                    } else {
                        binding.imageView8.setImageResource(R.drawable.V2)
                    }
                    ViewUtil.setTextColorRes(
                            binding.secondText,
                            if (h === ProductInfoState.OK) R.color.N else R.color.v
                    )
                    binding.linearLayout5.visibility = View.GONE
                    binding.textView6.visibility = View.GONE
                    // When item.collapsed is true the title is masked with bullets, yet the length
                    // check below still uses the real mainTitle.
                    binding.secondText.text = if (!item.collapsed) item.getProduct().mainTitle else "••• ••• "
                    // Long titles wrap to two smaller lines, short ones get a top margin instead
                    if (item.getProduct().mainTitle.length > 16) {
                        binding.secondText.maxLines = 2
                        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        ViewUtil.setMargins(binding.mainTextLine, 0, ViewUtil.dpToPx(6, binding.root.context).toInt(), 0, 0)
                    }
                    ViewUtil.setTextColorRes(
                            binding.balanceTextForCurrencyAccount,
                            if (h === ProductInfoState.OK) R.color.N else R.color.v
                    )
                    // The currency-account balance always shows the unmasked mainTitle, with the
                    // same 16-character rule.
                    binding.balanceTextForCurrencyAccount.text = item.getProduct().mainTitle
                    if (item.getProduct().mainTitle.length > 16) {
                        binding.balanceTextForCurrencyAccount.maxLines = 2
                        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        ViewUtil.setMargins(binding.contentForCurrencyAccount, 0, ViewUtil.dpToPx(6, binding.root.context).toInt(), 0, 0)
                    }
                }
                else -> {
                    // Any other main state, including null, hides the badge, uses one text color
                    // and shows linearLayout5; the header title appears in textView6 only for
                    // active items.
                    binding.imageView8.visibility = View.GONE
                    ViewUtil.setTextColorRes(binding.secondText, R.color.s)
                    binding.linearLayout5.visibility = View.VISIBLE
                    binding.secondText.text = if (!item.collapsed) item.getProduct().mainTitle else "••• ••• "
                    if(item.getIsActive()){
                        binding.textView6.text = item.getProduct().headerTitle
                        binding.textView6.visibility = View.VISIBLE
                    }
                    else {
                        binding.textView6.visibility = View.GONE
                    }
                    ViewUtil.setTextColorRes(binding.balanceTextForCurrencyAccount, R.color.s)
                    binding.balanceTextForCurrencyAccount.text = item.getProduct().mainTitle
                }
            }
            // The status block is shown only when productInfoState is set; the text is assigned
            // either way.
            ViewUtil.setVisible(binding.statusContainer, item.getProduct().productInfoState != null)
            binding.statusText.text = item.getProduct().productInfoString
            // Each status state picks its own icon and text color; EXPIRED and WARNING share one
            // pair, and null leaves the hidden block's icon and color as they were.
            when (item.getProduct().productInfoState) {
                null -> {}
                ProductInfoState.OK -> {
                    binding.imageView11.setImageResource(R.drawable.Q2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.N)
                }
                ProductInfoState.WAITING -> {
                    binding.imageView11.setImageResource(R.drawable.V2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.v)
                }
                ProductInfoState.ALERT -> {
                    binding.imageView11.setImageResource(R.drawable.L2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.j)
                }
                ProductInfoState.INFO -> {
                    binding.imageView11.setImageResource(R.drawable.O2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.s)
                }
                ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {
                    binding.imageView11.setImageResource(R.drawable.Y2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.L)
                }
                ProductInfoState.BLOCKED -> {
                    binding.imageView11.setImageResource(R.drawable.G2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.j)
                }
                ProductInfoState.TEMPORARILY_BLOCKED -> {
                    binding.imageView11.setImageResource(R.drawable.U2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.K)
                }
                ProductInfoState.NOTIFICATION -> {
                    binding.imageView11.setImageResource(R.drawable.P2)
                    ViewUtil.setTextColorRes(binding.statusText, R.color.E)
                }
            }
        }
    }

    companion object {
        /**
         * Returns a Pair of this item's view type and a factory lambda that builds a delegate for
         * a given parent.
         */
        fun creator(listener: CurrencyCardListener) =
            CurrencyCardItemModel.getViewType() to { parent: ViewGroup ->
                createDelegate(listener, parent)
            }

        private fun createDelegate(
            listener: CurrencyCardListener,
            parent: ViewGroup
        ): CurrencyCardDelegate {
            // Inflates the row layout against the parent through the generated binding's inflate
            // function.
            val binding = ViewUtil.createBinding(
                parent,
                ItemDashboardCurrencyCardBinding::inflate
            )
            return CurrencyCardDelegate(
                binding = binding,
                listener = listener
            )
        }
    }

    /**
     * Row data for one currency card; most fields are private and read through getters, while
     * cardCollapsed and isCollapsed stay mutable so collapse state can change without a new copy.
     */
    data class CurrencyCardItemModel(
        val accountKey: AccountKey,
        val contractId: String,
        val cardId: String,
        private val imageName: String,
        private val childImageName: String,
        val hasActiveCard: Boolean,
        val hasCardDetailsService: Boolean,
        private val product: Product,
        val isHidden: Boolean,
        val isArchived: Boolean,
        private val isActive: Boolean,
        private val mobilePayIcon: Int?,
        private val displayName: CharSequence,
        private val hasCard: Boolean,
        private val cardPaymentSystem: String?,
        private val isPrimary: Boolean,
        private val hasVisibleCard: Boolean,
        var cardCollapsed: Boolean = false,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * The base item's amount is served by the order value.
         */
        override val amount get() = order
        /**
         * Delegated to the isCollapsed property reference, so reading or writing isEnabled reads
         * or writes isCollapsed.
         */
        override var isEnabled by ::isCollapsed
        companion object {
            /**
             * Assigned once, when the companion is initialized, so every instance reports the same
             * view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }

        /**
         * Concatenation with no separator, e.g. contractId "C1" and cardId "77" give "C177".
         */
        override val title: String
            get() = "$contractId$cardId"

        override val container: ContainerType
            get() = modelType

        override fun viewType(): Int = VIEW_TYPE

        fun getImageName() = imageName
        fun getChildImageName() = childImageName
        fun getProduct() = product
        fun getIsHidden() = isHidden
        fun getIsArchived() = isArchived
        fun getIsActive() = isActive
        fun getMobilePayIcon() = mobilePayIcon
        fun getDisplayName() = displayName
        fun getHasCard() = hasCard
        fun getCardPaymentSystem() = cardPaymentSystem
        /**
         * cardCollapsed is a var, so Kotlin already generates getCardCollapsed and
         * setCardCollapsed on the JVM; these explicit functions get other JVM names to avoid a
         * signature clash.
         */
        @JvmName("readCardCollapsed")
        fun getCardCollapsed() = cardCollapsed
        @JvmName("writeCardCollapsed")
        fun setCardCollapsed(value: Boolean) {cardCollapsed = value}
    }
}
