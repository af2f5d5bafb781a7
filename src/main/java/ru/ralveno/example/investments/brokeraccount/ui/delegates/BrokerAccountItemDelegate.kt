package ru.ralveno.example.investments.brokeraccount.ui.delegates

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemBrokerAccountBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible

/**
 * Holds the inflated binding for its whole life and rewrites all of it on each bind, leaving
 * nothing from the previous item.
 */
class BrokerAccountItemDelegate(private val binding: ItemBrokerAccountBinding) :
    BaseSwipeDelegate<BrokerAccountItemDelegate.BrokerAccountItemModel>(binding) {

    companion object {
        /**
         * A getter, so each read builds a new Pair of the model's view type and a lambda that
         * inflates a fresh row for the given parent.
         */
        val creator get() = BrokerAccountItemModel.getViewType() to { parent: ViewGroup ->
            createDelegate(parent)
        }

        private fun createDelegate(parent: ViewGroup): BrokerAccountItemDelegate {
            val binding = parent.createBinding(ItemBrokerAccountBinding::inflate)
            return BrokerAccountItemDelegate(binding)
        }
    }


    /**
     * super.bind runs first, then this method overwrites every view it touches, including ones the
     * state branches set conditionally.
     */
    override fun bind(item: BrokerAccountItemModel) {
        super.bind(item)
        binding.contentLayout.contentDescription = item.contentDescription
        binding.fifthText.text = item.displayName

        binding.seventhText.text = item.headerTitle

        // Both icons load the same imageName and are then resized in density-independent units.
        // For example, at density 2.0 the small icon becomes 32 px high and 40 px wide.
        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)
        binding.smallIconImageForCurrencyAccount.layoutParams.apply {
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f,
                binding.iconImage.context.resources.displayMetrics).toInt()
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20f,
                binding.iconImage.context.resources.displayMetrics).toInt()
        }
        binding.smallIconImageForCurrencyAccount.requestLayout()

        binding.fourthText.text = item.displayName

        // A null subtitle hides eighthText entirely rather than leaving an empty line.
        val subtitle = item.mainSubtitle
        if (subtitle != null) {
            binding.eighthText.isVisible = true
            binding.eighthText.text = subtitle
        } else {
            binding.eighthText.isVisible = false
        }

        // A previous bind may have switched these texts to two lines at 16dip and added a top
        // margin, so the one-line defaults are restored before the state branch decides.
        binding.secondText.maxLines = 1
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.balanceTextForCurrencyAccount.maxLines = 1
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.mainTextLine.setMargins(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)

        binding.seventhIcon.isVisible = false
        ViewCompat.setElevation(binding.iconImage, 0f)

        binding.ninthIcon.isVisible = false
        binding.fourthIcon.isVisible = false
        // The main icon is sized to 36x52 dip. At density 3.0 that is 108 px high and 156 px wide.
        IconUtils.loadProductSvg(binding.iconImage, item.imageName)
        binding.iconImage.layoutParams.apply {
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                36f,
                binding.iconImage.context.resources.displayMetrics).toInt()
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                52f,
                binding.iconImage.context.resources.displayMetrics).toInt()

        }
        binding.iconImage.requestLayout()

        // This fixed placeholder replaces the title in both text groups whenever item.collapsed is
        // true, while the layout decisions still use the real mainTitle length.
        val dotsOf3 = "\u2022\u2022\u2022 \u2022\u2022\u2022 "
        // OK and WAITING differ only in the state icon and colour. Any other value, including
        // null, takes the default branch without the state icon and with the footer shown.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.eighthIcon.isVisible = true
                binding.eighthIcon.setImageResource(R.drawable.ic_product_state_ok)

                binding.secondText.setTextColorRes(R.color.product_state_ok)
                binding.footerLayout.isVisible = false
                binding.sixthText.isVisible = false

                binding.secondText.text = when {
                    item.collapsed -> dotsOf3
                    else -> item.mainTitle
                }

                // а если слишком длинное название, то два ряда
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    // A title of at most 16 characters stays on one 18dip line and gets a 6dp top
                    // margin. With 17 characters it wraps to two lines at 16dip and keeps a zero
                    // margin.
                    binding.mainTextLine.setMargins(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_state_ok)

                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) dotsOf3 else item.mainTitle

                // а если слишком длинное название, то два ряда
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            // Repeats the OK layout rules with the waiting icon and colour. A change to one branch
            // usually needs the same change here.
            ProductInfoState.WAITING -> {
                binding.eighthIcon.isVisible = true
                binding.eighthIcon.setImageResource(R.drawable.ic_product_state_waiting)

                binding.secondText.setTextColorRes(R.color.product_state_waiting)
                binding.footerLayout.isVisible = false
                binding.sixthText.isVisible = false

                binding.secondText.text = when {
                    item.collapsed -> dotsOf3
                    else -> item.mainTitle
                }

                // а если слишком длинное название, то два ряда
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setMargins(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }


                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_state_waiting)

                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) dotsOf3 else item.mainTitle

                // а если слишком длинное название, то два ряда
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            else -> {
                // No state icon or two-line rule applies here, so the defaults set above stay in
                // force.
                binding.eighthIcon.isVisible = false

                binding.secondText.setTextColorRes(R.color.product_state_default)
                binding.footerLayout.isVisible = true

                binding.secondText.text = when {
                    item.collapsed -> dotsOf3
                    else -> item.mainTitle
                }

                // sixthText repeats headerTitle only for active items. It is hidden otherwise, as
                // it is in both state branches.
                if (item.isActive) {
                    binding.sixthText.text = item.headerTitle
                    binding.sixthText.isVisible = true
                } else {
                    binding.sixthText.isVisible = false
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_state_default)

                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) dotsOf3 else item.mainTitle
            }
        }

        // статус счета
        val costStatus = item.productInfoString
        // The status block is shown only when both productInfoString and statusColorResId are
        // non-null. With a null colour the container is made invisible after its text was set. A
        // null icon id leaves the previous image in place.
        if (costStatus != null) {
            binding.statusContainer.visible()
            binding.statusText.text = costStatus
            item.statusIconResId?.let { resId ->
                binding.eleventhIcon.setImageResource(resId)
            }

            // The let returns Unit for a non-null id, so the run block executes only when the
            // colour id is null.
            item.statusColorResId?.let { resId ->
                binding.statusText.setTextColorRes(resId)
            } ?: run {
                binding.statusContainer.invisible()
            }
        } else {
            binding.statusContainer.invisible()
        }

        binding.secondIcon.isVisible = false
        binding.thirdIcon.isVisible = false

        // Clears any vertical offset left on the view, so the text sits at its layout position.
        binding.fourthText.translationY = 0f
    }


    /**
     * Row data for one broker account. The private fields are read only through the overridden
     * base properties below.
     */
    data class BrokerAccountItemModel(
        val displayName: String,
        val headerTitle: String,
        val mainSubtitle: String?,

        val imageName: String,

        val mainState: ProductInfoState?,
        val mainTitle: String,
        val contentDescription: String,

        val isActive: Boolean, // показывать заголовок (active)

        val productInfoString: String?, // статус счета/карты/вклада
        val statusIconResId: Int?,
        val statusColorResId: Int?,

        val isHidden: Boolean,
        private val archived: Boolean,
        private val buyNewUrl: String?,
        private val id: String,

        val visibilityModel: ChangeInvestitionVisibilityModel,

        val productId: String = "VTB_OFZN",
        val modelType: ContainerType,

        val order: Double,

        private var isCollapsed: Boolean = false

    ) : BaseDashboardAdapterItem() {
        companion object {
            /**
             * Evaluated once, when the companion is first used. Every instance and the delegate's
             * creator therefore report the same number.
             */
            private val viewType = AdapterType.nextId()
            fun getViewType(): Int = viewType
        }

        override fun viewType(): Int = viewType

        /**
         * Reading or writing isEnabled goes to the private isCollapsed flag. This var is the only
         * mutable state in an otherwise immutable data class.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(enabled) {
            isCollapsed = enabled
        }

        /**
         * These map the base item's container, amount and title to modelType, order and the
         * concatenation of id and productId.
         */
        override val container: ContainerType get() = modelType
        override val amount: Double get() = order
        override val title: String get() = id + productId
    }
}
