/*
 * Binds one currency-account row of a dashboard list to a swipeable view holder: the row shows the
 * account name, subtitle, balance, status icon, card icon and product icons. bind resets every
 * recycled view, then applyState arranges the icons by card state, and a balance branch colours
 * and sizes the amount by ProductInfoState. Row taps go through handleContentClick, which either
 * reports the opened item to the listener or opens the swipe menu. The companion's getCreator
 * pairs the model's view-type id with a factory, so the adapter can build this holder for that
 * type.
 */
package ru.ralveno.example.currency_account.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.currency_account.ui.CurrencyAccountListener
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardCurrencyAccountBinding
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder.State
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible

/**
 * Holder for CurrencyAccountItemModel rows; the binding and listener are fixed at construction,
 * and bind may be called again on the same instance as the view is recycled.
 */
class CurrencyAccountItemDelegate(
    private val binding: ItemDashboardCurrencyAccountBinding,
    private val listener: CurrencyAccountListener,
) : BaseSwipeDelegate<CurrencyAccountItemDelegate.CurrencyAccountItemModel>(binding) {

    companion object {
        /**
         * The Int in the pair is the same id that every CurrencyAccountItemModel returns from
         * viewType(), so the adapter can match items to this factory.
         */
        fun getCreator(listener: CurrencyAccountListener): Pair<Int, (ViewGroup) -> CurrencyAccountItemDelegate> {
            return CurrencyAccountItemModel.getViewType() to { parent: ViewGroup -> createViewHolder(listener, parent) }
        }

        private fun createViewHolder(listener: CurrencyAccountListener, parent: ViewGroup): CurrencyAccountItemDelegate {
            val binding = parent.createBinding(ItemDashboardCurrencyAccountBinding::inflate)
            return CurrencyAccountItemDelegate(binding, listener)
        }
    }

    /**
     * Only COLLAPSED, OPEN and SHOWN are passed by bind; NONE behaves like SHOWN, and HIDDEN
     * changes nothing beyond the elevation reset.
     */
    private fun ItemDashboardCurrencyAccountBinding.applyState(state: State, item: CurrencyAccountItemModel) {
        // Reset first, so a recycled view that was last COLLAPSED (elevation 4) does not keep its
        // raised main icon in other states.
        ViewCompat.setElevation(iconImage, 0f)

        when (state) {
            State.SHOWN -> {
                smallIconImage.visibility = View.GONE
                iconSecondImage.visibility = View.GONE
                bindMainIcon(item)
            }

            // Stacks the child product icon behind a raised main icon, both 36x52 dp; at density
            // 2.0 that is 72x104 px.
            State.COLLAPSED -> {
                iconSecondImage.visibility = View.VISIBLE
                smallIconImage.visibility = View.GONE

                ViewCompat.setElevation(iconImage, 4f)
                bindMainIcon(item)
                IconUtils.loadProductSvg(iconSecondImage, item.childImageName)
                iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f, iconImage.context.resources.displayMetrics
                ).toInt()
                iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    52f, iconImage.context.resources.displayMetrics
                ).toInt()
                iconSecondImage.requestLayout()
            }

            // The small 16x20 dp icon carries the product image, and the main icon is replaced by
            // the fixed open-account drawable instead of the product SVG.
            State.OPEN -> {
                iconSecondImage.visibility = View.GONE
                smallIconImage.visibility = View.VISIBLE
                IconUtils.loadProductSvg(smallIconImage, item.imageName)
                smallIconImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, iconImage.context.resources.displayMetrics
                ).toInt()
                smallIconImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f, iconImage.context.resources.displayMetrics
                ).toInt()
                smallIconImage.requestLayout()
                iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.ic_currency_account_open
                    )
                )
            }

            State.NONE -> {
                smallIconImage.visibility = View.GONE
                iconSecondImage.visibility = View.GONE
                bindMainIcon(item)
            }

            State.HIDDEN -> {
            }
        }
    }

    // Hidden items open the swipe menu instead of the item itself
    private fun handleContentClick(model: CurrencyAccountItemModel, delegate: CurrencyAccountItemDelegate) {
        if (!model.isHidden) {
            delegate.listener.onItemOpened(model)
        } else {
            delegate.openSwipe()
        }
    }

    /**
     * Replaces any earlier content-layout listener; bind calls this only for items with a card and
     * clears the listener otherwise.
     */
    private fun bindClickListener(item: CurrencyAccountItemModel) {
        binding.contentLayout.setOnClickListener { view ->
            listener.onItemUpdated(item)
        }
    }

    /**
     * Loads the product SVG and forces a 36x52 dp size; requestLayout is needed because the layout
     * params are changed in place.
     */
    private fun ItemDashboardCurrencyAccountBinding.bindMainIcon(item: CurrencyAccountItemModel) {
        IconUtils.loadProductSvg(iconImage, item.imageName)
        iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f, iconImage.context.resources.displayMetrics
        ).toInt()
        iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f, iconImage.context.resources.displayMetrics
        ).toInt()
        iconImage.requestLayout()
    }

    /**
     * Passing NONE with showBG false hides both the overlay group and the currency background; the
     * colours then have no visible effect.
     */
    private fun ItemDashboardCurrencyAccountBinding.clearOverlay(item: CurrencyAccountItemModel) {
        bindOverlay(
            BaseContractViewHolder.OverlayIcon.NONE,
            Color.BLACK, false, Color.RED, item
        )
    }

    /**
     * The image chooses the overlay drawable, and the item's currency chooses the tinted
     * background shown behind it at 30% opacity.
     */
    private fun ItemDashboardCurrencyAccountBinding.bindOverlay(
        image: BaseContractViewHolder.OverlayIcon,
        imageColor: Int,
        showBG: Boolean,
        colorBG: Int,
        item: CurrencyAccountItemModel
    ) {
        @DrawableRes
        val iconId = when (image) {
            BaseContractViewHolder.OverlayIcon.NONE -> 0
            BaseContractViewHolder.OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
            BaseContractViewHolder.OverlayIcon.DOWN -> R.drawable.ic_overlay_down
            BaseContractViewHolder.OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
        }
        // NONE maps to 0, which yields a null drawable and clears seventhImageView.
        val drawable = if (iconId != 0) {
            DrawableUtils.tintDrawable(ContextCompat.getDrawable(root.context, iconId), imageColor)
        } else {
            null
        }
        seventhImageView.setImageDrawable(drawable)

        thirdLinearLayout.visibility =
            if (image == BaseContractViewHolder.OverlayIcon.NONE) View.GONE else View.VISIBLE
        eighthImageView.setImageResource(getCurrencyIconRes(item))
        eighthImageView.drawable?.let {
            // mutate gives this view its own drawable state, so the colour filter does not tint
            // the same resource where it is used elsewhere.
            val mutated = it.mutate()
            mutated.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            eighthImageView.setImageDrawable(mutated)
        }
        eighthImageView.alpha = 0.3f
        eighthImageView.visibility = if (!showBG) View.GONE else View.VISIBLE
    }

    /**
     * Every visibility, margin, text size and listener touched here is set on each call, because a
     * recycled view still holds the previous item's values.
     */
    override fun bind(item: CurrencyAccountItemModel) {
        super.bind(item)

        binding.apply {
            // Debounced, so quick repeated taps do not call the listener or open the swipe more
            // than once.
            firstRelativeLayout.setDebouncedClickListener { handleContentClick(item, this@CurrencyAccountItemDelegate) }

            firstTextView.text = item.displayName
            secondTextView.text = item.headerTitle

            val iconSVG = item.imageName

            // This second small icon uses the same 16x20 dp size as the OPEN state; at density 3.0
            // that is 48x60 px.
            IconUtils.loadProductSvg(smallIconImageForCurrencyAccount, iconSVG)
            smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.requestLayout()

            thirdTextView.text = item.displayName

            var statusString: String? = item.mainSubtitle

            fourthTextView.visibility = View.VISIBLE
            fourthTextView.text = statusString

            fifthTextView.maxLines = 1
            fifthTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

            balanceTextForCurrencyAccount.maxLines = 1
            balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

            // Margins go back to zero, so the 6 dp top margin added below applies only to the
            // current item.
            mainTextLine.setMargins(0, 0, 0, 0)
            contentForCurrencyAccount.setMargins(0, 0, 0, 0)

            clearOverlay(item)

            fourthTextView.visible()

            secondRelativeLayout.gone()

            contentForCurrencyAccount.visible()

            // With a card, the payment-system icon replaces the mobile-pay icon; without one, only
            // the card icon is hidden here.
            if (item.hasCard) {
                ninthImageView.visibility = View.VISIBLE

                ninthImageView.setImageDrawable(
                    IconResourcesUtils.getCardIcon(
                        root.context,
                        item.cardPaymentSystem
                    )
                )
                mobilePayIcon.gone()
            } else {
                ninthImageView.visibility = View.GONE
            }

            // The card flags pick the icon layout: a card that is collapsed shows stacked icons,
            // an open card shows the small icon plus the open drawable, and a row without a card
            // shows just the main icon.
            when (item.hasCard) {
                true -> {
                    bindClickListener(item)
                    if (item.cardCollapsed) {
                        applyState(State.COLLAPSED, item)
                    } else {
                        applyState(State.OPEN, item)
                    }
                }
                false -> {
                    contentLayout.setOnClickListener(null)
                    applyState(State.SHOWN, item)
                }
            }

            // OK and WAITING differ only in status icon and colour; every other state, null
            // included, hides the status icon and skips the line and margin tweaks.
            when (item.mainState) {
                ProductInfoState.OK -> {
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.setImageResource(R.drawable.ic_status_ok)
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.balance_ok)
                    // While item.collapsed is true the amount is masked with a fixed dot string;
                    // the length check below still measures mainString.
                    balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainString else "••• ••• "
                    balanceTextForCurrencyAccount.apply {
                        // For example, "1 234 567,89 USD" is 16 characters, so it stays on one
                        // line with a 6 dp top margin; one more character switches it to two lines
                        // at 16 dp.
                        if (item.mainString.length > 16) {
                            maxLines = 2
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        } else {
                            contentForCurrencyAccount.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }
                    }
                }
                ProductInfoState.WAITING -> {
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.setImageResource(R.drawable.ic_status_waiting)
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.balance_waiting)
                    balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainString else "••• ••• "

                    balanceTextForCurrencyAccount.apply {
                        if (item.mainString.length > 16) {
                            maxLines = 2
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        } else {
                            contentForCurrencyAccount.setMargins(0, 6.dpToPx(root.context).toInt(), 0, 0)
                        }
                    }
                }
                else -> {
                    statusIcon.visibility = View.GONE
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.balance_default)
                    balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainString else "••• ••• "
                }
            }
        }
    }

    /**
     * Matching is substring-based and ignores case, and USD is checked first, so "usd" or a string
     * holding both codes gets the USD background.
     */
    fun getCurrencyIconRes(item: CurrencyAccountItemModel): Int {
        return when {
            item.currency.contains("USD", ignoreCase = true) -> R.drawable.bg_currency_usd
            item.currency.contains("EUR", ignoreCase = true) -> R.drawable.bg_currency_eur
            else -> R.drawable.bg_currency_default
        }
    }

    /**
     * Row data for one currency account; the hasCard, cardCollapsed and isHidden flags steer the
     * icon state and the tap behaviour in the delegate.
     */
    data class CurrencyAccountItemModel(
        val accountKey: AccountKey,
        val id: String,
        val displayName: String,
        val headerTitle: String,
        val imageName: String,
        val mainString: String,
        val mainState: ProductInfoState?,
        val mainSubtitle: String?,
        val statusState: ProductInfoState?,
        val statusString: String,
        val currency: String,
        val childImageName: String,
        val hasCard: Boolean,
        val cardPaymentSystem: String?,
        val cardId: String,
        val isHidden: Boolean = false,
        val isArchived: Boolean = false,
        val cardCollapsed: Boolean = false,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * isEnabled reads and writes isCollapsed directly, so setting either one changes both.
         */
        override var isEnabled by ::isCollapsed

        override val container: ContainerType get() = modelType
        companion object {
            /**
             * Taken once when the companion is initialised, so every instance and getCreator share
             * one id.
             */
            private val viewTypeId = AdapterType.nextId()
            fun getViewType(): Int = viewTypeId
        }

        override fun viewType(): Int = viewTypeId

        override val amount: Double get() = order
        /**
         * Joins the two ids with no separator, e.g. id "42" and cardId "7" give "427".
         */
        override val title: String get() {
            return id + cardId
        }
    }
}
