/*
 * Binds a contract-type product container into a swipeable list card and routes its taps to a
 * ProductsListener. bind() is the entry point: it stores the container and a Product mapped from
 * it, configures the swipe buttons and their listeners, picks a card icon, chooses an icon State
 * through setState(), and then styles the texts from the product's main and info states. Cards are
 * recycled, so bind() first puts back the sizes, margins, overlays and listeners that its later
 * branches change. setState() and setIconImage() read the lateinit model, so they may only run
 * after bind() has assigned it.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.daimajia.swipe.SwipeLayout
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemBaseProductContentBinding
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Every field and view here is rewritten by each bind() call, which lets a recycled holder show a
 * different container.
 */
open class BaseContractViewHolder(private val binding: ItemCardBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemCardBinding>(
        binding
    ) {

    /**
     * Set at the start of bind() and read by setState() and setIconImage(), so those methods throw
     * if they run before the first bind().
     */
    protected lateinit var model: BaseContractContainer<*>
    /**
     * Mapped display data for the current container, built in bind() before any view reads from
     * it.
     */
    protected lateinit var product: Product

    /**
     * Read by bind() when it enables swiping, so a change only takes effect on the next bind().
     * For an archived container bind() still turns swiping off.
     */
    private var swipeable = true

    /**
     * Used only as the row click for primary containers. It ignores the clicked view and passes
     * the whole container to onContractClick.
     */
    private fun onPrimaryContainerClick(listener: ProductsListener, model: BaseContractContainer<*>, view: View) {
        listener.onContractClick(model)
    }

    /**
     * A row click on a non-primary container is forwarded as a click on actionsLayout, which runs
     * the onRootClick listener set in bind().
     */
    private fun clickContentButton(binding: ItemBaseProductContentBinding, view: View) {
        binding.actionsLayout.performClick()
    }

    /**
     * Clears any overlay left by a previous bind. With OverlayIcon.NONE and showBG false, the left
     * icon is emptied and both rowThreeIcon and secondIcon end up GONE, so the black and red
     * arguments never show.
     */
    private fun resetOverlay() {
        applyOverlay(OverlayIcon.NONE, Color.BLACK, false, Color.RED)
    }

    /**
     * Fills the left icon with the tinted overlay drawable and shows rowThreeIcon unless the icon
     * is NONE. It also fills secondIcon with the subclass background image at 30% alpha and shows
     * that view only when showBG is true.
     */
    private fun applyOverlay(image: OverlayIcon, imageColor: Int, showBG: Boolean, colorBG: Int) {
        val binding = this.binding
        // Resource id 0 marks the no-icon case, which is tested just below.
        @DrawableRes val icon: Int = when (image) {
            OverlayIcon.NONE -> 0
            OverlayIcon.BLOCK -> R.drawable.x3
            OverlayIcon.DOWN -> R.drawable.y3
            OverlayIcon.ALERT -> R.drawable.D3
        }
        val drawable = if (icon != 0) {
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(binding.root.context, icon),
                imageColor
            )
        } else {
            null
        }
        binding.baseContent.leftIcon.setImageDrawable(drawable)
        // Visibility follows the icon choice and not showBG.
        binding.baseContent.rowThreeIcon.setVisibility(
            when (image) {
                OverlayIcon.NONE -> View.GONE
                else -> View.VISIBLE
            }
        )
        // The default getOverlayImageRes() returns 0, which leaves secondIcon without a drawable
        // and so skips the tint below.
        binding.baseContent.secondIcon.setImageResource(getOverlayImageRes())
        if (binding.baseContent.secondIcon.drawable != null) {
            // mutate() gives this view its own drawable state, so the colour filter does not carry
            // over to other users of the same resource.
            val wrapDrawable = binding.baseContent.secondIcon.drawable.mutate()
            wrapDrawable.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.baseContent.secondIcon.setImageDrawable(wrapDrawable)
        }
        binding.baseContent.secondIcon.alpha = 0.3f
        binding.baseContent.secondIcon.visibility = when (showBG) {
            false -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Loads the container's image into the main icon and fixes its size at 36x52 dp. The dp values
     * are turned into whole pixels by truncation; at a density of 2.0 that gives 72 by 104 px.
     * Subclasses may override this.
     */
    protected open fun setIconImage() {
        val binding = binding.baseContent
        IconUtils.loadProductSvg(binding.iconImage, model.imageName)
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.height = height
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.width = width
        binding.iconImage.requestLayout()
    }

    /**
     * Hook for subclasses that supplies the overlay background image. The value 0 means no image.
     */
    protected open fun getOverlayImageRes(): Int {
        return 0
    }

    /**
     * Icon choices for applyOverlay(). NONE maps to resource 0, which hides the overlay icon row.
     */
    enum class OverlayIcon {
        NONE,
        BLOCK,
        DOWN,
        ALERT
    }

    /**
     * Icon layouts that setState() can apply. bind() chooses one from the card list, isPrimary and
     * the collapsed flag.
     */
    enum class State {
        NONE,
        HIDDEN,
        SHOWN,
        OPEN,
        COLLAPSED
    }

    private fun onRootClick(
        model: BaseContainer,
        listener: ProductsListener,
        holder: BaseContractViewHolder,
        view: View
    ) {
        // The cast throws ClassCastException for a container that is not a contract, and after it
        // the model is smart-cast for the code below.
        model as BaseContractContainer<*>
        // A visible container only reports onContainerHide. The swipe panel is toggled only for a
        // hidden container, and only while swipeLayout.isSwipeEnabled() holds.
        if (!model.isHidden) {
            listener.onContainerHide(model)
        }
        if (!holder.binding.swipeLayout.isSwipeEnabled() || !model.isHidden) return
        // Close opens the panel. Any other status, open or still moving, closes it.
        if (holder.binding.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            holder.binding.swipeLayout.open()
        } else {
            holder.binding.swipeLayout.close()
        }
    }

    /**
     * Swipe button one reports a refresh and then closes the panel without animation. Button two
     * reports settings and button three reports pay in the same way.
     */
    private fun onFirstSwipeAction(
        listener: ProductsListener,
        model: BaseContainer,
        holder: BaseContractViewHolder,
        view: View
    ) {
        listener.onContainerRefresh(model)
        holder.binding.swipeLayout.close(false)
    }

    private fun onSecondSwipeAction(
        listener: ProductsListener,
        model: BaseContainer,
        holder: BaseContractViewHolder,
        view: View
    ) {
        listener.onContainerSettings(model)
        holder.binding.swipeLayout.close(false)
    }

    private fun onThirdSwipeAction(
        listener: ProductsListener,
        model: BaseContainer,
        holder: BaseContractViewHolder,
        view: View
    ) {
        listener.onContainerPay(model)
        holder.binding.swipeLayout.close(false)
    }

    /**
     * Swipe button four passes only the contract id to the listener, not the container.
     */
    private fun onContractIdSwipeAction(
        listener: ProductsListener,
        model: BaseContainer,
        holder: BaseContractViewHolder,
        view: View
    ) {
        model as BaseContractContainer<*>
        listener.onContractIdClick(model.contractId)
        holder.binding.swipeLayout.close(false)
    }

    /**
     * Puts back the second swipe button's title on every bind. Subclasses may override it to use a
     * different text.
     */
    open fun resetTitle() {
        binding.buttons.titleTwo.setText(R.string.Z5)
    }

    /**
     * Primary containers report onContractClick from the row. Other containers forward the row tap
     * to actionsLayout. bind() clears this listener earlier, so the row stays clickable only when
     * this method runs.
     */
    private fun bindClickListener(model: BaseContractContainer<*>, listener: ProductsListener) {
        val binding = binding.baseContent
        if (model.isPrimary) {
            binding.rowThreeLayout.setOnClickListener { view -> onPrimaryContainerClick(listener, model, view) }
        } else {
            binding.rowThreeLayout.setOnClickListener { view -> clickContentButton(binding, view) }
        }
    }

    /**
     * The first three lines put back the defaults that a previous state may have changed: no
     * elevation on the main icon, bottomLayout shown and the currency block hidden. Every state
     * except HIDDEN swaps bottomLayout for contentForCurrencyAccount when accountType is
     * CURRENCY_ACCOUNT. The defaults give NONE with no account type.
     */
    protected open fun setState(
        state: State = State.NONE,
        accountType: ContainerType? = null
    ) {
        val binding = binding.baseContent
        ViewCompat.setElevation(binding.iconImage, 0f)
        ViewUtil.visible(binding.bottomLayout)
        ViewUtil.gone(binding.contentForCurrencyAccount)
        when (state) {
            State.NONE -> {
                if (accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.gone(binding.bottomLayout)
                    ViewUtil.visible(binding.contentForCurrencyAccount)
                }
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage()
            }

            State.SHOWN -> {
                if (accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.gone(binding.bottomLayout)
                    ViewUtil.visible(binding.contentForCurrencyAccount)
                }
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                setIconImage()
            }

            // What hiding involves is left to setItemVisible(false) in the base holder.
            State.HIDDEN -> setItemVisible(false)
            // Collapsed primary: the child image is drawn at the same 36x52 dp size in
            // iconSecondImage. It sits next to the main icon, which is raised to an elevation of
            // 4.
            State.COLLAPSED -> {
                if (accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.gone(binding.bottomLayout)
                    ViewUtil.visible(binding.contentForCurrencyAccount)
                }
                binding.iconSecondImage.visibility = View.VISIBLE
                binding.smallIconImage.visibility = View.GONE
                ViewCompat.setElevation(binding.iconImage, 4f)
                setIconImage()
                IconUtils.loadProductSvg(binding.iconSecondImage, model.childImageName)
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f,
                    this.binding.baseContent.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.iconSecondImage.layoutParams.height = height
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    52f,
                    this.binding.baseContent.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.iconSecondImage.layoutParams.width = width
                binding.iconSecondImage.requestLayout()
            }

            // Expanded primary: the container image moves to a small 16x20 dp icon, and the main
            // icon shows the fixed Z0 drawable instead.
            State.OPEN -> {
                if (accountType == ContainerType.CURRENCY_ACCOUNT) {
                    ViewUtil.gone(binding.bottomLayout)
                    ViewUtil.visible(binding.contentForCurrencyAccount)
                }
                binding.iconSecondImage.visibility = View.GONE
                binding.smallIconImage.visibility = View.VISIBLE
                IconUtils.loadProductSvg(binding.smallIconImage, model.imageName)
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    this.binding.baseContent.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.layoutParams.height = height
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    this.binding.baseContent.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.layoutParams.width = width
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
     * Takes effect on the next bind() call. It does not change a card that is already bound.
     */
    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
    }

    /**
     * showShadow drives the image view and showDivider drives the divider. The two flags are
     * independent.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        ViewUtil.setVisible(binding.image, showShadow)
        ViewUtil.setVisible(binding.divider, showDivider)
    }

    /**
     * The cast throws for anything that is not a BaseContractContainer. collapsed chooses between
     * the collapsed and expanded icon states. balanceHidden reaches the mapper keyed by this
     * container's uuid.
     */
    open fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean
    ) {
        val containerModel = model as BaseContractContainer<*>
        this.model = containerModel
        // A new mapper is built on each bind, and its hidden-balance map holds only this
        // container's uuid.
        val product = ProductMapper(
            MoneyUtils.MoneyStringBuilder(),
            hashMapOf(containerModel.uuid to balanceHidden)
        ).map(model)
        this.product = product
        // The accessibility label is the plain text join of contractId and cardId.
        binding.baseContent.actionsLayout.contentDescription = containerModel.contractId + containerModel.cardId
        binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        binding.swipeLayout.setSwipeEnabled(swipeable)
        val hidden = containerModel.isHidden
        val archived = containerModel.isArchived
        // Button one's title and icon switch on whether the container is hidden.
        binding.buttons.titleOne.setText(
            when (hidden) {
                true -> R.string.P6
                else -> R.string.C3
            }
        )
        binding.buttons.iconOne.setImageResource(
            when (hidden) {
                true -> R.drawable.z2
                else -> R.drawable.o2
            }
        )
        // Button two is hidden for hidden or archived containers.
        binding.buttons.frameTwo.setVisibility(
            when (hidden || archived) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        )
        binding.buttons.frameThree.setVisibility(
            when (hidden && archived) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        )
        binding.buttons.frameThree.setVisibility(
            when (hidden || archived) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        )

        // A third-party card keeps only button one. These overrides run after the flag rules
        // above.
        if (model.modelType == ContainerType.THIRD_PARTY_CARD) {
            binding.buttons.frameOne.visibility = View.VISIBLE
            binding.buttons.frameTwo.visibility = View.GONE
            binding.buttons.frameThree.visibility = View.GONE
        }

        // The card property check runs last, so for a card with this property its button set wins
        // over the third-party rule. Buttons one, two and four are shown and button three is
        // hidden.
        if (containerModel.hasCardProperty("cultureCard")) {
            binding.buttons.frameOne.visibility = View.VISIBLE
            binding.buttons.frameFour.visibility = View.VISIBLE
            binding.buttons.frameTwo.visibility = View.VISIBLE
            binding.buttons.frameThree.visibility = View.GONE
        }

        // Clears titles and overlays from a previous bind before new content is written.
        resetTitle()
        resetOverlay()
        // From here on, binding means the inner content binding. The outer card is reached through
        // this@BaseContractViewHolder.
        val binding = binding.baseContent

        binding.fourthText.text = containerModel.displayName
        binding.sixthText.text = product.headerTitle
        IconUtils.loadProductSvg(
            binding.headerIcon,
            containerModel.imageName
        )
        // The header icon is fixed at 16x20 dp.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.headerIcon.layoutParams.height = height
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.headerIcon.layoutParams.width = width
        binding.headerIcon.requestLayout()

        binding.thirdText.text = containerModel.displayName
        val mainSubtitle = product.mainSubtitle
        if (mainSubtitle != null) {
            binding.seventhText.visibility = View.VISIBLE
            binding.seventhText.text = mainSubtitle
        } else {
            binding.seventhText.visibility = View.GONE
        }
        // The main-state branches below may switch these texts to two lines at 16 dp and add a 6
        // dp top margin. Resetting to one line, 18 dp and zero margins keeps those changes from
        // carrying over on a recycled card.
        binding.secondText.maxLines = 1
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)

        binding.titleText.maxLines = 1
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)

        ViewUtil.setMargins(
            binding.mainTextLine,
            0,
            0,
            0,
            0
        )

        // The model passed in is the same object that was cast above, so onRootClick's own cast
        // succeeds.
        binding.actionsLayout.setOnClickListener { view ->
            onRootClick(model, listener, this@BaseContractViewHolder, view)
        }
        // The row listener is cleared here and set again only by bindClickListener() in the
        // expandable branch below.
        binding.rowThreeLayout.setOnClickListener(null)
        binding.rowThreeLayout.isClickable = false

        this@BaseContractViewHolder.binding.buttons.frameOne.setOnClickListener { view ->
            onFirstSwipeAction(listener, model, this@BaseContractViewHolder, view)
        }
        this@BaseContractViewHolder.binding.buttons.frameTwo.setOnClickListener { view ->
            onSecondSwipeAction(listener, model, this@BaseContractViewHolder, view)
        }
        this@BaseContractViewHolder.binding.buttons.frameThree.setOnClickListener { view ->
            onThirdSwipeAction(listener, model, this@BaseContractViewHolder, view)
        }
        this@BaseContractViewHolder.binding.buttons.frameFour.setOnClickListener { view ->
            onContractIdSwipeAction(listener, model, this@BaseContractViewHolder, view)
        }

        when {
            // For a card, the payment-system icon is shown and at most one mobile-pay icon. The
            // checks run in the order G, S, M, so a card with both G and S enabled shows only the
            // G icon. The mobile-pay icon is hidden first so that a card with none enabled keeps
            // it hidden.
            containerModel.hasCard() -> {
                binding.thirdIcon.visibility = View.VISIBLE
                binding.thirdIcon.setImageDrawable(
                    IconResourcesUtils.getCardIcon(
                        binding.root.context,
                        containerModel.cardPaymentSystem
                    )
                )

                val mobilePayIcon = binding.mobilePayIcon
                ViewUtil.gone(mobilePayIcon)
                when {
                    containerModel.isGpayEnabled -> {
                        ViewUtil.visible(mobilePayIcon)
                        mobilePayIcon.setImageResource(R.drawable.s1)
                    }

                    containerModel.isSpayEnabled -> {
                        ViewUtil.visible(mobilePayIcon)
                        mobilePayIcon.setImageResource(R.drawable.u1)
                    }

                    containerModel.isMpayEnabled -> {
                        ViewUtil.visible(mobilePayIcon)
                        mobilePayIcon.setImageResource(R.drawable.t1)
                    }
                }
            }
            else -> binding.thirdIcon.visibility = View.GONE
        }
        // A visible non-primary card, a visible card of an account or an investment switches to the expandable states
        if ((containerModel.cards.size > 1 && containerModel.cards.firstOrNull {
                !it.isHidden && !it.isPrimary
            } != null)
            || ((model.modelType == ContainerType.MASTER_ACCOUNT || model.modelType == ContainerType.MASTER_ACCOUNT_CARD
                    || model.modelType == ContainerType.CURRENCY_ACCOUNT || model.modelType == ContainerType.CURRENCY_ACCOUNT_CARD)
                    && containerModel.cards.firstOrNull {
                !it.isHidden
            } != null)
            || model is BaseInvestmentContainer<*>
        ) {
            // This container type takes the plain NONE layout and gets no row click listener,
            // though it meets the expandable condition.
            if (model is AlfaCapitalInvestContainer) {
                setState()
            } else {
                bindClickListener(containerModel, listener)
                // The state follows from isPrimary and collapsed. A primary container is COLLAPSED
                // when collapsed and OPEN otherwise, and a non-primary container is HIDDEN when
                // collapsed and SHOWN otherwise.
                when (containerModel.isPrimary) {
                    true -> when (collapsed) {
                        true -> setState(State.COLLAPSED)
                        false -> when (containerModel.modelType) {
                            ContainerType.CURRENCY_ACCOUNT -> setState(State.OPEN, ContainerType.CURRENCY_ACCOUNT)
                            else -> setState(State.OPEN)
                        }
                    }
                    false -> when (collapsed) {
                        true -> setState(State.HIDDEN)
                        false -> setState(State.SHOWN)
                    }
                }
            }
        } else {
            // Containers that cannot expand always use NONE. Only a currency account passes its
            // type so that its currency block is shown.
            when (containerModel.modelType) {
                ContainerType.CURRENCY_ACCOUNT -> setState(State.NONE, ContainerType.CURRENCY_ACCOUNT)
                else -> setState()
            }
        }

        val baseContent = this@BaseContractViewHolder.binding.baseContent
        // Reset on each bind because only the archived deposit case below moves this text.
        baseContent.thirdText.translationY = 0f
        // An archived container hides both amount texts and turns swiping off whatever
        // setSwipeable() chose. An archived deposit with no main state also shifts thirdText up by
        // 11 dp. The main-state and info-state styling below is skipped for archived containers.
        if (containerModel.isArchived) {
            baseContent.secondText.visibility = View.GONE
            baseContent.titleText.visibility = View.GONE
            this@BaseContractViewHolder.binding.swipeLayout.setSwipeEnabled(false)
            if (model.modelType == ContainerType.DEPOSIT && product.mainState == null) {
                val translationY = ViewUtil.dpToPx(-11, baseContent.root.context)
                baseContent.thirdText.translationY = translationY
            }
        } else {
            baseContent.secondText.visibility = View.VISIBLE
            baseContent.titleText.visibility = View.VISIBLE
            // The OK and WAITING branches share their layout. A title longer than 16 characters
            // wraps to two lines at 16 dp, and a shorter one gets a 6 dp top margin instead. For
            // example, a 14-character amount keeps one line and gains the margin, while a
            // 17-character one wraps.
            when (product.mainState) {
                ProductInfoState.OK -> {
                    baseContent.fourthIcon.visibility = View.VISIBLE
                    baseContent.fourthIcon.setImageResource(R.drawable.Q2)
                    ViewUtil.setTextColorRes(
                        baseContent.secondText,
                        R.color.N
                    )
                    baseContent.footerLayout.visibility = View.GONE
                    baseContent.fifthText.visibility = View.GONE
                    baseContent.secondText.text = product.mainTitle
                    if (product.mainTitle.length > 16) {
                        baseContent.secondText.maxLines = 2
                        baseContent.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    } else {
                        ViewUtil.setMargins(
                            baseContent.mainTextLine,
                            0,
                            ViewUtil.intDpToPx(6, baseContent.root.context).toInt(),
                            0,
                            0
                        )
                    }
                    ViewUtil.setTextColorRes(
                        baseContent.titleText,
                        R.color.N
                    )
                    baseContent.titleText.text = product.mainTitle
                    if (product.mainTitle.length > 16) {
                        baseContent.titleText.maxLines = 2
                        baseContent.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    } else {
                        // For titleText the margin goes on the currency-account block, not on
                        // mainTextLine.
                        ViewUtil.setMargins(
                            baseContent.contentForCurrencyAccount,
                            0,
                            ViewUtil.intDpToPx(6, baseContent.root.context).toInt(),
                            0,
                            0
                        )
                    }
                }
                ProductInfoState.WAITING -> {
                    baseContent.fourthIcon.visibility = View.VISIBLE
                    baseContent.fourthIcon.setImageResource(R.drawable.V2)
                    ViewUtil.setTextColorRes(
                        baseContent.secondText,
                        R.color.v
                    )
                    baseContent.footerLayout.visibility = View.GONE
                    baseContent.fifthText.visibility = View.GONE
                    baseContent.secondText.text = product.mainTitle
                    if (product.mainTitle.length > 16) {
                        baseContent.secondText.maxLines = 2
                        baseContent.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    } else {
                        ViewUtil.setMargins(
                            baseContent.mainTextLine,
                            0,
                            ViewUtil.intDpToPx(6, baseContent.root.context).toInt(),
                            0,
                            0
                        )
                    }
                    // A waiting deposit shows its colour but no state icon.
                    if (model.modelType == ContainerType.DEPOSIT) {
                        baseContent.fourthIcon.visibility = View.GONE
                    }
                    ViewUtil.setTextColorRes(
                        baseContent.titleText,
                        R.color.v
                    )
                    baseContent.titleText.text = product.mainTitle
                    if (product.mainTitle.length > 16) {
                        baseContent.titleText.maxLines = 2
                        baseContent.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    } else {
                        ViewUtil.setMargins(
                            baseContent.contentForCurrencyAccount,
                            0,
                            ViewUtil.intDpToPx(6, baseContent.root.context).toInt(),
                            0,
                            0
                        )
                    }
                }
                else -> {
                    baseContent.fourthIcon.visibility = View.GONE
                    ViewUtil.setTextColorRes(
                        baseContent.secondText,
                        R.color.s
                    )
                    baseContent.footerLayout.visibility = View.VISIBLE
                    baseContent.secondText.text = product.mainTitle
                    when (containerModel.isActive) {
                        true -> {
                            baseContent.fifthText.text = product.headerTitle
                            baseContent.fifthText.visibility = View.VISIBLE
                        }
                        false -> baseContent.fifthText.visibility = View.GONE
                    }
                    ViewUtil.setTextColorRes(
                        baseContent.titleText,
                        R.color.s
                    )
                    baseContent.titleText.text = product.mainTitle
                }
            }

            // For this container type fifthText always shows the header title, whatever the main
            // state did above.
            if (model is AlfaCapitalInvestContainer) {
                baseContent.fifthText.text = product.headerTitle
                baseContent.fifthText.visibility = View.VISIBLE
            }

            // For master and plain accounts the status row depends on having non-blank info text.
            // Other types need only a non-null info state. For example, an ACCOUNT with state OK
            // but blank text hides the row.
            when (model.modelType == ContainerType.MASTER_ACCOUNT || model.modelType == ContainerType.ACCOUNT) {
                true -> ViewUtil.setVisible(baseContent.statusContainer, product.productInfoString.isNullOrBlank().not())
                false -> ViewUtil.setVisible(baseContent.statusContainer, product.productInfoState != null)
            }
            baseContent.subtitleText.text = product.productInfoString
            // Each info state sets its own icon and text colour. EXPIRED and WARNING share both,
            // and ALERT and BLOCKED share a colour but use different icons.
            when (product.productInfoState) {
                ProductInfoState.OK -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.Q2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.N
                    )
                }
                ProductInfoState.WAITING -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.V2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.v
                    )
                }
                ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.Y2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.L
                    )
                }
                ProductInfoState.ALERT -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.L2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.j
                    )
                }
                ProductInfoState.BLOCKED -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.G2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.j
                    )
                }
                ProductInfoState.TEMPORARILY_BLOCKED -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.U2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.K
                    )
                }
                ProductInfoState.INFO -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.O2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.s
                    )
                    // A deposit that is not OPENED swaps the info icon for W2 and keeps the same
                    // colour.
                    if (model.modelType == ContainerType.DEPOSIT && containerModel.state != ContractState.OPENED) {
                        baseContent.seventhIcon.setImageResource(R.drawable.W2)
                        ViewUtil.setTextColorRes(
                            baseContent.subtitleText,
                            R.color.s
                        )
                    }
                }
                ProductInfoState.NOTIFICATION -> {
                    baseContent.seventhIcon.setImageResource(R.drawable.P2)
                    ViewUtil.setTextColorRes(
                        baseContent.subtitleText,
                        R.color.E
                    )
                }
                // With no info state, the icon and subtitle colour are left as they were.
                null -> {
                }
            }
        }
    }

    /**
     * Returns the stored flag. It does not report the swipe being turned off for an archived
     * container.
     */
    fun isSwipeable(): Boolean {
        return swipeable
    }
}
