/*
 * Binds one OFZ-n row of a dashboard list and defines the item model that feeds it. bind() either
 * hides the whole row or first resets the text sizes, paddings, icon sizes and visibilities it
 * touches, then styles the row by mainState and masks amounts when the item is collapsed. Because
 * the view is reused for other items, every property that one branch changes must be reset earlier
 * in bind() or set in every branch. OfznItemModel maps its own fields onto the
 * BaseDashboardAdapterItem members, and creator() pairs the model's view type with a factory that
 * builds this delegate.
 */
package ru.ralveno.example.investments.ofzn.ui.delegates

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
import ru.ralveno.products.databinding.ItemOfznBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setPaddings
import ru.ralveno.utils.extensions.show

/**
 * Делегат элемента ОФЗ-н.
 */
class OfznItemDelegate(
    private val binding: ItemOfznBinding,
    private val onClick: (AccountKey) -> Unit,
) : BaseSwipeDelegate<OfznItemDelegate.OfznItemModel>(binding) {

    /**
     * Applies the item to the recycled views; the order matters because the defaults set before
     * the state branch are what the branches then override.
     */
    override fun bind(item: OfznItemDelegate.OfznItemModel) {
        val delegate = this
        // A collapsed fund only hides the row and returns early, so super.bind, the click listener
        // and all view contents keep whatever the previous bind left.
        if (!item.fundCollapsed) {
            super.setItemVisible(true)
            super.bind(item)
        } else {
            super.setItemVisible(false)
            return
        }

        // Hidden products never call onClick; a tap opens the swipe instead, so the account key is
        // passed on only for visible products.
        fun handleClick() {
            if (!item.isHidden) onClick.invoke(item.accountKey)
            else delegate.openSwipe()
        }

        // The listener is set again on every bind so that it captures the current item rather than
        // one from an earlier bind.
        binding.root.setDebouncedClickListener {
            handleClick()
        }

        with(binding) {
            panel1.contentDescription = item.contentDescription
            text4.text = item.displayName
            text6.text = item.headerTitle

            // applyDimension turns dp into pixels with the screen density, and toInt truncates the
            // result; at density 2.0 the 16×20 dp small icon becomes 32×40 px.
            IconUtils.loadProductSvg(smallIconImageForCurrencyAccount, item.imageName)
            smallIconImageForCurrencyAccount.layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    iconImage.context.resources.displayMetrics,
                ).toInt()
            smallIconImageForCurrencyAccount.layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    iconImage.context.resources.displayMetrics,
                ).toInt()
            // Changing layoutParams in place does not schedule a layout pass, so requestLayout is
            // needed for the new size to apply.
            smallIconImageForCurrencyAccount.requestLayout()

            text3.text = item.displayName

            // text7 is made visible only when there is a subtitle; nothing in this block changes
            // it when mainSubtitle is null.
            item.mainSubtitle?.let {
                text7.visibility = View.VISIBLE
                text7.text = it
            }
            // These values are defaults: one line, 18 dip text, no top padding and hidden extra
            // icons. The OK and WAITING branches below may switch to two lines, 16 dip or 6 dp
            // padding, and without this reset a reused view would keep them.
            secondText.maxLines = 1
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            balanceTextForCurrencyAccount.maxLines = 1
            balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            mainTextLine.setPaddings(0, 0, 0, 0)
            contentForCurrencyAccount.setPaddings(0, 0, 0, 0)
            icon7.visibility = View.GONE
            ViewCompat.setElevation(iconImage, 0f)
            icon9.visibility = View.GONE
            icon10.visibility = View.GONE

            // The main icon is sized to 52×36 dp the same way as the small icon, and it also needs
            // requestLayout.
            iconImage.apply {
                IconUtils.loadProductSvg(this, item.imageName)
                layoutParams.height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        36f,
                        iconImage.context.resources.displayMetrics,
                    ).toInt()
                layoutParams.width =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        52f,
                        iconImage.context.resources.displayMetrics,
                    ).toInt()
                requestLayout()
            }
        }

        // Маска для скрытой суммы
        val maskedTitle = "\u2022\u2022\u2022 \u2022\u2022\u2022 "

        // A null mainState, and any state other than OK or WAITING, falls into the else branch.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.icon8.visibility = View.VISIBLE
                binding.icon8.setImageResource(R.drawable.Q2)
                binding.secondText.setTextColorRes(R.color.N)
                binding.row5.visibility = View.GONE
                binding.text5.visibility = View.GONE
                // When item.collapsed is true, the mask replaces the amount in both text views, so
                // the value never reaches the screen.
                binding.secondText.text = if (!item.collapsed) item.mainTitle else maskedTitle

                // The length test uses mainTitle even when the mask is shown. A 17-character title
                // gives two lines at 16 dip, while a 16-character one stays on one line at 18 dip
                // and gets a 6 dp top padding.
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.N)
                binding.balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainTitle else maskedTitle
                // The currency-account balance text follows the same 16-character rule, with its
                // padding set on contentForCurrencyAccount.
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            // Matches the OK branch step for step, differing only in the V2 icon and the v text
            // color.
            ProductInfoState.WAITING -> {
                binding.icon8.visibility = View.VISIBLE
                binding.icon8.setImageResource(R.drawable.V2)
                binding.secondText.setTextColorRes(R.color.v)
                binding.row5.visibility = View.GONE
                binding.text5.visibility = View.GONE
                binding.secondText.text = if (!item.collapsed) item.mainTitle else maskedTitle
                if (item.mainTitle.length > 16) {
                    binding.secondText.maxLines = 2
                    binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.mainTextLine.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.v)
                binding.balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainTitle else maskedTitle
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.maxLines = 2
                    binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                } else {
                    binding.contentForCurrencyAccount.setPaddings(0, 6.dpToPx(binding.root.context).toInt(), 0, 0)
                }
            }

            else -> {
                binding.icon8.visibility = View.GONE
                binding.secondText.setTextColorRes(R.color.s)
                binding.row5.visibility = View.VISIBLE
                binding.secondText.text = if (!item.collapsed) item.mainTitle else maskedTitle

                if (item.isActive) {
                    binding.text5.text = item.headerTitle
                    binding.text5.visibility = View.VISIBLE
                } else {
                    binding.text5.visibility = View.GONE
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.s)
                binding.balanceTextForCurrencyAccount.text = if (!item.collapsed) item.mainTitle else maskedTitle
            }
        }

        // The status block appears only when productInfoString is non-null; otherwise it is
        // hidden, which also clears what a previous item showed.
        val productInfo = item.productInfoString
        if (productInfo != null) {
            binding.statusContainer.show()
            binding.statusText.text = productInfo
            // If statusIconResId is null, the icon keeps the image from an earlier bind.
            item.statusIconResId?.let { binding.statusIcon.setImageResource(it) }
            // The elvis operator runs only when statusColorResId is null, so a status without a
            // color hides the container again right after it was shown.
            item.statusColorResId?.let { binding.statusText.setTextColorRes(it) }
                ?: binding.statusContainer.hide()
        } else {
            binding.statusContainer.hide()
        }

        // Runs on every visible bind and keeps panel2 and row4 hidden and text3 at its resting
        // offset.
        binding.panel2.visibility = View.GONE
        binding.row4.visibility = View.GONE
        binding.text3.translationY = 0f
    }

    /**
     * Модель содержимого элемента для адаптера.
     *
     * @param displayName - Название продукта для отображения пользователю.
     * @param headerTitle - Заголовок.
     * @param mainSubtitle - Дополнительное содержимое.
     * @param imageName - Имя иконки для отображения.
     * @param mainState - Состояние продукта.
     * @param mainTitle - Основное содержимое.
     * @param contentDescription - Описание для аксессибилити.
     * @param isActive - Флаг является ли продукт активным.
     * @param productInfoString - Строчка информации о продукте.
     * @param statusIconResId - Иконка статуса.
     * @param statusColorResId - Цвет текста статуса.
     * @param accountKey - Ключ счёта.
     * @param isHidden - Флаг скрытости  продукта.
     * @param archived - Флаг перемещения в архив продукта.
     * @param buyNewUrl - Ссылка на покупку нового продукта.
     * @param id - Идентификатор элемента.
     * @param fundCollapsed - Флаг развертывания/свертывания кошелька.
     * @param visibilityModel - Модель установления видимости.
     * @param productId - Идентификатор конкретного продукта.
     * @param modelType - Тип контейнера продукта.
     * @param order - Порядок отображения.
     * @param isCollapsed - Свернут/разварнут продукт.
     * */

    data class OfznItemModel(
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
        val archived: Boolean,
        val buyNewUrl: String?,
        val id: String,
        var fundCollapsed: Boolean = false,
        val visibilityModel: ChangeInvestitionVisibilityModel,
        val productId: String = "VTB_OFZN",
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {
        /**
         * The base item's container, amount and isEnabled are read from modelType, order and
         * isCollapsed; writing isEnabled writes isCollapsed.
         */
        override val container get() = modelType
        override val amount get() = order
        override var isEnabled by ::isCollapsed

        /**
         * Built by concatenation, so id "42" with productId "X" gives "42X". Two items with the
         * same id and productId produce the same title.
         */
        override val title: String get() = id + productId
        override fun viewType(): Int = VIEW_TYPE_ID

        companion object {
            /**
             * Read once from AdapterType.nextId() when the companion is first loaded, and then
             * shared by every OfznItemModel, so viewType() and creator() return the same number.
             */
            private val VIEW_TYPE_ID = AdapterType.nextId()
            fun getViewType() = VIEW_TYPE_ID
        }
    }

    companion object {
        /**
         * Returns the view type together with a factory that inflates ItemOfznBinding into the
         * parent and wraps it with the given onClick, which makes each created delegate share that
         * callback.
         */
        fun creator(
            onClick: (AccountKey) -> Unit,
        ): Pair<Int, (ViewGroup) -> OfznItemDelegate> {
            return OfznItemModel.getViewType() to { parent: ViewGroup ->
                parent.createBinding(ItemOfznBinding::inflate).let { OfznItemDelegate(it, onClick) }
            }
        }
    }
}
