/*
 * Binds one portfolio row of a swipeable dashboard list: the companion pairs a shared view-type id
 * with a factory, and bind fills text, icons, colours and the click listener from an
 * OfznPortfolioItemModel. bind first resets sizes, margins and dot visibility, then calls
 * applyState with a state chosen from hasFunds and fundsCollapsed, then styles the main text by
 * mainState and shows or hides the status row. Rows are recycled, so every view that one branch
 * changes is set again on each bind. The model's fundsCollapsed and isCollapsed are mutable and
 * are read on the next bind.
 */
package ru.ralveno.example.investments.ofznportfolio.ui.delegates

import ru.ralveno.example.investments.ofznportfolio.ui.delegates.OfznPortfolioItemDelegate.OfznPortfolioItemModel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemOfznPortfolioBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

/**
 * Row delegate for one OFZN portfolio item. onIconClick is attached to portfolioLayout only when the
 * item has funds.
 */
class OfznPortfolioItemDelegate(
    private val binding: ItemOfznPortfolioBinding,
    private val onIconClick: (OfznPortfolioItemModel) -> Unit
): BaseSwipeDelegate<OfznPortfolioItemModel>(binding) {

    /**
     * Creates delegates for the adapter; the view type and the factory must stay paired so the
     * adapter inflates this layout only for this model.
     */
    companion object {
        /**
         * Returns the model's view-type id paired with a lambda; each call of the lambda inflates
         * a new binding under the given parent.
         */
        fun creator(
            onIconClick: (OfznPortfolioItemModel) -> Unit
        ): Pair<Int, (ViewGroup) -> OfznPortfolioItemDelegate> =
            OfznPortfolioItemModel.getViewType() to { parent ->
                create(onIconClick, parent)
            }

        /**
         * Inflates ItemOfznPortfolioBinding through createBinding and passes the callback on
         * unchanged.
         */
        private fun create(
            onIconClick: (OfznPortfolioItemModel) -> Unit,
            parent: ViewGroup
        ): OfznPortfolioItemDelegate {
            return OfznPortfolioItemDelegate(
                parent.createBinding(ItemOfznPortfolioBinding::inflate),
                onIconClick
            )
        }
    }

    /**
     * The lambda captures this item, so it must be set again on every bind or a recycled row would
     * report the previous item.
     */
    private fun setClickListener(item: OfznPortfolioItemModel) {
        binding.portfolioLayout.setOnClickListener { onIconClick(item) }
    }

    /**
     * Loads the SVG named imageName into iconImage and sizes it to 52 by 36 dp.
     */
    private fun loadIcon(imageName: String) {

        IconUtils.loadProductSvg(
            binding.iconImage,
            imageName
        )

        // applyDimension with COMPLEX_UNIT_DIP multiplies by display density and toInt truncates,
        // so at density 2.0 the height is 72 px and at 2.625 it is 94 px.
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()

        binding.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()

        // Editing layoutParams in place does not trigger a new layout, so requestLayout is needed
        // for the new size to apply.
        binding.iconImage.requestLayout()
    }

    /**
     * Sets which icon views are visible and what they show; the caller decides the state.
     */
    private fun applyState(state: State, item: OfznPortfolioItemModel) {
        // Elevation is reset first because COLLAPSED raises it to 4 and a recycled row would
        // otherwise keep it.
        ViewCompat.setElevation(binding.iconImage, 0F)
        when (state) {
            State.SHOWN -> {
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                loadIcon(item.imageName)
            }
            // Only the elevation reset applies; visibility and images stay as the previous bind
            // left them.
            State.HIDDEN -> {}
            State.COLLAPSED -> {
                binding.iconSecondImage.visibility = View.VISIBLE
                binding.smallIconImage.visibility = View.GONE

                // Raising iconImage above iconSecondImage draws the main icon on top of the child
                // icon.
                ViewCompat.setElevation(binding.iconImage, 4F)
                loadIcon(item.imageName)

                // The second icon shows childImageName at the same 52 by 36 dp as the main icon.
                IconUtils.loadProductSvg(
                binding.iconSecondImage,
                item.childImageName
                )

                binding.iconSecondImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f,
                    binding.iconImage.context.resources.displayMetrics
                ).toInt()

                binding.iconSecondImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    52f,
                    binding.iconImage.context.resources.displayMetrics
                ).toInt()

                binding.iconSecondImage.requestLayout()
            }
            // The item's own icon moves into smallIconImage at 20 by 16 dp, and iconImage gets the
            // fixed open-portfolio drawable instead.
            State.OPEN -> {

                binding.iconSecondImage.visibility = View.GONE
                binding.smallIconImage.visibility = View.VISIBLE

                IconUtils.loadProductSvg(
                    binding.smallIconImage,
                    item.imageName
                )

                binding.smallIconImage.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20F,
                    binding.iconImage.context.resources.displayMetrics
                ).toInt()
                binding.smallIconImage.requestLayout()

                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_portfolio_open
                    )
                )
            }
            // Does the same as SHOWN.
            State.NONE -> {
                binding.smallIconImage.visibility = View.GONE
                binding.iconSecondImage.visibility = View.GONE
                loadIcon(item.imageName)
            }
        }
    }

    /**
     * Fills the row from item; steps run in a fixed order so later branches can override the
     * defaults set near the top.
     */
    override fun bind(item: OfznPortfolioItemModel) {
        super.bind(item)
        binding.bgFifth.contentDescription = item.contentDescription

        binding.tvLabelSecond.run {
            text = item.displayName
        }

        binding.tvLabelSeventh.run {
            text = item.headerTitle
        }

        // The currency-account icon always shows imageName at 20 by 16 dp, whatever state
        // applyState uses.
        IconUtils.loadProductSvg(
            binding.smallIconImageForCurrencyAccount,
            item.imageName
        )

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

        binding.smallIconImageForCurrencyAccount.requestLayout()

        binding.tvLabelFourth.run {
            text = item.displayName
        }

        // A null subtitle hides tvLabelSeventh2; a non-null one makes it visible again, which a
        // recycled row needs.
        item.mainSubtitle?.let {
            binding.tvLabelSeventh2.run {
                visibility = View.VISIBLE
                text = it
            }
        } ?: binding.tvLabelSeventh2.hide()

        // One line at 18 dp is the default; only the OK and WAITING branches switch long titles to
        // two lines at 16 dp.
        binding.secondText.run {
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        }

        binding.balanceTextForCurrencyAccount.run {
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        }

        // Margins go back to zero so a 6 dp offset from an earlier bind does not add up or linger.
        binding.mainTextLine.setMargins(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)

        binding.ivDotFirst.visibility = View.GONE

        // Items with funds get a click listener and the OPEN or COLLAPSED icon; fundsCollapsed
        // picks between them.
        if (item.hasFunds) {
            setClickListener(item)
            if (item.fundsCollapsed) {
                this.applyState(State.COLLAPSED, item)
            } else {
                this.applyState(State.OPEN, item)
            }
        } else {
            // Clearing the listener stops a recycled row from firing onIconClick for an item
            // without funds.
            binding.portfolioLayout.setOnClickListener(null)
            this.applyState(State.SHOWN, item)
        }

        // mainState is nullable. Null and every state other than OK or WAITING take the else
        // branch: default colour, no status image, bgFourth shown.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.ivDotNinth.visibility = View.VISIBLE
                binding.ivDotNinth.setImageResource(R.drawable.ic_status_ok)
                val textColor = R.color.product_text_ok

                binding.secondText.setTextColorRes(textColor)
                binding.bgFourth.visibility = View.GONE
                binding.tvLabelThird.visibility = View.GONE
                // When collapsed is true the title is replaced by a fixed masked string.
                binding.secondText.setText(if (item.collapsed) "••• ••• " else item.mainTitle)

                // The length test uses mainTitle even when the masked text is shown: a
                // 17-character title gives two lines at 16 dp, a 16-character one stays on one
                // line at 18 dp and is moved down 6 dp.
                if (item.mainTitle.count() > 16) {
                    binding.secondText.run {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    }
                } else {
                    // dpToPx turns 6 dp into pixels for the current context, truncated by toInt.
                    val pixelsDown = dpToPx(6, binding.root.context).toInt()
                    binding.mainTextLine.setMargins(0, pixelsDown, 0, 0)
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(textColor)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
                if (item.mainTitle.count() > 16) {
                    binding.balanceTextForCurrencyAccount.run {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    }
                } else {
                    val pixelsDown = dpToPx(6, binding.root.context).toInt()
                    binding.contentForCurrencyAccount.setMargins(0,  pixelsDown, 0, 0)
                }
            }
            ProductInfoState.WAITING -> {
                binding.ivDotNinth.visibility = View.VISIBLE
                binding.ivDotNinth.setImageResource(R.drawable.ic_status_waiting)
                val textColor = R.color.product_text_waiting

                binding.secondText.setTextColorRes(textColor)
                binding.bgFourth.visibility = View.GONE
                binding.tvLabelThird.visibility = View.GONE
                binding.secondText.text = if (item.collapsed) "••• ••• " else item.mainTitle

                if (item.mainTitle.count() > 16) {
                    binding.secondText.run {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    }
                } else {
                    val pixelsDown = dpToPx(6, binding.root.context).toInt()
                    binding.mainTextLine.setMargins(0, pixelsDown, 0, 0)
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(textColor)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
                if (item.mainTitle.count() > 16) {
                    binding.balanceTextForCurrencyAccount.run {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    }
                } else {
                    val pixelsDown = dpToPx(6, binding.root.context).toInt()
                    binding.contentForCurrencyAccount.setMargins(0, pixelsDown, 0, 0)
                }
            }
            else -> {
                // The status dot is hidden and bgFourth shown, the reverse of the OK and WAITING
                // branches.
                binding.ivDotNinth.visibility = View.GONE
                val textColor = R.color.product_text_default

                binding.secondText.setTextColorRes(textColor)
                binding.bgFourth.visibility = View.VISIBLE
                binding.secondText.text = if (item.collapsed) "••• ••• " else item.mainTitle

                // tvLabelThird repeats headerTitle only for active items; in the OK and WAITING
                // branches it is always hidden.
                if (item.isActive) {
                    binding.tvLabelThird.run {
                        text = item.headerTitle
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.tvLabelThird.visibility = View.GONE
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(textColor)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
            }
        }

        // The status container stays visible only when both productInfoString and statusColorResId
        // are non-null. A null statusIconResId leaves ivDotEleventh as it was.
        item.productInfoString?.let {

            binding.statusContainer.show()
            binding.statusText.text = it

            item.statusIconResId?.let { iconResId ->
                binding.ivDotEleventh.setImageResource(iconResId)
            }

            item.statusColorResId?.let { colorResId ->
                binding.statusText.setTextColorRes(colorResId)
            } ?: binding.statusContainer.hide()
        } ?: binding.statusContainer.hide()

        // These dots and the label offset are forced to fixed values on every bind, whatever the
        // state.
        binding.ivDotSecond.visibility = View.GONE
        binding.ivDotThird.visibility = View.GONE
        binding.tvLabelFourth.translationY = 0f
    }

    /**
     * Класс состояния иконки
     */
    enum class State {
        /**
         * bind only passes SHOWN, OPEN and COLLAPSED; NONE and HIDDEN are handled in applyState
         * but not chosen here.
         */
        NONE, HIDDEN, SHOWN, OPEN, COLLAPSED
    }

    /**
     * Row data for one item; fundsCollapsed and isCollapsed are var so they can change between
     * binds.
     */
    data class OfznPortfolioItemModel(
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
        val isHidden: Boolean,
        val archived: Boolean,
        val buyNewUrl: String?,
        val id: String,
        val childImageName: String,
        val hasFunds: Boolean,
        var fundsCollapsed: Boolean = false,
        val fundsId: List<*>,
        val visibilityModel: ChangeInvestitionVisibilityModel,
        val productId: String = "VTB_OFZN",
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ): BaseDashboardAdapterItem() {
        /**
         * isEnabled is delegated to the isCollapsed property, so reading or setting either one
         * reads or writes the same value.
         */
        override var isEnabled by ::isCollapsed

        companion object {
            /**
             * nextId runs once when the companion is first initialised, so every instance shares
             * one view type.
             */
            private val viewTypeId = AdapterType.nextId()
            fun getViewType() = viewTypeId
        }

        override fun viewType() = getViewType()

        /**
         * The base class's amount returns order, not a money value.
         */
        override val amount get() = order

        /**
         * Concatenates without a separator, so id "7" with productId "P" gives "7P".
         */
        override val title get() = id + productId

        /**
         * The container type is modelType exactly as given to the constructor.
         */
        override val container get() = modelType
    }
}
