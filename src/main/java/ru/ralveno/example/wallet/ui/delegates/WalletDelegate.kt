/*
 * Binds one wallet row of a dashboard RecyclerView: WalletDelegate takes a WalletItemModel and
 * writes its names, product icons, amount, card badges, overlay and status line into an
 * ItemDashboardWalletBinding. Each bind runs in a set order. It first resets the overlay, text
 * sizes, paddings and visibilities, because recycled views keep the previous row's values. It then
 * lets applyState choose the icon layout and branches on the product's main state and info state
 * for colours and icons. The companion creator pairs the model's shared view type with a factory
 * that inflates the binding and passes on the click callback, which receives the row's AccountKey.
 */
package ru.ralveno.example.wallet.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardWalletBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setPaddings
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

/**
 * Holds the inflated binding and the click callback for the row's whole life. The swipe behaviour
 * comes from BaseSwipeDelegate, whose openSwipe is used when a hidden row is tapped.
 */
class WalletDelegate(
    private val binding: ItemDashboardWalletBinding,
    private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<WalletDelegate.WalletItemModel>(binding) {

    /**
     * Icon layouts for applyState. HIDDEN removes the whole row, COLLAPSED stacks two product
     * icons, OPEN shows a small product icon beside a fixed open-wallet drawable, and NONE and
     * SHOWN show one large product icon.
     */
    enum class State {
        NONE, HIDDEN, SHOWN, OPEN, COLLAPSED
    }

    /**
     * Loads the product SVG into the main icon and sizes it to 36 by 52 dp, converted with the
     * screen density. At density 2.625 that gives 94.5 and 136.5, which toInt truncates to 94 by
     * 136 px. A null name is passed on as an empty string.
     */
    private fun setIconImage(iconRes: String?) {
        IconUtils.loadProductSvg(binding.iconImage, iconRes.orEmpty())
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.requestLayout()
    }

    /**
     * Puts the overlay back to its empty look on every bind: no icon, hidden container and hidden
     * background. The black and red colours are still applied to the drawables but stay invisible.
     */
    private fun resetOverlay() {
        setOverlay(OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    /**
     * OverlayIcon.NONE maps to resource id 0 in setOverlay, which means no drawable and a hidden
     * overlay container.
     */
    enum class OverlayIcon {
        NONE, BLOCK, DOWN, ALERT,
    }

    /**
     * Sets the overlay icon, tinted with imageColor, and a translucent background tinted with
     * colorBG. The container is visible for any icon except NONE, and the background is visible
     * only when showBG is true.
     */
    private fun setOverlay(image: OverlayIcon, imageColor: Int, showBG: Boolean, colorBG: Int) {
        val iconResId = when (image) {
            OverlayIcon.NONE -> 0
            OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
            OverlayIcon.DOWN -> R.drawable.ic_overlay_down
            OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
        }

        // The tint runs only for a real resource id, so NONE leaves the image view empty rather
        // than asking ContextCompat for resource 0.
        val icon =
            if (iconResId != 0) DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    iconResId
                ), imageColor
            ) else null
        binding.overlayImage.setImageDrawable(icon)
        binding.overlayContainer.visibility = if (image == OverlayIcon.NONE) View.GONE else View.VISIBLE

        binding.overlayBackground.setImageResource(R.drawable.bg_overlay)
        binding.overlayBackground.drawable?.let {
            // mutate gives this view its own drawable state, so the colour filter does not carry
            // over to other users of bg_overlay that share the same constant state.
            val mutDrawable = it.mutate()
            // SRC_ATOP paints colorBG only over the opaque pixels of bg_overlay, so its shape is
            // kept.
            mutDrawable.colorFilter = PorterDuffColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.overlayBackground.setImageDrawable(mutDrawable)
        }

        // The background is always drawn at 30% opacity, whatever colour was passed.
        binding.overlayBackground.alpha = 0.3f
        binding.overlayBackground.visibility = if (!showBG) View.GONE else View.VISIBLE
    }

    /**
     * Chooses which icon views are visible and what they show. image feeds the main or small icon,
     * and image2 feeds the second icon only in COLLAPSED. bind passes no state, so the default
     * NONE is the branch that runs from there.
     */
    private fun applyState(state: State = State.NONE, image: String?, image2: String?) {
        // Elevation is set back to 0 first because only COLLAPSED raises it. Without this, a
        // recycled view would keep the raised main icon from an earlier row.
        ViewCompat.setElevation(binding.iconImage, 0f)

        when (state) {
            State.SHOWN -> {
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage(image)
            }

            // Hides the whole row through setItemVisible2 and leaves the icon views unchanged.
            State.HIDDEN -> setItemVisible2(false)
            State.COLLAPSED -> {
                binding.iconSecondImage.visibility = View.VISIBLE
                binding.smallIconImage.visibility = View.GONE
                // ViewCompat.setElevation takes pixels, so this is 4 px, not 4 dp. It lifts the
                // main icon above the second icon it overlaps.
                ViewCompat.setElevation(binding.iconImage, 4f)

                setIconImage(image)
                IconUtils.loadProductSvg(binding.iconSecondImage, image2.orEmpty())
                // The second icon gets the same 36 by 52 dp size as the main icon, using the main
                // icon's display metrics.
                binding.iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.iconSecondImage.requestLayout()
            }

            // The product icon shrinks to the 16 by 20 dp small view, for example 32 by 40 px at
            // density 2.0. The large view then shows ic_wallet_open instead of a product SVG.
            State.OPEN -> {
                binding.iconSecondImage.visibility = View.GONE
                binding.smallIconImage.visibility = View.VISIBLE
                IconUtils.loadProductSvg(binding.smallIconImage, image.orEmpty())

                binding.smallIconImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.requestLayout()

                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_wallet_open
                    )
                )
            }

            State.NONE -> {
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage(image)
            }
        }
    }

    /**
     * Showing the row restores WRAP_CONTENT height and MATCH_PARENT width. Hiding sets GONE and a
     * 0 by 0 size so the row takes no space in the list. The cast requires itemView to carry
     * RecyclerView.LayoutParams, which holds once the view is laid out by a RecyclerView;
     * otherwise it throws ClassCastException.
     */
    private fun setItemVisible2(isVisible: Boolean) {
        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            if (isVisible) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
                height = 0
                width = 0
            }
            // The edited params are assigned back to the view so the new size takes effect in the
            // next layout pass.
            itemView.layoutParams = this
        }
    }

    /**
     * Rebinds every view from the model. Each value that a branch below may change is first set to
     * a default here, so the result depends only on the current model.
     */
    override fun bind(model: WalletItemModel) {
        super.bind(model)
        // The root's tag is the wallet_item resource id written as a decimal string.
        binding.root.tag = R.id.wallet_item.toString()

        resetOverlay()

        // A visible row reports its AccountKey through onClick. A row marked isHidden opens the
        // swipe instead of calling onClick.
        binding.itemContainer.setOnClickListener {
            if (!model.isHidden) onClick(model.accountKey) else openSwipe()
        }

        binding.nameText.text = model.displayName
        binding.headerText.text = model.product.headerTitle

        // The currency-account variant gets its own 16 by 20 dp icon and the same display name as
        // the main layout.
        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, model.imageName)
        binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.requestLayout()
        binding.nameTextForCurrencyAccount.text = model.displayName

        // The subtitle starts hidden and is shown only when mainSubtitle is non-null.
        binding.subtitleText.visibility = View.GONE
        model.product.mainSubtitle?.let {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = it
        }

        // Default text layout: one line at 18 dp with zero top padding. The OK and WAITING
        // branches may switch this to two lines at 16 dp or add 6 dp of top padding.
        binding.secondText.maxLines = 1
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        binding.balanceTextForCurrencyAccount.maxLines = 1
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        binding.mainTextLine.setPaddings(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setPaddings(0, 0, 0, 0)

        // Card badges appear only when hasCard is set. The payment-system icon comes from
        // cardPaymentSystem, and the mobile-pay icon also needs a non-null resource id.
        if (model.hasCard) {
            binding.paymentSystemIcon.visibility = View.VISIBLE
            binding.paymentSystemIcon.setImageDrawable(
                IconResourcesUtils.getCardIcon(
                    binding.root.context,
                    model.cardPaymentSystem
                )
            )
            binding.mobilePayIcon.visibility = if (model.mobilePayIcon != null) View.VISIBLE else View.GONE
            model.mobilePayIcon?.let(binding.mobilePayIcon::setImageResource)
        } else {
            binding.paymentSystemIcon.visibility = View.GONE
            binding.mobilePayIcon.visibility = View.GONE
        }

        // The state argument is left out, so the NONE layout runs with the model's main image.
        applyState(image = model.imageName, image2 = model.childImageName)

        // The masked placeholder replaces the amount while it is hidden
        when (model.product.mainState) {
            ProductInfoState.OK -> {
                binding.stateIcon.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_status_ok)
                binding.secondText.setTextColorRes(R.color.status_ok)
                binding.defaultStateView.visibility = View.GONE
                binding.activeHeaderText.visibility = View.GONE
                // When model.collapsed is true, the masked text is shown here and the real
                // mainTitle is still written to the currency-account balance below.
                binding.secondText.text =
                    "\u2022\u2022\u2022 \u2022\u2022\u2022 ".takeIf { model.collapsed }
                        ?: model.product.mainTitle
                // The length test uses mainTitle even when the masked text is shown. For example,
                // a 17-character title gets two lines at 16 dp, and a 16-character title stays on
                // one line with 6 dp of top padding.
                if (model.product.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
                // The currency-account balance follows the same colour and the same
                // over-16-characters rule, but on its own view and container.
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.status_ok)
                binding.balanceTextForCurrencyAccount.text = model.product.mainTitle
                if (model.product.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            ProductInfoState.WAITING -> {
                binding.stateIcon.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_status_waiting)
                binding.secondText.setTextColorRes(R.color.status_waiting)
                binding.defaultStateView.visibility = View.GONE
                binding.activeHeaderText.visibility = View.GONE
                binding.secondText.text =
                    "\u2022\u2022\u2022 \u2022\u2022\u2022 ".takeIf { model.collapsed }
                        ?: model.product.mainTitle
                if (model.product.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.status_waiting)
                binding.balanceTextForCurrencyAccount.text = model.product.mainTitle
                if (model.product.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            else -> {
                binding.stateIcon.visibility = View.GONE
                binding.secondText.setTextColorRes(R.color.status_info)
                binding.defaultStateView.visibility = View.VISIBLE
                binding.secondText.text =
                    "\u2022\u2022\u2022 \u2022\u2022\u2022 ".takeIf { model.collapsed }
                        ?: model.product.mainTitle
                // The active header repeats headerTitle and is shown only for active products.
                if (model.isActive) {
                    binding.activeHeaderText.text = model.product.headerTitle
                    binding.activeHeaderText.visibility = View.VISIBLE
                } else {
                    binding.activeHeaderText.visibility = View.GONE
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.status_info)
                binding.balanceTextForCurrencyAccount.text = model.product.mainTitle
            }
        }

        // The status line is visible only when productInfoState is non-null. Its text is written
        // in either case.
        binding.statusContainer.setVisible(model.product.productInfoState != null)
        binding.statusText.text = model.product.productInfoString
        when (model.product.productInfoState) {
            ProductInfoState.OK -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_ok)
                binding.statusText.setTextColorRes(R.color.status_ok)
            }

            ProductInfoState.NOTIFICATION -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_notification)
                binding.statusText.setTextColorRes(R.color.status_notification)
            }

            ProductInfoState.WAITING -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_waiting)
                binding.statusText.setTextColorRes(R.color.status_waiting)
            }

            ProductInfoState.INFO -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_info)
                binding.statusText.setTextColorRes(R.color.status_info)
            }

            ProductInfoState.ALERT -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_alert)
                binding.statusText.setTextColorRes(R.color.status_alert)
            }

            ProductInfoState.WARNING -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_warning)
                binding.statusText.setTextColorRes(R.color.status_warning)
            }

            // EXPIRED uses the same icon and colour as WARNING.
            ProductInfoState.EXPIRED -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_warning)
                binding.statusText.setTextColorRes(R.color.status_warning)
            }

            // BLOCKED has its own icon but shares the alert text colour.
            ProductInfoState.BLOCKED -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_blocked)
                binding.statusText.setTextColorRes(R.color.status_alert)
            }

            ProductInfoState.TEMPORARILY_BLOCKED -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_temporarily_blocked)
                binding.statusText.setTextColorRes(R.color.status_temporarily_blocked)
            }

            // With no info state, the icon and colour are left as they were; the container is
            // already hidden above.
            null -> Unit
        }
    }

    /**
     * Row data for the dashboard adapter. The private modelType, order and isCollapsed are exposed
     * only through the base-class overrides below. Because isCollapsed is a constructor var of a
     * data class, changing it also changes equals and hashCode.
     */
    data class WalletItemModel(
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
        val isCultureCard: Boolean,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {

        /**
         * amount returns the sort value order, not a balance field of the product.
         */
        override val container: ContainerType get() = modelType

        override val amount: Double get() = order

        /**
         * Joins contractId and cardId with no separator; for example, "A1" and "B2" give "A1B2".
         */
        override val title: String get() = contractId + cardId

        /**
         * isEnabled reads and writes the private isCollapsed flag, so setting it changes the model
         * in place.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) {
                isCollapsed = value
            }

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Assigned once, when the companion is first used, and shared by every
             * WalletItemModel.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {

        /**
         * Returns the shared view type paired with a factory. Each time the factory is called with
         * a parent it inflates a new binding and builds a delegate that uses the same onClick.
         */
        fun creator(onClick: (AccountKey) -> Unit): Pair<Int, (ViewGroup) -> WalletDelegate> =
            WalletItemModel.viewType to { parent: ViewGroup ->
                WalletDelegate(parent.createBinding(ItemDashboardWalletBinding::inflate), onClick)
            }
    }
}
