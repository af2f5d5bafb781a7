/*
 * Binds a swipeable dashboard row for a third-party card from a ThirdPartyCardItemModel. bind
 * first calls the base bind, sets the click handler and puts the overlay in its no-icon state. It
 * then resets icon sizes, margins and text sizes, and styles the title, flag and status views
 * according to mainState and the status fields. A click goes through handleClick, which passes the
 * model's accountKey to the onClick callback given at construction, or opens the swipe when the
 * item is hidden. The companion creator pairs the model's view type with a factory that inflates
 * the binding, so an adapter can build this delegate by view type.
 */
package ru.ralveno.example.thirdpartycard.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemThirdPartyCardBinding
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

class ThirdPartyCardItemDelegate(
    private val binding: ItemThirdPartyCardBinding,
    private val onClick: (AccountKey) -> Unit,
) : BaseSwipeDelegate<ThirdPartyCardItemDelegate.ThirdPartyCardItemModel>(binding) {

    /**
     * A hidden item never reaches onClick; tapping it opens the swipe panel instead, so the user
     * sees its actions.
     */
    private fun handleClick(model: ThirdPartyCardItemModel, delegate: ThirdPartyCardItemDelegate) {
        if (!model.isHidden) {
            delegate.onClick(model.accountKey)
        } else {
            delegate.openSwipe()
        }
    }

    private fun getBackgroundRes(): Int {
        return R.drawable.bg_third_party_card
    }

    /**
     * Shows no arrow icon and hides both actionLayout and the badge, because showBG is false; the
     * black and red colors are still applied to the hidden views.
     */
    private fun setDefaultInit() {
        setOverlay(BaseContractViewHolder.OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    private fun setOverlay(
        image: BaseContractViewHolder.OverlayIcon,
        imageColor: Int,
        showBG: Boolean,
        colorBG: Int,
    ) {
        // A resource id of 0 marks "no icon", so ContextCompat.getDrawable is only called for a
        // real resource.
        val iconRes = when (image) {
            BaseContractViewHolder.OverlayIcon.NONE -> 0
            BaseContractViewHolder.OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
            BaseContractViewHolder.OverlayIcon.DOWN -> R.drawable.ic_overlay_down
            BaseContractViewHolder.OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
        }
        val drawable: Drawable? = if (iconRes != 0) {
            DrawableUtils.tintDrawable(ContextCompat.getDrawable(binding.root.context, iconRes), imageColor)
        } else {
            null
        }
        // A null drawable clears any icon left from an earlier bind of this reused view.
        binding.arrowImage.setImageDrawable(drawable)
        binding.actionLayout.visibility =
            if (image == BaseContractViewHolder.OverlayIcon.NONE) View.GONE else View.VISIBLE
        // The badge is reloaded from its resource on each call and then mutated, so the color
        // filter changes only this view's drawable and not others that share the same resource
        // state.
        binding.badgeImage.setImageResource(getBackgroundRes())
        binding.badgeImage.drawable?.let {
            val mutated = it.mutate()
            mutated.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.badgeImage.setImageDrawable(mutated)
        }
        // The badge always gets a fixed 30% opacity, whatever colorBG is.
        binding.badgeImage.alpha = 0.3f
        binding.badgeImage.visibility = if (!showBG) View.GONE else View.VISIBLE
    }

    override fun bind(item: ThirdPartyCardItemModel) {
        super.bind(item)

        // The listener is replaced on every bind so it captures the current item rather than one
        // from an earlier bind of the recycled holder.
        binding.root.setDebouncedClickListener { handleClick(item, this) }
        binding.headerLayout.contentDescription = item.contentDescription

        setDefaultInit()

        binding.balanceText.text = item.displayName
        binding.dateText.text = item.headerTitle
        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)

        // Converts 16dp to pixels for the height and 20dp for the width, so at a density of 2.0
        // the icon becomes 32 by 40 px; toInt truncates any fraction.
        binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        // The layout params were changed in place without setLayoutParams, so a new layout pass
        // must be requested for the new size to apply.
        binding.smallIconImageForCurrencyAccount.requestLayout()

        binding.holderText.text = item.displayName

        // A null mainSubtitle hides nameText, so no stale text from an earlier item shows.
        item.mainSubtitle?.let {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.text = it
        } ?: run { binding.nameText.visibility = View.GONE }

        // Puts back the defaults that the OK and WAITING branches may change (two lines, 16dp
        // text, a 6dp top margin), so a recycled holder starts from one line at 18dp with no
        // margins.
        binding.balanceTextForCurrencyAccount.maxLines = 1
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        binding.mainTextLine.setMargins(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)
        binding.chipImageThird.visibility = View.GONE
        ViewCompat.setElevation(binding.iconImage, 0f)
        binding.cardIconSecond.visibility = View.GONE
        binding.cardIconThird.visibility = View.GONE

        // The same imageName feeds both the small icon and this logo; the logo is then forced to a
        // 36dp square.
        IconUtils.loadBankLogoSvg(binding.iconImage, item.imageName)
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.requestLayout()

        // mainState is nullable, and null falls through to the else branch together with every
        // other state.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.flagImage.visibility = View.VISIBLE
                binding.flagImage.setImageResource(R.drawable.ic_ppt_ok_logo)
                binding.secondText.setTextColorRes(R.color.black_text_primary)
                binding.contentLayout.visibility = View.GONE
                binding.numberText.visibility = View.GONE
                binding.secondText.text = item.mainTitle
                // Titles longer than 16 characters get two lines at 16dp. Shorter ones stay on one
                // line and are pushed down 6dp instead: a 17-character title wraps, a 16-character
                // title gets the margin.
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                } else {
                    binding.mainTextLine.setMargins(
                        0,
                        dpToPx(6, binding.root.context).toInt(),
                        0,
                        0
                    )
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.black_text_primary)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle

                // Same 16-character rule as above, applied to the currency-account text.
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(
                        0,
                        dpToPx(6, binding.root.context).toInt(),
                        0,
                        0
                    )
                }
            }
            // Same layout rules as OK, but with the waiting flag and the secondary text color.
            ProductInfoState.WAITING -> {
                binding.flagImage.visibility = View.VISIBLE
                binding.flagImage.setImageResource(R.drawable.ic_ppt_waiting_logo)
                binding.secondText.setTextColorRes(R.color.tqs_color_text_secondary)
                binding.contentLayout.visibility = View.GONE
                binding.numberText.visibility = View.GONE
                binding.secondText.text = item.mainTitle
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                } else {
                    binding.mainTextLine.setMargins(
                        0,
                        dpToPx(6, binding.root.context).toInt(),
                        0,
                        0
                    )
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.tqs_color_text_secondary)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle

                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(
                        0,
                        dpToPx(6, binding.root.context).toInt(),
                        0,
                        0
                    )
                }
            }
            else -> {
                // Other states hide the flag and show contentLayout. No length-based sizing
                // happens here, so the title keeps the single 18dp line set above.
                binding.flagImage.visibility = View.GONE
                binding.secondText.setTextColorRes(R.color.gray_text_primary)

                binding.contentLayout.visibility = View.VISIBLE
                binding.secondText.text = item.mainTitle
                // The header title appears as numberText only for active items.
                if (item.isActive) {
                    binding.numberText.text = item.headerTitle
                    binding.numberText.visibility = View.VISIBLE
                } else
                    binding.numberText.visibility = View.GONE

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.gray_text_primary)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
            }
        }

        // The status row is shown only when productInfoString is set.
        if (item.productInfoString != null) {
            binding.statusContainer.setVisible()
            binding.statusText.text = item.productInfoString
            item.statusIconResId?.let {
                binding.statusImage.setImageResource(it)
            }
            // The elvis branch runs whenever this let yields null, which includes a null
            // statusColorResId; in that case the container is made invisible even though its text
            // was set.
            item.statusColorResId?.let {
                binding.statusText.setTextColorRes(it)
            } ?: binding.statusContainer.invisible()
        } else
            binding.statusContainer.invisible()

        // Runs after every branch, so secondText ends up hidden whatever text and color were set
        // on it above.
        binding.secondText.visibility = View.GONE
    }

    /**
     * Private constructor fields are exposed only through the base item's overrides below. As a
     * data class, all of its constructor properties, isCollapsed included, take part in equals and
     * hashCode.
     */
    data class ThirdPartyCardItemModel(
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
        private val archived: Boolean,
        private val id: String,
        val cardId: String,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false,
    ) :
        BaseDashboardAdapterItem() {
        companion object {
            /**
             * Assigned once, when the companion is first initialised, and shared by every model
             * instance and by creator.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType(): Int {
                return VIEW_TYPE
            }
        }

        override val container get() = modelType
        override val amount get() = order
        /**
         * The title is the plain concatenation of id and cardId, e.g. "a1" and "c9" give "a1c9".
         */
        override val title get() = id + cardId
        /**
         * isEnabled reads and writes isCollapsed. Because that is a constructor property, setting
         * it changes the model's equality.
         */
        override var isEnabled: Boolean get() = isCollapsed
        set(enabled) {
            isCollapsed = enabled
        }

        override fun viewType() = VIEW_TYPE
    }

    companion object {
        /**
         * Each call to the returned factory inflates a new binding into the given parent. All
         * delegates built by one factory share the same onClick.
         */
        fun creator(onClick: (AccountKey) -> Unit): Pair<Int, (ViewGroup) -> ThirdPartyCardItemDelegate> {
            return ThirdPartyCardItemModel.getViewType() to { parent: ViewGroup ->
                ThirdPartyCardItemDelegate(
                    parent.createBinding(ItemThirdPartyCardBinding::inflate),
                    onClick
                )
            }
        }
    }
}
