/*
 * Binds one dashboard row for an additional card. It turns an AdditionalCardItemModel into text,
 * icons, sizes and colours on an ItemDashboardAdditionalCardBinding, and routes clicks to the
 * AdditionalCardListener, the onIconClick callback or openSwipe. bind is the entry point: it picks
 * a first State from the model's flags, restores view properties a rebound view may still carry,
 * fills texts and card icons, applies the final State, and styles the balance and status areas
 * from the product's mainState and productInfoState. applyState and loadIcon own the main, second
 * and small icon views, applyOverlay owns the overlay views, and the companion's creator pairs
 * viewType with a factory that builds the delegate.
 */
package ru.ralveno.example.additional_card.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.additional_card.ui.AdditionalCardListener
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardAdditionalCardBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Holds the binding, listener and onIconClick for one row; onIconClick is wired to
 * thirdLinearLayout only for primary items that have a visible card.
 */
class AdditionalCardDelegate(
    private val binding: ItemDashboardAdditionalCardBinding,
    private val listener: AdditionalCardListener,
    private val onIconClick: (AdditionalCardItemModel) -> Unit,
) : BaseSwipeDelegate<AdditionalCardDelegate.AdditionalCardItemModel>(binding) {

    /**
     * Selects the overlay drawable in applyOverlay; NONE clears thirdImageView and hides
     * secondImageView.
     */
    enum class OverlayIcon { NONE, BLOCK, DOWN, ALERT }

    /**
     * Sets thirdImageView to a tinted overlay drawable, ties secondImageView's visibility to it,
     * and prepares sixthImageView as a tinted background; resetOverlay is its only caller here.
     */
    private fun applyOverlay(
        image: OverlayIcon,
        imageColor: Int,
        showBG: Boolean,
        colorBG: Int,
    ) {
        // NONE maps to null, so the drawable below is null and setImageDrawable clears any earlier
        // overlay.
        val iconRes = when (image) {
            OverlayIcon.NONE  -> null
            OverlayIcon.BLOCK -> R.drawable.x3
            OverlayIcon.DOWN  -> R.drawable.y3
            OverlayIcon.ALERT -> R.drawable.D3
        }
        val drawable = iconRes?.let {
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(binding.root.context, it),
                imageColor
            )
        }

        binding.thirdImageView.setImageDrawable(drawable)
        binding.secondImageView.isVisible = (image != OverlayIcon.NONE)

        binding.sixthImageView.setImageResource(R.drawable.I1)
        // mutate gives this view its own drawable state, so the colour filter does not spread to
        // other views that load the same resource.
        binding.sixthImageView.drawable?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.sixthImageView.setImageDrawable(this)
        }
        // Alpha is set on every call, even when showBG hides the view, so it is already in place
        // whenever the view is shown.
        binding.sixthImageView.alpha = 0.3f
        binding.sixthImageView.isVisible = showBG
    }


    /**
     * Sets the icon views for one State; bind can call it twice in a pass, and the later call sets
     * the views again.
     */
    private fun applyState(state: State, item: AdditionalCardItemModel) {
        // Elevation returns to 0 on every call because only COLLAPSED raises it, so a previous
        // COLLAPSED bind cannot leave the icon raised.
        ViewCompat.setElevation(binding.iconImage, 0f)
        when (state) {
            State.SHOWN -> {
                setItemVisible(true)
                binding.smallIconImage.isVisible   = false
                binding.iconSecondImage.isGone          = true
                loadIcon(item.imageName)
            }

            // HIDDEN only calls setItemVisible(false) and leaves the icon views as they were.
            State.HIDDEN -> setItemVisible(false)

            State.COLLAPSED -> {
                setItemVisible(true)
                binding.iconSecondImage.isVisible = true
                binding.smallIconImage.isVisible    = false
                // COLLAPSED is the only state that gives iconImage a nonzero elevation.
                ViewCompat.setElevation(binding.iconImage, 4f)
                loadIcon(item.imageName)
                // The second icon comes from childImageName and gets the same 52×36 dp size that
                // loadIcon gives iconImage.
                IconUtils.loadProductSvg(binding.iconSecondImage, item.childImageName)
                    binding.iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics).toInt()
                    binding.iconSecondImage.layoutParams.width  = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics).toInt()
                    binding.iconSecondImage.requestLayout()
            }

            State.OPEN -> {
                setItemVisible(true)
                binding.iconSecondImage.isVisible = false
                binding.smallIconImage.isVisible    = true
                // OPEN loads imageName into smallIconImage at 20×16 dp, while iconImage gets the
                // fixed Z0 drawable rather than the loaded image.
                IconUtils.loadProductSvg(binding.smallIconImage, item.imageName)
                    binding.smallIconImage.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics).toInt()
                    binding.smallIconImage.layoutParams.width  = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics).toInt()
                    binding.smallIconImage.requestLayout()
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.Z0)
                )
            }

            State.NONE -> {
                setItemVisible(true)
                binding.smallIconImage.isVisible = false
                binding.iconSecondImage.isVisible = false
                loadIcon(item.imageName)

            }
        }
    }

    /**
     * Loads imageName into iconImage and fixes its size at 52 dp wide by 36 dp high.
     */
    private fun loadIcon(imageName: String) {
        IconUtils.loadProductSvg(binding.iconImage, imageName)
        // applyDimension multiplies dp by the display density and toInt drops the fraction: at
        // density 2.625, 36 dp is 94.5 px, stored as 94, and 52 dp is 136.5 px, stored as 136.
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics).toInt()
        binding.iconImage.layoutParams.width  = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics).toInt()
        // Changing layoutParams fields in place does not trigger a layout by itself, so
        // requestLayout makes the new size take effect.
        binding.iconImage.requestLayout()
    }

    /**
     * Clears the overlay with no icon and both overlay views hidden; the colour arguments only
     * tint sixthImageView, which stays hidden.
     */
    private fun resetOverlay() {
        applyOverlay(
            OverlayIcon.NONE,
            Color.BLACK,
            false,
            Color.RED
        )
    }

    override fun bind(item: AdditionalCardItemModel) {
        // The row is hidden and nothing else is bound when a non-primary card is collapsed or when
        // isEnabled is true; isEnabled reads isCollapsed, so isCollapsed = true hides even a
        // primary row.
        if ((item.cardCollapsed && !item.isPrimary) ||item.isEnabled) {
            applyState(State.HIDDEN, item)
            return
        }
        // First state: OPEN for a primary item with a visible card, otherwise NONE; the
        // hasVisibleCard block further down applies a state again after the texts are set.
        if (item.isPrimary &&  item.hasVisibleCard) {
            applyState(
                    State.OPEN,
                    item
                )
        } else {
            applyState(
                    State.NONE,
                    item
                )
        }
        super.bind(item)

        // The tag is the R.id.b2 id number converted to a String, so code that reads this tag has
        // to compare it with that string form.
        binding.root.tag = R.id.b2.toString()
        binding.contentLayout.setOnClickListener {
            // A hidden item opens the swipe instead of reporting a click; the listener captures
            // this item, so each bind replaces it with one for the new item.
            if (!item.isHidden) {
                listener.onCardClick(item)
            } else {
                openSwipe()
            }
        }
        // Every bind starts with the overlay cleared, so a rebound view does not keep an earlier
        // item's overlay.
        resetOverlay()

        binding.fifthTextView.text = item.displayName
        binding.seventhTextView.text = item.product.headerTitle
        // The currency-account variant shows the same imageName at 20×16 dp, the same size the
        // OPEN state gives smallIconImage.
        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)
        binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics).toInt()
        binding.smallIconImageForCurrencyAccount.layoutParams.width  = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics).toInt()
        binding.smallIconImageForCurrencyAccount.requestLayout()
        binding.fourthTextView.text = item.displayName

        // Without a mainSubtitle the subtitle view is GONE rather than left empty, so it takes no
        // space.
        val subtitle = item.product.mainSubtitle
        if (subtitle != null) {
            binding.thirdTextView.visibility = View.VISIBLE
            binding.thirdTextView.text = subtitle
        } else {
            binding.thirdTextView.visibility = View.GONE
        }

        // The mainState branches below raise line counts, shrink the text or add margins only for
        // long or short titles, so one line at 18 dp and zero margins are restored first for each
        // bind.
        binding.secondText.setMaxLines(1)
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        binding.balanceTextForCurrencyAccount.setMaxLines(1)
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        ViewUtil.setMargins(binding.mainTextLine, 0, 0, 0, 0)
        ViewUtil.setMargins(binding.contentForCurrencyAccount, 0, 0, 0, 0)

        // A card row shows the payment-system icon, and shows mobilePayIcon only when a resource
        // id is present.
        if (item.hasCard) {
            binding.seventhImageView.visibility = View.VISIBLE
            binding.seventhImageView.setImageDrawable(IconResourcesUtils.getCardIcon(binding.root.context, item.cardPaymentSystem))
            binding.mobilePayIcon.isVisible = item.mobilePayIcon != null
            item.mobilePayIcon?.let {
                binding.mobilePayIcon.setImageResource(it)
            }
        } else {
            binding.seventhImageView.isGone = true
        }

        // In this pass a row without a card also hides mobilePayIcon, so it cannot stay visible
        // from an earlier bind.
        if (item.hasCard) {
            binding.seventhImageView.visibility = View.VISIBLE
            binding.seventhImageView.setImageDrawable(IconResourcesUtils.getCardIcon(binding.root.context, item.cardPaymentSystem))
            binding.mobilePayIcon.isVisible = item.mobilePayIcon != null
            item.mobilePayIcon?.let {
                binding.mobilePayIcon.setImageResource(it)
            }
        } else {
            binding.seventhImageView.isGone = true
            binding.mobilePayIcon.isVisible = false
        }

        // Final state: a primary item is COLLAPSED or OPEN by cardCollapsed, a non-primary one is
        // HIDDEN or SHOWN, and without a visible card the thirdLinearLayout click is removed and
        // NONE applies.
        if (item.hasVisibleCard) {
            bindRowClick(item)
            if (item.isPrimary) {
                if (item.cardCollapsed) {
                    applyState(State.COLLAPSED, item)
                } else {
                    applyState(State.OPEN, item)
                }
            } else if (item.cardCollapsed) {
                applyState(State.HIDDEN, item)
            } else {
                applyState(State.SHOWN, item)
            }
        } else {
            // Clearing the listener and clickability stops a rebound row from firing the previous
            // item's bindRowClick handler.
            binding.thirdLinearLayout.setOnClickListener(null)
            binding.thirdLinearLayout.isClickable = false
            applyState(State.NONE, item)
        }

        // OK and WAITING differ only in their icon and colour resources; any other mainState hides
        // eighthImageView and shows fifthLinearLayout instead.
        when (item.product.mainState) {
            ProductInfoState.OK -> {
                binding.eighthImageView.isVisible = true
                binding.eighthImageView.setImageResource(R.drawable.Q2)
                ViewUtil.setTextColorRes(binding.secondText, R.color.N)
                binding.fifthLinearLayout.isVisible = false
                binding.sixthTextView.isVisible = false
                // While item.collapsed is true the balance shows a fixed mask, but the length
                // check below still measures mainTitle.
                binding.secondText.text = if (!item.collapsed) item.product.mainTitle else "••• ••• "
                // A title longer than 16 characters, such as 17, gets two lines at 16 dp; 16 or
                // fewer keep one line at 18 dp and get a 6 dp top margin on mainTextLine.
                if (item.product.mainTitle.length > 16) {
                    binding.secondText.setMaxLines(2)
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    ViewUtil.setMargins(
                        binding.mainTextLine,
                        0, ViewUtil.dpToPx(6, binding.root.context).toInt(),0, 0
                    )
                }
                ViewUtil.setTextColorRes(binding.balanceTextForCurrencyAccount, R.color.N)
                // The currency-account balance always shows mainTitle, whatever item.collapsed is.
                binding.balanceTextForCurrencyAccount.text = item.product.mainTitle
                if (item.product.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.setMaxLines(2)
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    ViewUtil.setMargins(
                        binding.contentForCurrencyAccount,
                        0, ViewUtil.dpToPx(6, binding.root.context).toInt(), 0, 0
                    )
                }
            }
            // Same layout rules as OK, with the V2 icon and colour v.
            ProductInfoState.WAITING -> {
                binding.eighthImageView.isVisible = true
                binding.eighthImageView.setImageResource(R.drawable.V2)
                ViewUtil.setTextColorRes(binding.secondText, R.color.v)
                binding.fifthLinearLayout.isVisible = false
                binding.sixthTextView.isVisible = false
                binding.secondText.text = if (!item.collapsed) item.product.mainTitle else "••• ••• "
                if (item.product.mainTitle.length > 16) {
                    binding.secondText.setMaxLines(2)
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    ViewUtil.setMargins(
                        binding.mainTextLine,
                        0, ViewUtil.dpToPx(6, binding.root.context).toInt(), 0, 0
                    )
                }
                ViewUtil.setTextColorRes(binding.balanceTextForCurrencyAccount, R.color.v)
                binding.balanceTextForCurrencyAccount.text = item.product.mainTitle
                if (item.product.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.setMaxLines(2)
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    ViewUtil.setMargins(
                        binding.contentForCurrencyAccount,
                        0, ViewUtil.dpToPx(6, binding.root.context).toInt(), 0, 0
                    )
                }
            }
            else -> {
                // This branch has no length check, so both balance texts keep the one-line, 18 dp,
                // zero-margin values set earlier.
                binding.eighthImageView.isVisible = false
                ViewUtil.setTextColorRes(binding.secondText, R.color.s)
                binding.fifthLinearLayout.isVisible = true
                binding.secondText.text = if (!item.collapsed) item.product.mainTitle else "••• ••• "
                // sixthTextView shows headerTitle only for an active item, and is hidden
                // otherwise.
                if (item.isActive) {
                    binding.sixthTextView.text = item.product.headerTitle
                    binding.sixthTextView.isVisible = true
                } else {
                    binding.sixthTextView.isVisible = false
                }
                ViewUtil.setTextColorRes(binding.balanceTextForCurrencyAccount, R.color.s)
                binding.balanceTextForCurrencyAccount.text = item.product.mainTitle
            }
        }

        // The status container is visible exactly when productInfoState is non-null; statusText is
        // filled in either case.
        ViewUtil.setVisible(binding.statusContainer, item.product.productInfoState != null)
        binding.statusText.text = item.product.productInfoString
        // Each non-null productInfoState picks the status icon and text colour; EXPIRED and
        // WARNING share one pair.
        when (item.product.productInfoState) {
            ProductInfoState.BLOCKED -> {
                binding.eleventhImageView.setImageResource(R.drawable.G2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.j)
            }
            ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {
                binding.eleventhImageView.setImageResource(R.drawable.Y2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.L)
            }
            ProductInfoState.TEMPORARILY_BLOCKED -> {
                binding.eleventhImageView.setImageResource(R.drawable.U2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.K)
            }
            ProductInfoState.OK -> {
                binding.eleventhImageView.setImageResource(R.drawable.Q2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.N)
            }
            ProductInfoState.ALERT -> {
                binding.eleventhImageView.setImageResource(R.drawable.L2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.j)
            }
            ProductInfoState.NOTIFICATION -> {
                binding.eleventhImageView.setImageResource(R.drawable.P2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.E)
            }
            ProductInfoState.INFO -> {
                binding.eleventhImageView.setImageResource(R.drawable.O2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.s)
            }
            ProductInfoState.WAITING -> {
                binding.eleventhImageView.setImageResource(R.drawable.V2)
                ViewUtil.setTextColorRes(binding.statusText, R.color.v)
            }
            // With a null state the icon and colour are left as they were, because the container
            // is already hidden.
            null -> Unit
        }
    }

    /**
     * Primary items send thirdLinearLayout clicks to onIconClick; other items forward them to
     * contentLayout, so the isHidden rule in bind applies to them too.
     */
    private fun bindRowClick(model: AdditionalCardItemModel) {
        if (model.isPrimary) {
            binding.thirdLinearLayout.setOnClickListener { onIconClick(model) }
        } else {
            binding.thirdLinearLayout.setOnClickListener { binding.contentLayout.performClick() }
        }
    }

    /**
     * Row data for this delegate; cardCollapsed and isCollapsed are var, so they can change after
     * the item is created.
     */
    data class AdditionalCardItemModel(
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
        var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {
        override val container: ContainerType get() = modelType
        override val amount: Double get() = order
        /**
         * The title is contractId and cardId joined with no separator, for example "C1" and "77"
         * give "C177".
         */
        override val title: String get() = contractId + cardId
        /**
         * isEnabled has no storage of its own: it reads and writes isCollapsed, and bind hides the
         * row while it is true.
         */
        override var isEnabled: Boolean get() = isCollapsed
        set(value) { isCollapsed = value }
        override fun viewType(): Int = viewType
        companion object {
            /**
             * Taken once from AdapterType.nextId() when the companion is first used, so every item
             * shares this value and creator keys the factory with it.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    /**
     * Visibility states passed from bind to applyState.
     */
    enum class State { NONE, HIDDEN, SHOWN, OPEN, COLLAPSED, }

    companion object {
        /**
         * Inflates the row layout through ViewUtil.createBinding under the given parent and wraps
         * the binding in a new delegate.
         */
        private fun createDelegate(
            listener: AdditionalCardListener,
            onIconClick: (AdditionalCardItemModel) -> Unit,
            parent: ViewGroup,
        ): AdditionalCardDelegate {
            return ViewUtil.createBinding(parent) { inflater, viewGroup, attach ->
                ItemDashboardAdditionalCardBinding.inflate(inflater, viewGroup, attach)
            }.let { AdditionalCardDelegate(it, listener, onIconClick) }
        }

        /**
         * Returns a Pair of the item viewType and a factory that builds a delegate for a parent
         * ViewGroup, sharing the same listener and onIconClick for every row it creates.
         */
        fun creator(
            listener: AdditionalCardListener,
            onIconClick: (AdditionalCardItemModel) -> Unit,
        ) = AdditionalCardItemModel.viewType to { parent: ViewGroup ->
            createDelegate(listener, onIconClick, parent)
        }
    }
}
