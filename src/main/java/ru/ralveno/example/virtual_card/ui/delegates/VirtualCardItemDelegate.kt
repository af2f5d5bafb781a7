/*
 * Binds a virtual-card dashboard row. The factory pair registers a view type together with a
 * builder that inflates the layout, and bind maps one VirtualCardItemAdapterType onto the views.
 * bind first picks a State from the collapse and primary flags, then fills in texts, card and
 * payment icons, click handlers and status colours. Once hasVisibleCard is known it calls
 * applyState again. applyState and setIconImage load and size the product icons, while
 * updateOverlay, reached only through resetOverlay here, clears the overlay layer. Because rows
 * are recycled, bind restores text sizes, margins, listeners, icon elevation and the overlay
 * before changing them.
 */
package ru.ralveno.example.virtual_card.ui.delegates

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
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemVirtualCardBinding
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
 * Holds two callbacks. onClick receives the account key when a row that is not hidden is tapped,
 * and onIconClick receives the whole model when the icon area of a primary card is tapped.
 */
class VirtualCardItemDelegate(
    private val binding: ItemVirtualCardBinding,
    private val onClick: (accountKey: AccountKey) -> Unit,
    private val onIconClick: (model: VirtualCardItemDelegate.VirtualCardItemAdapterType) -> Unit
) : BaseSwipeDelegate<VirtualCardItemDelegate.VirtualCardItemAdapterType>(binding) {

    companion object {

        /**
         * Returns the view type id paired with a factory. Each call of the factory inflates a
         * fresh binding into the parent and builds a delegate that shares the same two callbacks,
         * so the adapter can register this row under the id of VirtualCardItemAdapterType.
         */
        fun createAdapterPair(
            onClick: (accountKey: AccountKey) -> Unit,
            onIconClick: (model: VirtualCardItemAdapterType) -> Unit
        ): Pair<Int, (ViewGroup) -> VirtualCardItemDelegate> =
            VirtualCardItemAdapterType.viewTypeId() to { parent: ViewGroup ->

                val binding = parent.createBinding(ItemVirtualCardBinding::inflate)
                VirtualCardItemDelegate(
                    binding = binding,
                    onClick = onClick,
                    onIconClick = onIconClick
                )
            }
    }

    /**
     * Row model for one card. cardCollapsed and isCollapsed are vars that default to false, so
     * they can change on the same instance after it is created; all other properties are fixed.
     */
    data class VirtualCardItemAdapterType(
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
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled is delegated to the isCollapsed property reference, so reading or writing
         * isEnabled reads or writes isCollapsed; they are one value, not two.
         */
        override var isEnabled by ::isCollapsed

        /**
         * Only an active card that is not archived can be selected on the dashboard.
         */
        val isSelectable: Boolean
            get() = isActive && !isArchived

        companion object {

            /**
             * Taken once, when the companion is first initialised, so every instance and
             * viewTypeId() return the same id.
             */
            private val VIEW_TYPE = AdapterType.nextId()
            fun viewTypeId() = VIEW_TYPE
        }

        /**
         * The two ids are joined without a separator, so contractId "12" and cardId "34" give
         * "1234". bind uses the same string as the row's content description.
         */
        override val title: String
            get() = contractId + cardId

        override fun viewType(): Int = VIEW_TYPE
    }


    /**
     * Selects the drawable that updateOverlay puts on imageView3. NONE maps to no drawable and
     * hides imageView2.
     */
    enum class OverlayIcon {
        NONE,
        BLOCK,
        DOWN,
        ALERT
    }

    /**
     * Icon layouts handled by applyState. HIDDEN only hides the item and leaves the icon views as
     * they were.
     */
    enum class State {
        NONE,
        HIDDEN,
        SHOWN,
        OPEN,
        COLLAPSED
    }

    override fun bind(model: VirtualCardItemAdapterType) {
        with(binding) {
            // Rows hidden here return from the with block, so super.bind and everything below are
            // skipped for them. A non-primary card whose cardCollapsed is set, or any model with
            // isCollapsed set, ends here.
            if ((model.cardCollapsed && !model.isPrimary) || model.isCollapsed) {
                applyState(State.HIDDEN, model)
                return@with
            } else if (model.isPrimary && model.hasVisibleCard) {
                applyState(State.OPEN, model)
            } else {
                applyState(State.NONE, model)
            }
            super.bind(model)

            relativeLayout.contentDescription =
                model.contractId + model.cardId

            // The overlay is cleared on every bind so that a recycled view never shows the
            // previous row's overlay.
            resetOverlay()

            textView5.text = model.displayName
            textView7.text = model.product.headerTitle
            IconUtils.loadProductSvg(smallIconImageForCurrencyAccount, model.imageName)
            // Sizes are given in dp and converted with the screen density, so at density 2.0 the
            // icon becomes 32 px tall and 40 px wide. requestLayout is needed because editing
            // layoutParams in place does not start a layout pass.
            smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.requestLayout()
            textView4.text = model.displayName

            val mainSubtitle = model.product.mainSubtitle
            // A null subtitle removes the line with GONE instead of leaving an empty gap.
            if (mainSubtitle != null) {
                textView8.visibility = View.VISIBLE
                textView8.text = mainSubtitle
            } else {
                textView8.visibility = View.GONE
            }

            // One line at 18 dp with zero margins is restored before the state branches below,
            // which may switch to two lines at 16 dp or add a top margin. Without this reset, a
            // recycled view would keep the previous row's values.
            secondText.setMaxLines(1)
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            balanceTextForCurrencyAccount.setMaxLines(1)
            balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            mainTextLine.setMargins(0, 0, 0, 0)
            contentForCurrencyAccount.setMargins(0, 0, 0, 0)

            // Hidden models do not fire onClick; tapping them calls openSwipe from the base
            // delegate instead.
            relativeLayout.setOnClickListener {
                if (!model.isHidden) {
                    onClick(model.accountKey)
                } else {
                    openSwipe()
                }
            }

            // The card icon is chosen from cardPaymentSystem. The mobile pay icon is shown only
            // when a resource id is present, and both icons are hidden when the model has no card.
            if (model.hasCard) {
                imageView7.visibility = View.VISIBLE
                imageView7.setImageDrawable(
                    IconResourcesUtils.getCardIcon(
                        root.context,
                        model.cardPaymentSystem
                    )
                )
                mobilePayIcon.visibility =
                    if (model.mobilePayIcon != null) View.VISIBLE else View.GONE
                model.mobilePayIcon?.let {
                    mobilePayIcon.setImageResource(it)
                }
            } else {
                imageView7.visibility = View.GONE
                mobilePayIcon.visibility = View.GONE
            }

            // This second applyState overrides the one chosen at the top once the card's
            // visibility is known. A primary card shows COLLAPSED or OPEN depending on
            // cardCollapsed, and a non-primary one HIDDEN or SHOWN.
            if (model.hasVisibleCard) {
                setupClickListener(model)

                if (model.isPrimary) {
                    if (model.cardCollapsed) {
                        applyState(State.COLLAPSED, model)
                    } else {
                        applyState(State.OPEN, model)
                    }
                } else {
                    if (model.cardCollapsed) {
                        applyState(State.HIDDEN, model)
                    } else {
                        applyState(State.SHOWN, model)
                    }
                }
            } else {
                // Clearing the listener keeps a recycled view from handling icon taps for an
                // earlier row.
                linearLayout3.setOnClickListener(null)
                applyState(State.NONE, model)
            }

            // Archived rows hide both balance texts and return, so the main-state colours and the
            // status row below are not updated for them.
            if (model.isArchived) {
                this.secondText.visibility = View.GONE
                this.balanceTextForCurrencyAccount.visibility = View.GONE
                return
            }
            secondText.visibility = View.VISIBLE
            balanceTextForCurrencyAccount.visibility = View.VISIBLE

            // OK and WAITING differ only in icon and colour. Any other main state hides the status
            // icon, shows linearLayout5 and uses the default colour.
            when (model.product.mainState) {
                ProductInfoState.OK -> {
                    imageView8.visibility = View.VISIBLE
                    imageView8.setImageResource(R.drawable.ic_status_ok)
                    secondText.setTextColorRes(R.color.status_ok)
                    linearLayout5.visibility = View.GONE
                    textView6.visibility = View.GONE
                    // When model.collapsed is true the title is replaced by a fixed mask; the
                    // balance text further down always shows the full mainTitle.
                    secondText.text =
                        (if (!model.collapsed) model.product.mainTitle else "••• ••• ")
                    // Titles longer than 16 characters get two lines at 16 dp, while shorter ones
                    // stay on one line at 18 dp with a 6 dp top margin. For example, a
                    // 20-character title wraps, and a 10-character one gets the margin.
                    if (model.product.mainTitle.length > 16) {
                        secondText.setMaxLines(2)
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        mainTextLine.setMargins(
                            0,
                            6.dpToPx(root.context).toInt(),
                            0,
                            0
                        )
                    }

                    balanceTextForCurrencyAccount.setTextColorRes(R.color.status_ok)
                    balanceTextForCurrencyAccount.text =
                        model.product.mainTitle
                    if (model.product.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.setMaxLines(2)
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        contentForCurrencyAccount.setMargins(
                            0,
                            6.dpToPx(root.context).toInt(),
                            0,
                            0
                        )
                    }
                }

                // Follows the same layout rules as OK, with the waiting icon and colour.
                ProductInfoState.WAITING -> {
                    imageView8.visibility = View.VISIBLE
                    imageView8.setImageResource(R.drawable.ic_status_waiting)
                    secondText.setTextColorRes(R.color.status_waiting)
                    linearLayout5.visibility = View.GONE
                    textView6.visibility = View.GONE
                    secondText.text =
                        (if (!model.collapsed) model.product.mainTitle else "••• ••• ")
                    if (model.product.mainTitle.length > 16) {
                        secondText.setMaxLines(2)
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        mainTextLine.setMargins(
                            0,
                            6.dpToPx(root.context).toInt(),
                            0,
                            0
                        )
                    }

                    balanceTextForCurrencyAccount.setTextColorRes(R.color.status_waiting)
                    balanceTextForCurrencyAccount.text =
                        model.product.mainTitle
                    if (model.product.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.setMaxLines(2)
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        contentForCurrencyAccount.setMargins(
                            0,
                            6.dpToPx(root.context).toInt(),
                            0,
                            0
                        )
                    }
                }

                else -> {
                    imageView8.visibility = View.GONE
                    secondText.setTextColorRes(R.color.status_default)
                    linearLayout5.visibility = View.VISIBLE
                    secondText.text =
                        (if (!model.collapsed) model.product.mainTitle else "••• ••• ")
                    // The header title is repeated here only for active products. This branch
                    // keeps the one-line, zero-margin defaults set earlier in bind.
                    if (model.isActive) {
                        textView6.text = model.product.headerTitle
                        textView6.visibility = View.VISIBLE
                    } else {
                        textView6.visibility = View.GONE
                    }

                    balanceTextForCurrencyAccount.setTextColorRes(R.color.status_default)
                    balanceTextForCurrencyAccount.text =
                        model.product.mainTitle
                }
            }

            // The status row is visible exactly when productInfoState is non-null, and the when
            // below then picks its icon and text colour.
            statusContainer.setVisible(model.product.productInfoState != null)
            statusText.text =
                model.product.productInfoString

            when (model.product.productInfoState) {
                null -> { /* no-op */
                }

                ProductInfoState.OK -> {
                    imageView11.setImageResource(R.drawable.ic_status_ok)
                    statusText.setTextColorRes(R.color.status_ok)
                }

                ProductInfoState.WAITING -> {
                    imageView11.setImageResource(R.drawable.ic_status_waiting)
                    statusText.setTextColorRes(R.color.status_waiting)
                }

                ProductInfoState.ALERT -> {
                    imageView11.setImageResource(R.drawable.ic_status_alert)
                    statusText.setTextColorRes(R.color.status_alert)
                }

                ProductInfoState.INFO -> {
                    imageView11.setImageResource(R.drawable.ic_status_info)
                    statusText.setTextColorRes(R.color.status_default)
                }

                // EXPIRED and WARNING share the warning icon and colour. BLOCKED below reuses the
                // alert colour with its own icon, and INFO uses the default colour.
                ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {
                    imageView11.setImageResource(R.drawable.ic_status_warning)
                    statusText.setTextColorRes(R.color.status_warning)
                }

                ProductInfoState.BLOCKED -> {
                    imageView11.setImageResource(R.drawable.ic_status_blocked)
                    statusText.setTextColorRes(R.color.status_alert)
                }

                ProductInfoState.TEMPORARILY_BLOCKED -> {
                    imageView11.setImageResource(R.drawable.ic_status_temporarily_blocked)
                    statusText.setTextColorRes(R.color.status_temporarily_blocked)
                }

                ProductInfoState.NOTIFICATION -> {
                    imageView11.setImageResource(R.drawable.ic_status_notification)
                    statusText.setTextColorRes(R.color.status_notification)
                }
            }
        }
    }


    /**
     * Применяет состояние к UI
     * @param state состояние элемента
     * @param model текущая модель аккаунта
     */
    private fun applyState(
        state: State,
        model: VirtualCardItemAdapterType
    ) = with(binding) {
        // Elevation is reset on every call so that only COLLAPSED leaves the main icon raised at
        // 4; without the reset a recycled row could keep it.
        ViewCompat.setElevation(iconImage, 0f)
        when (state) {
            State.HIDDEN -> {
                setItemVisible(false)
            }

            // SHOWN and NONE produce the same views: only the main icon, at 36 by 52 dp.
            State.SHOWN -> {
                setItemVisible(true)
                smallIconImage.visibility = View.GONE
                iconSecondImage.visibility = View.GONE
                setIconImage(model.imageName)
            }

            State.OPEN -> {
                setItemVisible(true)
                iconSecondImage.visibility = View.GONE
                smallIconImage.visibility = View.VISIBLE
                IconUtils.loadProductSvg(smallIconImage, model.imageName)
                smallIconImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, iconImage.context.resources.displayMetrics
                ).toInt()
                smallIconImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, iconImage.context.resources.displayMetrics
                ).toInt()
                smallIconImage.requestLayout()
                // In OPEN the main icon shows the fixed open-card drawable instead of the product
                // image, and it keeps whatever size its layoutParams already had.
                iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_card_open
                    )
                )
            }

            State.COLLAPSED -> {
                setItemVisible(true)
                iconSecondImage.visibility = View.VISIBLE
                smallIconImage.visibility = View.GONE
                // The main icon is lifted above iconSecondImage, which shows childImageName at the
                // same 36 by 52 dp size.
                ViewCompat.setElevation(iconImage, 4f)
                setIconImage(model.imageName)
                IconUtils.loadProductSvg(iconSecondImage, model.childImageName)
                iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 36f, iconImage.context.resources.displayMetrics
                ).toInt()
                iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 52f, iconImage.context.resources.displayMetrics
                ).toInt()
                iconSecondImage.requestLayout()
            }

            State.NONE -> {
                setItemVisible(true)
                smallIconImage.visibility = View.GONE
                iconSecondImage.visibility = View.GONE
                setIconImage(model.imageName)
            }
        }
    }

    /**
     * Loads the product image into the main icon and sets it to 36 dp tall and 52 dp wide.
     * applyDimension multiplies by the density and toInt truncates, so at density 2.625 this gives
     * 94 by 136 px.
     */
    private fun setIconImage(imageName: String) = with(binding) {
        IconUtils.loadProductSvg(iconImage, imageName)
        iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f, iconImage.context.resources.displayMetrics
        ).toInt()
        iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, iconImage.context.resources.displayMetrics
        ).toInt()
        iconImage.requestLayout()
    }

    /**
     * Обновляет оверлейное изображение с иконкой статуса
     * @param image тип иконки для отображения
     * @param imageColor цвет иконки
     * @param showBG включить/выключить фоновое изображение
     * @param colorBG цвет фонового изображения
     */
    private fun updateOverlay(
        image: OverlayIcon,
        @ColorInt imageColor: Int,
        showBG: Boolean,
        @ColorInt colorBG: Int
    ) = with(binding) {
        val imageView = imageView3
        val imageId = when (image) {
            OverlayIcon.NONE -> 0
            OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
            OverlayIcon.DOWN -> R.drawable.ic_overlay_down
            OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
        }
        // A resource id of 0 marks NONE; then no drawable is loaded and imageView3 is cleared with
        // null.
        val bmp = if (imageId != 0) {
            val drawable = ContextCompat.getDrawable(
                root.context,
                imageId
            )
            DrawableUtils.tintDrawable(drawable, imageColor)
        } else {
            null
        }
        imageView.setImageDrawable(bmp)
        imageView2.visibility = if (image == OverlayIcon.NONE) View.GONE else View.VISIBLE

        imageView6.setImageResource(R.drawable.bg_overlay)
        // mutate gives this view its own drawable state, so the colour filter does not tint other
        // users of bg_overlay. SRC_ATOP paints colorBG over the shape's opaque pixels.
        imageView6.drawable?.let { drawable ->
            val finalDrawable = drawable.mutate().also {
                it.colorFilter =
                    PorterDuffColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            }
            imageView6.setImageDrawable(finalDrawable)
        }
        // The background is drawn at 30% opacity and shown only when showBG is true.
        imageView6.alpha = 0.3f
        imageView6.visibility = if (showBG) View.VISIBLE else View.GONE
    }

    /**
     * The only caller of updateOverlay here. With NONE and showBG set to false, neither colour is
     * seen, because no icon is loaded and the background view is GONE.
     */
    private fun resetOverlay() {
        updateOverlay(
            image = OverlayIcon.NONE,
            imageColor = Color.BLACK,
            showBG = false,
            colorBG = Color.RED
        )
    }

    /**
     * Primary cards pass the model to onIconClick. For other cards the tap is forwarded to
     * relativeLayout.performClick, which runs the listener that bind set there, so it calls
     * onClick or openSwipe depending on isHidden.
     */
    private fun setupClickListener(model: VirtualCardItemAdapterType) = with(binding) {
        if (model.isPrimary) {
            linearLayout3.setOnClickListener { v ->
                onIconClick(model)
            }
        } else {
            linearLayout3.setOnClickListener { view ->
                relativeLayout.performClick()
            }
        }
    }

}
