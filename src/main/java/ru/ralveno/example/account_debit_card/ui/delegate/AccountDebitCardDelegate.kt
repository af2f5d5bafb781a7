/*
 * Binds one dashboard row for an account, with an optional debit card, on top of a swipeable base
 * delegate. bind first turns the item's flags into a card State and passes it to applyState, which
 * arranges the large, second and small icons. It then fills the texts and colours from the
 * Product's mainState and productInfoState. Sizes, margins and the overlay are reset near the
 * start of each bind because the same binding is reused for different items. The companion pairs
 * the item's view type with a factory that builds each delegate, and taps either call onClick or
 * open the swipe, depending on isHidden.
 */
package ru.ralveno.example.account_debit_card.ui.delegate

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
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
import ru.ralveno.products.databinding.ItemAccountDebitCardBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

/**
 * Keeps one inflated row binding and the click callback for its whole lifetime. The same binding
 * is also passed to BaseSwipeDelegate, so swipe handling and this class work on the same views.
 */
class AccountDebitCardDelegate(
    private val binding: ItemAccountDebitCardBinding,
    private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<AccountDebitCardDelegate.AccountDebitCardAdapterType>(binding) {

    /**
     * Rows with cardCollapsed stop after applyState(HIDDEN), so super.bind and every text update
     * below are skipped. Otherwise the steps run in this order: icons reset with NONE, base bind,
     * tag and description, overlay reset, header and text defaults, the card State, then the
     * account colours.
     */
    override fun bind(item: AccountDebitCardAdapterType) {
        if (item.cardCollapsed) {
            applyState(State.HIDDEN, item.imageName, item.childImageName)
        } else {
            // Runs before the real card State is chosen, so icon visibility and size start from
            // the default layout. The matching applyState call further down may then replace it.
            applyState(State.NONE, item.imageName, item.childImageName)

            super.bind(item)

            // The tag is the numeric id resource turned into its decimal text, not the id value
            // itself.
            binding.root.tag = R.id_2.b2.toString()
            // The two ids are joined with no separator, the same text that title returns. For
            // example, contractId "40" and cardId "12" give "4012".
            binding.baseProductContent.actionsLayout.contentDescription =
                item.contractId + item.cardId

            // Clears any corner icon and hides the tinted background that an earlier item may have
            // set.
            resetOverlay()

            binding.baseProductContent.apply {
                fourthText.text = item.displayName

                sixthText.text = item.product.headerTitle
                IconUtils.loadProductSvg(headerIcon, item.imageName)
                // The dp value becomes pixels through the display density and is truncated by
                // toInt. At density 2.0 the header icon ends up 32 px high and 40 px wide.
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
                // With a null mainSubtitle, seventhText is hidden.
                seventhText.isVisible = item.product.mainSubtitle != null
                item.product.mainSubtitle?.let {
                    seventhText.isVisible = true
                    seventhText.text = it
                }

                // reset text size and constraints
                secondText.maxLines = 1
                // The defaults are restored here because later branches only raise maxLines or
                // shrink the text size for long titles, and never set them back.
                secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DEFAULT)
                titleText.maxLines = 1
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DEFAULT)
                // Margins are zeroed for the same reason. Only short titles in the OK and WAITING
                // branches add the 6 dp top margin again.
                mainTextLine.setMargins(0, 0, 0, 0)

                // setup click-listeners
                actionsLayout.setOnClickListener { onItemClick(item, this@AccountDebitCardDelegate, it) }

                // Without a card, both icons are hidden. With one, the payment system icon comes
                // from IconResourcesUtils, and mobilePayIcon is shown only when a resource id is
                // present.
                if (item.hasCard) {
                    thirdIcon.isVisible = true
                    val context = root.context
                    thirdIcon.setImageDrawable(IconResourcesUtils.getCardIcon(context, item.cardPaymentSystem))

                    mobilePayIcon.isVisible = item.mobilePayIcon != null
                    item.mobilePayIcon?.let {
                        mobilePayIcon.setImageResource(it)
                    }
                } else {
                    thirdIcon.isVisible = false
                    mobilePayIcon.isVisible = false
                }
            }

            // card state
            if (item.hasVisibleCard) {
                // Reached only when hasVisibleCard is true. A primary card maps isCollapsed to
                // COLLAPSED or OPEN, and a secondary card maps it to HIDDEN or SHOWN.
                if (item.isPrimary) {
                    if (item.isCollapsed) {
                        applyState(
                            State.COLLAPSED,
                            item.imageName,
                            item.childImageName
                        )
                    } else {
                        applyState(
                            State.OPEN,
                            item.imageName,
                            item.childImageName
                        )
                    }
                } else {
                    if (item.isCollapsed) {
                        // A secondary card on a collapsed item goes through HIDDEN, which passes
                        // false to setItemVisible, even though its texts were filled above.
                        applyState(State.HIDDEN, item.imageName, item.childImageName)
                    } else {
                        applyState(State.SHOWN, item.imageName, item.childImageName)
                    }
                }
            } else {
                // With no visible card, the main icon is shown alone at full size, as in SHOWN.
                applyState(State.NONE, item.imageName, item.childImageName)
            }

            // account state
            if (item.isArchived) {
                // Archive product
                binding.apply {
                    // Archived accounts hide both title texts and turn swiping off. The mainState
                    // and productInfoState handling below is skipped for them.
                    baseProductContent.apply {
                        secondText.isVisible = false
                        titleText.isVisible = false
                        setSwipeEnabled(false)
                    }
                }
            } else {
                // Active product
                when (item.product.mainState) {
                    // OK and WAITING differ only in the fourthIcon drawable and the text colour
                    // resource. Both hide the footer and fifthText.
                    ProductInfoState.OK -> {
                        binding.apply {
                            baseProductContent.apply {
                                fourthIcon.isVisible = true
                                fourthIcon.setImageResource(R.drawable.Q2)

                                secondText.setTextColorRes(R.color.N)
                                footerLayout.isVisible = false
                                fifthText.isVisible = false

                                // When isCollapsed is set, mainTitle is replaced here by a fixed
                                // masked string.
                                secondText.text =
                                    if (!item.isCollapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                                // Titles longer than 16 characters get two lines at
                                // TEXT_SIZE_LONG. A title of exactly 16 stays on one line at the
                                // default size and gets a 6 dp top margin on mainTextLine instead.
                                if (item.product.mainTitle.length > 16) {
                                    secondText.maxLines = 2
                                    secondText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        TEXT_SIZE_LONG
                                    )
                                } else {
                                    // dpToPx converts with the view's context, and toInt truncates
                                    // the result to whole pixels.
                                    mainTextLine.setMargins(
                                        0,
                                        6.dpToPx(root.context).toInt(),
                                        0,
                                        0
                                    )
                                }

                                titleText.setTextColorRes(R.color.N)
                                // This view always shows mainTitle, whether or not isCollapsed
                                // is set.
                                titleText.text = item.product.mainTitle
                                // Same 16-character rule as secondText, but a short title puts its
                                // margin on contentForCurrencyAccount instead of mainTextLine.
                                if (item.product.mainTitle.length > 16) {
                                    titleText.maxLines = 2
                                    titleText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        TEXT_SIZE_LONG
                                    )
                                } else {
                                    contentForCurrencyAccount.setMargins(
                                        0,
                                        6.dpToPx(root.context).toInt(),
                                        0,
                                        0
                                    )
                                }
                            }
                        }
                    }
                    // Mirrors the OK branch step by step, using other drawable and colour
                    // resources.
                    ProductInfoState.WAITING -> {
                        binding.apply {
                            baseProductContent.apply {
                                fourthIcon.isVisible = true
                                fourthIcon.setImageResource(R.drawable.V2)

                                secondText.setTextColorRes(R.color.v)
                                footerLayout.isVisible = false
                                fifthText.isVisible = false

                                secondText.text =
                                    if (!item.isCollapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                                if (item.product.mainTitle.length > 16) {
                                    secondText.maxLines = 2
                                    secondText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        TEXT_SIZE_LONG
                                    )
                                } else {
                                    mainTextLine.setMargins(
                                        0,
                                        6.dpToPx(root.context).toInt(),
                                        0,
                                        0
                                    )
                                }

                                titleText.setTextColorRes(R.color.v)
                                titleText.text = item.product.mainTitle
                                if (item.product.mainTitle.length > 16) {
                                    titleText.maxLines = 2
                                    titleText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        TEXT_SIZE_LONG
                                    )
                                } else {
                                    contentForCurrencyAccount.setMargins(
                                        0,
                                        6.dpToPx(root.context).toInt(),
                                        0,
                                        0
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Every other mainState value hides fourthIcon and shows footerLayout. No
                        // length check runs here, so both texts keep the single-line default size
                        // set above.
                        binding.apply {
                            baseProductContent.apply {
                                fourthIcon.isVisible = false

                                secondText.setTextColorRes(R.color.s)
                                footerLayout.isVisible = true

                                secondText.text =
                                    if (!item.isCollapsed) item.product.mainTitle else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                                // fifthText repeats headerTitle only for active accounts.
                                if (item.isActive) {
                                    fifthText.text = item.product.headerTitle
                                    fifthText.isVisible = true
                                } else {
                                    fifthText.isVisible = false
                                }

                                titleText.setTextColorRes(R.color.s)
                                titleText.text = item.product.mainTitle
                            }
                        }
                    }
                }

                // state
                binding.baseProductContent.statusContainer.setVisible(
                    item.product.productInfoState != null
                )

                // The subtitle text is set even when productInfoState is null and the status
                // container is hidden.
                binding.baseProductContent.subtitleText.text = item.product.productInfoString

                // Each state picks one drawable for seventhIcon and one colour for subtitleText.
                // EXPIRED and WARNING share both, ALERT and BLOCKED share only the colour, and
                // null leaves the icon and colour unchanged.
                when (item.product.productInfoState) {
                    ProductInfoState.OK -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.Q2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.N)
                    }
                    ProductInfoState.WAITING -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.V2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.v)
                    }
                    ProductInfoState.ALERT -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.L2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.j)
                    }
                    ProductInfoState.INFO -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.O2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.s)
                    }
                    ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.Y2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.L)
                    }
                    ProductInfoState.BLOCKED -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.G2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.j)
                    }
                    ProductInfoState.TEMPORARILY_BLOCKED -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.U2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.K)
                    }
                    ProductInfoState.NOTIFICATION -> {
                        binding.baseProductContent.seventhIcon.setImageResource(R.drawable.P2)
                        binding.baseProductContent.subtitleText.setTextColorRes(R.color.E)
                    }
                    null -> {
                    }
                }
            }
        }
    }

    /**
     * A tap on a hidden item opens the swipe through the inherited openSwipe instead of calling
     * onClick. A visible item reports its accountKey.
     */
    private fun onItemClick(
        model: AccountDebitCardAdapterType,
        delegate: AccountDebitCardDelegate,
        view: View
    ) {
        if (!model.isHidden)
            delegate.onClick(model.accountKey)
        else
            delegate.openSwipe()
    }

    /**
     * Loads the product SVG into the large icon and sizes it to 36 by 52 dp, which is 108 by 156
     * pixels at density 3.0. requestLayout is needed because the layoutParams are changed in
     * place.
     */
    private fun setIcon(strIcon: String) {
        binding.baseProductContent.apply {
            IconUtils.loadProductSvg(iconImage, strIcon)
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
     * Default overlay: no corner icon and the background hidden. The colours passed in are still
     * applied to the background drawable, but it stays invisible.
     */
    private fun resetOverlay() {
        applyOverlay(OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    /**
     * Sets the corner icon and the tinted background in one pass. The icon is tinted with
     * colorIcon through DrawableUtils, and the background is the same resource each time,
     * recoloured with colorBg.
     */
    private fun applyOverlay(image: OverlayIcon, colorIcon: Int, needBg: Boolean, colorBg: Int) {
        binding.baseProductContent.apply {
            // A resId of 0 means no icon, so NONE clears leftIcon by setting a null drawable.
            val resId = when (image) {
                OverlayIcon.BLOCK -> R.drawable.x3
                OverlayIcon.DOWN -> R.drawable.y3
                OverlayIcon.ALERT -> R.drawable.D3
                OverlayIcon.NONE -> 0
            }
            val drawable = if (resId != 0) {
                val imageDrawable = ContextCompat
                    .getDrawable(
                        binding.root.context,
                        resId
                    )
                DrawableUtils.tintDrawable(imageDrawable, colorIcon)
            } else null
            leftIcon.setImageDrawable(drawable)
            // rowThreeIcon visibility follows the chosen icon value, not whether a drawable was
            // actually found.
            rowThreeIcon.isVisible = image != OverlayIcon.NONE
            // background
            secondIcon.setImageResource(R.drawable.I1)
            if (secondIcon.drawable != null) {
                // mutate gives this view its own drawable state, so the colour filter does not
                // reach other places that use the same resource drawable.
                val drawable = secondIcon.drawable.mutate()
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        colorBg,
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                secondIcon.setImageDrawable(drawable)
            }
            // The background is drawn at 30% opacity and shown only when needBg is true.
            secondIcon.alpha = 0.3f
            secondIcon.isVisible = needBg
        }
    }

    /**
     * Each call first resets iconImage elevation to 0, so only COLLAPSED raises it. childStrIcon
     * is used only by COLLAPSED, and HIDDEN reads neither icon name.
     */
    private fun applyState(state: State, strIcon: String, childStrIcon: String) {
        binding.baseProductContent.apply {
            ViewCompat.setElevation(iconImage, 0.0f)
            when (state) {
                State.COLLAPSED -> {
                    // card collapsed
                    iconSecondImage.isVisible = true
                    smallIconImage.isVisible = false
                    // Elevation 4 lifts the main icon above iconSecondImage, which shows the child
                    // card's icon at the same 36 by 52 dp size.
                    ViewCompat.setElevation(iconImage, 4.0f)
                    setIcon(strIcon)
                    IconUtils.loadProductSvg(iconSecondImage, childStrIcon)
                    iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        36f,
                        binding.baseProductContent.iconImage.context.resources.displayMetrics
                    ).toInt()
                    iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        52f,
                        binding.baseProductContent.iconImage.context.resources.displayMetrics
                    ).toInt()
                    iconSecondImage.requestLayout()
                }
                // OPEN moves the product icon into the 16 by 20 dp small image and puts a fixed
                // drawable into iconImage in its place.
                State.OPEN -> {
                    iconSecondImage.isVisible = false
                    smallIconImage.isVisible = true
                    IconUtils.loadProductSvg(smallIconImage, strIcon)
                    smallIconImage.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        binding.baseProductContent.iconImage.context.resources.displayMetrics
                    ).toInt()
                    smallIconImage.layoutParams.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        binding.baseProductContent.iconImage.context.resources.displayMetrics
                    ).toInt()
                    smallIconImage.requestLayout()
                    iconImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.Z0))
                }
                State.SHOWN -> {
                    // card shown not collapsed
                    smallIconImage.isVisible = false
                    iconSecondImage.isVisible = false
                    setIcon(strIcon)
                }
                State.HIDDEN -> {
                    setItemVisible(false)
                }
                else -> {
                    // NONE ends up in this branch, so NONE and SHOWN both show only the main icon
                    // at full size.
                    smallIconImage.isVisible = false
                    iconSecondImage.isVisible = false
                    setIcon(strIcon)
                }
            }
        }
    }

    /**
     * All fields are fixed except cardCollapsed and isCollapsed, which are var and can change
     * between binds of the same instance.
     */
    data class AccountDebitCardAdapterType(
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
        /**
         * container and amount simply return modelType and order, with order as the Double amount.
         */
        override val container get() = modelType
        override val amount get() = order
        /**
         * Delegates to the isCollapsed property reference, so reading or writing isEnabled reads
         * or writes isCollapsed. Setting it to true makes bind mask secondText and choose
         * COLLAPSED or HIDDEN.
         */
        override var isEnabled by ::isCollapsed

        /**
         * Rebuilt on each read from the two ids, with no separator.
         */
        override val title: String
            get() = contractId + cardId

        override fun viewType(): Int = VIEW_TYPE_ID

        companion object {
            /**
             * Taken once from AdapterType.nextId when the companion is initialised, so every item
             * of this class shares one view type.
             */
            private val VIEW_TYPE_ID = AdapterType.nextId()
            val viewType: Int
                get() = VIEW_TYPE_ID
        }
    }

    companion object {

        /**
         * Sizes in dp, applied with COMPLEX_UNIT_DIP.
         */
        private const val TEXT_SIZE_DEFAULT = 18f
        private const val TEXT_SIZE_LONG = 16f

        /**
         * Returns the view type paired with a factory lambda. Each call of the lambda inflates a
         * new binding and builds a new delegate that shares this onClick.
         */
        fun getDelegateFactory(
            onClick: (AccountKey) -> Unit
        ): Pair<Int, (ViewGroup) -> AccountDebitCardDelegate> {

            return AccountDebitCardAdapterType.viewType to { parent: ViewGroup ->
                createDelegate(onClick, parent)
            }
        }

        private fun createDelegate(
            onClick: (AccountKey) -> Unit,
            parent: ViewGroup
        ): AccountDebitCardDelegate {
            val binding = parent.createBinding(ItemAccountDebitCardBinding::inflate)
            return AccountDebitCardDelegate(
                binding,
                onClick
            )
        }
    }

    /**
     * NONE has no branch of its own in applyState and falls to the default one, which shows only
     * the main icon.
     */
    enum class State {
        NONE,
        HIDDEN, // closed card
        SHOWN, // open card
        OPEN, // open primary not collapsed
        COLLAPSED // open primary collapsed
    }

    /**
     * Each value other than NONE maps to one drawable in applyOverlay, and NONE maps to no icon.
     */
    enum class OverlayIcon {
        NONE,
        BLOCK,
        DOWN,
        ALERT
    }
}
