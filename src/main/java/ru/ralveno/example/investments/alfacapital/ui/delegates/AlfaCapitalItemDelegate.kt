/*
 * Binds one investment product row to an AlfaCapitalItemModel and supplies the factory that
 * creates these rows. creator pairs the model's view type with a lambda that inflates the binding
 * inside a parent and builds the delegate, and bind then fills that binding from a model each time
 * it is called. bind first resets sizes, margins, text sizes and visibilities to defaults, then
 * styles the row by mainState, then applies the status and alfaCapitalInvestState overrides, so
 * the order of these blocks decides which values win. A click passes the item's account key to
 * onClick, or opens the swipe panel when the item is hidden.
 */
package ru.ralveno.example.investments.alfacapital.ui.delegates

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemAlfaCapitalInvestBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.toDp
import ru.ralveno.utils.extensions.visible

/**
 * The binding is also passed to BaseSwipeDelegate as its content, so the base class and this
 * delegate work on the same views.
 */
class AlfaCapitalItemDelegate(
    private val binding: ItemAlfaCapitalInvestBinding,
    private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<AlfaCapitalItemDelegate.AlfaCapitalItemModel>(contentBinding = binding) {

    /**
     * Calls super.bind first so the swipe base is bound before the content views are filled.
     */
    override fun bind(item: AlfaCapitalItemModel) {
        super.bind(item)

        // A hidden item does not report a click; it opens the swipe instead.
        binding.root.setDebouncedClickListener {
            if (!item.hidden) onClick.invoke(item.accountKey) else openSwipe()
        }

        // Доступность
        binding.container.contentDescription = item.contentDescription

        binding.textThird.text = item.displayName

        binding.textFifth.text = item.headerTitle

        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)
        // applyDimension converts dp to pixels using the screen density, so at density 2.0 the
        // 16dp height becomes 32px and the 20dp width 40px; toInt drops any fraction.
        // requestLayout is needed because changing layoutParams fields in place does not start a
        // new layout by itself.
        binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.requestLayout()

        binding.textSecond.text = item.displayName

        // textSixth starts hidden and is shown only when mainSubtitle is non-null; the state
        // checks near the end of bind can hide it again.
        binding.textSixth.visibility = View.GONE
        item.mainSubtitle?.let {
            binding.textSixth.visibility = View.VISIBLE
            binding.textSixth.text = it
        }

        // Значения по умолчанию: одна строка, 18dp
        binding.secondText.maxLines = 1
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.balanceTextForCurrencyAccount.maxLines = 1
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.mainTextLine.setMargins(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)

        // Icons and elevation are reset for the same reason before the main icon is loaded and
        // sized to 36dp by 52dp.
        binding.iconSeventh.visibility = View.GONE
        ViewCompat.setElevation(binding.iconImage, 0f)
        binding.iconNinth.visibility = View.GONE
        binding.iconFourth.visibility = View.GONE
        IconUtils.loadProductSvg(binding.iconImage, item.imageName)
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.requestLayout()
        // A null mainState falls into the else branch, like every state other than OK and WAITING.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.iconEighth.visibility = View.VISIBLE
                binding.iconEighth.setImageResource(R.drawable.ic_product_state_ok)
                binding.secondText.setTextColorRes(R.color.product_state_ok)

                binding.footer.visibility = View.GONE
                binding.textFourth.visibility = View.GONE

                // Заголовок скрывается маской, если она включена
                val isMainMasked = item.collapsed
                // When collapsed is true, the title shows the mask followed by a space instead of
                // mainTitle.
                binding.secondText.text = if (!isMainMasked) item.mainTitle else "${MASK_CARD_NAVV} "

                // Если заголовок длинноватый — перенос
                if (item.mainTitle.length > 16) {
                    // The length test reads mainTitle even when the mask is shown. A 17-character
                    // title switches to two lines at 16dp, while a title of 16 characters or fewer
                    // keeps one line at 18dp and gets a 6dp top margin instead.
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setMargins(
                        0, 6.toDp(binding.root.context).toInt(), 0, 0
                    )
                }

                // The balance text repeats the same colour and length rule for the currency
                // account layout, putting its margin on contentForCurrencyAccount.
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_state_ok)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle

                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(
                        0, 6.toDp(binding.root.context).toInt(), 0, 0
                    )
                }
            }

            // Same layout as OK; only the icon and the colour resources differ.
            ProductInfoState.WAITING -> {
                binding.iconEighth.visibility = View.VISIBLE
                binding.iconEighth.setImageResource(R.drawable.ic_product_state_waiting)
                binding.secondText.setTextColorRes(R.color.product_state_waiting)

                binding.footer.visibility = View.GONE
                binding.textFourth.visibility = View.GONE

                val isMainMasked = item.collapsed
                binding.secondText.text = if (!isMainMasked) item.mainTitle else "${MASK_CARD_NAVV} "

                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setMargins(
                        0, 6.toDp(binding.root.context).toInt(), 0, 0
                    )
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_state_waiting)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle

                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setMargins(
                        0, 6.toDp(binding.root.context).toInt(), 0, 0
                    )
                }
            }

            else -> {
                // Other states drop the state icon, show the footer and keep the default colour
                // and single-line text; here textFourth shows headerTitle only for active items.
                binding.iconEighth.visibility = View.GONE
                binding.secondText.setTextColorRes(R.color.product_text_default)

                binding.footer.visibility = View.VISIBLE

                val isMainMasked = item.collapsed
                binding.secondText.text = if (!isMainMasked) item.mainTitle else "${MASK_CARD_NAVV} "

                if (item.isActive) {
                    binding.textFourth.text = item.headerTitle
                    binding.textFourth.visibility = View.VISIBLE
                } else {
                    binding.textFourth.visibility = View.GONE
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.product_text_default)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
            }
        }
        // These lines, and the hide at the end of bind, run after every branch and so override the
        // textFourth visibility set above.
        binding.textFourth.text = item.headerTitle
        binding.textFourth.visibility = View.VISIBLE


        // Статус продукта, если есть
        val productInfo = item.productInfoString
        // The status row needs non-null text; its icon is set only when statusIconResId is
        // non-null.
        if (productInfo != null) {
            binding.statusContainer.visible()
            binding.title.text = productInfo

            item.statusIconResId?.let { binding.iconEleventh.setImageResource(it) }
            // The run block executes when the let chain yields null, which includes a null
            // statusColorResId, so status text without a colour hides the whole container.
            item.statusColorResId?.let { binding.title.setTextColorRes(it) } ?: run {
                binding.statusContainer.gone()
            }

        } else {
            binding.statusContainer.gone()
        }

        // Resets views that other binds may change: the secondary icons are hidden and any
        // translation of textSecond is cleared.
        binding.iconSecond.visibility = View.GONE
        binding.iconThird.visibility = View.GONE
        binding.textSecond.translationY = 0f

        // Each of these three states hides the subtitle and sets an 8dp top margin on
        // mainTextLine, replacing the 0dp or 6dp margin chosen by the state branch above; any
        // other value leaves both as they were.
        if (item.alfaCapitalInvestState == "OPENED") {
            binding.textSixth.visibility = View.GONE
            binding.mainTextLine.setMargins(0, 8.dp, 0, 0)
        }
        if (item.alfaCapitalInvestState == "CREATED") {
            binding.textSixth.visibility = View.GONE
            binding.mainTextLine.setMargins(0, 8.dp, 0, 0)
        }
        if (item.alfaCapitalInvestState == "PENDING") {
            binding.textSixth.visibility = View.GONE
            binding.mainTextLine.setMargins(0, 8.dp, 0, 0)
        }

        // As the last step, this leaves textFourth hidden after every bind.
        binding.textFourth.visibility = View.GONE
    }

    /**
     * Row data for the delegate. The overrides map it onto BaseDashboardAdapterItem: amount reads
     * order, container reads modelType, and title joins id and productId, so id "a1" with
     * productId "p2" gives "a1p2".
     */
    data class AlfaCapitalItemModel(
        val id: String,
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
        val alfaCapitalInvestState: String,
        val accountKey: AccountKey,
        val hidden: Boolean,
        val archived: Boolean,
        val visibilityModel: ChangeInvestitionVisibilityModel,
        val productId: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem(){
        /**
         * Delegating to the property reference makes isEnabled read and write isCollapsed, so the
         * two always hold the same value.
         */
        override var isEnabled by ::isCollapsed

        override fun viewType(): Int {
            return Companion.viewType
        }

        override val amount: Double get() {
            return order
        }

        override val container: ContainerType get() {
            return modelType
        }

        override val title: String get() {
            return id + productId
        }

        companion object{
            /**
             * nextId runs once, when this companion is initialised, so every model instance and
             * the creator share one view type.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {
        /**
         * Two groups of three bullet characters, shown in place of the title when the item is
         * collapsed.
         */
        private const val MASK_CARD_NAVV =
            "\u2022\u2022\u2022 \u2022\u2022\u2022"

        /**
         * Inflates the row binding through the parent's createBinding extension and wraps it
         * together with the click callback.
         */
        private fun createDelegate(
            onClick: (AccountKey) -> Unit,
            parent: ViewGroup
        ): AlfaCapitalItemDelegate {
            return AlfaCapitalItemDelegate(
                binding = parent.createBinding(ItemAlfaCapitalInvestBinding::inflate),
                onClick = onClick
            )
        }

        /**
         * The Int is the same value viewType() returns, so the pair links this model's rows to a
         * factory that builds the delegate for a given parent.
         */
        fun creator(onClick: (AccountKey) -> Unit): Pair<Int, (ViewGroup) -> AlfaCapitalItemDelegate> =
            AlfaCapitalItemModel.viewType to { createDelegate(onClick, it) }
    }
}
