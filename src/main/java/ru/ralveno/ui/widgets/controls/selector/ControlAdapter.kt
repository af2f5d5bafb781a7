package ru.ralveno.ui.widgets.controls.selector

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemCheckableListControlCheckBoxBinding
import ru.ralveno.coreui.databinding.ItemCheckableListControlRadioButtonBinding
import ru.ralveno.coreui.databinding.ItemCheckableListHeaderBinding
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.ui.widgets.controls.setOnTitleIconClickListener
import ru.ralveno.ui.widgets.controls.setTitleIconSize
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.image.ImageResolver

/**
 * Адаптер для работы с управляющими элементами [ru.ralveno.ui.widgets.controls.ControlView]
 * Каждый item адаптер может поддерживать свои свойства при отображении
 */
abstract class ControlAdapter : RecyclerView.Adapter<ControlAdapter.ViewHolder>() {

    /**
     * Groups by header. The null key is a group with no header row.
     */
    private var items: Map<Item.Header?, List<Item>> = HashMap()
    /**
     * This is the flat list that positions index into. It is rebuilt only in setGroupedItems.
     */
    private var displayItems: List<Item> = ArrayList()

    private var onItemIconClickListener: OnTitleIconClickListener? = null

    private fun rebuildDisplayItems() {
        displayItems = flatten(items)
    }

    @Suppress("LocalVariableName")
    private fun flatten(data: Map<Item.Header?, List<Item>>): List<Item> {
        val items: ArrayList<Item> = arrayListOf()
        // Order follows the map's iteration order, with each header placed before its controls.
        // For example, {H1: [a, b], null: [c]} gives [H1, a, b, c].
        data.forEach { (header: Item.Header?, controls: List<Item>) ->
            items += header?.let { arrayListOf(it) } ?: emptyList<Item>()
            items += controls
        }
        return items
    }

    /**
     * Вызывается при необходимости создания нового ViewHolder
     * В зависимости от типа [viewType] создаёт [HeaderViewHolder] или [ControlViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        // These view type values must match those returned by getItemViewType.
        ViewTypes.ITEM_HEADER -> ViewUtil.createBinding(parent, ItemCheckableListHeaderBinding::inflate)
            .let { HeaderViewHolder(it) }
        ViewTypes.ITEM_CONTROL -> createBinding(parent)
            .let { ControlViewHolder(it) }
        else -> throw Exception("Unknown View type")
    }

    /**
     * Каждый наследник [ControlAdapter] должен
     * реализовать выбор [ViewBinding]
     */
    abstract fun createBinding(parent: ViewGroup): ViewBinding

    /**
     * @return является ли вьюха на позиции [position] - выбранной
     */
    abstract fun isItemChecked(position: Int): Boolean

    /**
     * Вызывается в момент изменения признака выбора
     * Каждый наследник [ControlAdapter]
     * должен обрабатывать это событие
     */
    abstract fun onItemCheckedChanged(
        controlView: ControlView,
        item: Item,
        position: Int,
        isChecked: Boolean
    )

    /**
     * Установить новые значения для списка. Будет произведён полный refresh RecyclerView
     * @param items новые значения
     */
    fun setItems(items: List<Item>) {
        val defaultList = hashMapOf<Item.Header?, List<Item>>()
        // Everything goes into the null group, so no header row is shown.
        defaultList[null] = items
        setGroupedItems(defaultList)
    }

    /**
     * Установить новые значения для списка. Будет произведён полный refresh RecyclerView.
     * HashMap с key = Header, value = List<Items> предстваляет из себя значения для отображения
     * Если ключ null - отображаться не будет
     * @param items новые значения
     */
    fun setGroupedItems(items: Map<Item.Header?, List<Item>>) {
        this.items = items
        rebuildDisplayItems()
        // The whole list is redrawn. No per-item change events are sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayItems.size

    /**
     * Возвращает тип View для заданной позиции
     * Нужно правильно обрабатывать ситуацию, когда
     * в списке присутствует null значение
     */
    override fun getItemViewType(position: Int): Int = when (displayItems.getOrNull(position)) {
        is Item.Header -> ViewTypes.ITEM_HEADER
        is Item.Control -> ViewTypes.ITEM_CONTROL
        else -> 0
    }

    /**
     * @return список для отображения на экран
     */
    protected fun getDisplayItems(): List<Item> = displayItems

    /**
     * Заполняем ViewHolder данными
     * Поддерживаются [Item.Control] и [Item.Header]
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into null, and each holder ignores items that
        // are not its own type.
        holder.bind(displayItems.getOrNull(position))
    }

    /**
     * Типы view, возвращаемые
     * методом [getItemViewType]
     */
    object ViewTypes {
        const val ITEM_HEADER = 0
        const val ITEM_CONTROL = 1
    }

    /**
     * Слушатель нажатия на иконку заголовка [ControlView]
     */
    interface OnTitleIconClickListener {

        /**
         * Вызывается при нажатии на иконку заголовка [ControlView]
         * @param controlView элемент, на котором произошло нажатие
         * @param item модель данных, с которой был связан [ControlView]
         * @param position позиция [item] в адаптере
         */
        fun onClick(controlView: ControlView, item: Item.Control, position: Int)
    }

    /**
     * Класс, реализующий интерфейс [Item.Control] для представления значения
     */
    data class ControlItem(
        override val title: CharSequence?,
        override val caption: CharSequence? = null,
        override val startIcon: ImageResolver? = null,
        override val titleIcon: ImageResolver? = null
    ) : Item.Control

    /**
     * Класс, реализующий интерфейс [Item.Header] для представления заголовка списка значений
     */
    data class HeaderItem(
        override var title: CharSequence? = null,
        override var caption: CharSequence? = null
    ) : Item.Header

    /**
     * ViewHolder для обычного [ControlView]
     */
    inner class ControlViewHolder(
        private val binding: ViewBinding
    ) : ViewHolder(binding.root) {

        /**
         * The checked state comes from the subclass for the holder's current position, not from
         * the item.
         */
        override fun bind(bindingItem: Item?) {
            (bindingItem as? Item.Control)?.let { bindItem(it, isItemChecked(adapterPosition)) }
        }

        /**
         * Связывает смену положений в [ControlView]
         * На время, пока биндим, отключаем слушатель CheckedChangeListener,
         * иначе само состояние (от программы) спровоцирует вызов коллбэка (от пользователя),
         * что спровоцирует логику от пользователя (onItemCheckedChanged)
         */
        fun bindItem(item: Item.Control, isChecked: Boolean) {
            // Both binding types get the same steps. Any other binding is left unbound.
            when (binding) {
                is ItemCheckableListControlCheckBoxBinding -> binding.controlView.apply {
                    setTitle(item.title)
                    bindStartIcon(item.startIcon)
                    bindCaption(item)
                    bindTitleIcon(item)
                    bindChecked(item, isChecked)
                }
                is ItemCheckableListControlRadioButtonBinding -> binding.controlView.apply {
                    setTitle(item.title)
                    bindStartIcon(item.startIcon)
                    bindCaption(item)
                    bindTitleIcon(item)
                    bindChecked(item, isChecked)
                }
                else -> Unit
            }
        }

        /**
         * The listener reads adapterPosition at click time, so it reports the holder's current
         * position. In RecyclerView this is NO_POSITION while the position is unresolved.
         */
        private fun ControlView.bindChecked(item: Item.Control, isChecked: Boolean) {
            setOnCheckedChangeListener(null)
            setChecked(isChecked)
            setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
                override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                    onItemCheckedChanged(view, item, adapterPosition, isChecked)
                }
            })
        }

        private fun ControlView.bindStartIcon(imageResolver: ImageResolver?) {
            val context = context
            // A null resolver clears the icon so that a recycled holder does not keep the previous
            // row's icon.
            if (imageResolver != null) {
                imageResolver.getDrawable(context) { applyStartIcon(it) }
            } else {
                setStartIcon(null)
            }
        }

        private fun ControlView.applyStartIcon(drawable: Drawable?) {
            setStartIcon(drawable)
        }

        private fun ControlView.bindCaption(item: Item.Control) {
            val caption = item.caption
            // The style id passed depends only on whether the caption is empty.
            if (caption.isNullOrEmpty()) {
                setCaption(null)
                setTextStyle(1)
            } else {
                setCaption(item.caption)
                setTextStyle(0)
            }
        }

        private fun ControlView.bindTitleIcon(item: Item.Control) {
            val imageResolver = item.titleIcon
            // A null resolver clears the icon left over from a recycled row.
            if (imageResolver == null) {
                setTitleIcon(null)
            } else {
                imageResolver.getDrawable(context) { drawable -> applyTitleIcon(item, drawable) }
            }
        }

        private fun ControlView.applyTitleIcon(item: Item.Control, drawable: Drawable?) {
            // Without a drawable the icon is cleared, and the size and click setup are skipped.
            if (drawable == null) {
                setTitleIcon(null)
                return
            }
            setTitleIcon(drawable)
            // 24 dp is the default height. bindPadding may shrink it to 16 dp.
            setTitleIconSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(24))
            bindPadding(item)
            setOnTitleIconClickListener {
                this@ControlAdapter.onItemIconClickListener?.onClick(
                    controlView = this@applyTitleIcon,
                    item = item,
                    position = adapterPosition
                )
            }
        }

        /**
         * Иконка заголовка уменьшается, если есть подпись, но нет заголовка
         */
        private fun ControlView.bindPadding(item: Item.Control) {
            // The icon is 16 dp only when there is a caption but no title. In every other case it
            // is 24 dp.
            if (!item.caption.isNullOrEmpty() && item.title.isNullOrEmpty()) {
                setTitleIconSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(16))
            } else {
                setTitleIconSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(24))
            }
        }
    }

    /**
     * ViewHolder для заголовка списка
     */
    class HeaderViewHolder(
        private val binding: ItemCheckableListHeaderBinding
    ) : ViewHolder(binding.root) {

        override fun bind(bindingItem: Item?) {
            (bindingItem as? Item.Header)?.let { bindItem(it) }
        }

        /**
         * Связывает поля из модели данных с разметкой заголовка
         * Пустая подпись скрывается
         */
        fun bindItem(item: Item.Header) = binding.run {
            titleView.text = item.title
            subtitleView.text = item.caption
            // An empty or null caption is hidden with GONE, so it takes no space.
            subtitleView.setVisibility(
                if (item.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            bindCaptionStyle(item, titleView)
            applyPadding()
        }

        /**
         * Задаёт текстовый стиль заголовка в зависимости от
         * того, заполнено или нет поле caption
         */
        private fun bindCaptionStyle(item: Item.Header, headerView: TextView) {
            if (item.caption.isNullOrEmpty()) {
                // The header style depends only on whether the caption is filled.
                headerView.setTextAppearance(binding.root.context, R.style.TextAppearance_ListHeader)
            } else {
                headerView.setTextAppearance(binding.root.context, R.style.TextAppearance_ListHeader_Captioned)
            }
        }

        /**
         * Задаёт отступы; у первого элемента нет верхнего отступа
         */
        private fun applyPadding() {
            // Only the row at position 0 has no top gap. Every later header gets 24 dp, with 16 dp
            // on both sides and none at the bottom.
            val paddingTop = if (adapterPosition > 0) ViewUtil.dpToPx(24) else 0
            binding.root.setPadding(ViewUtil.dpToPx(16), paddingTop, ViewUtil.dpToPx(16), 0)
        }
    }

    /**
     * Базовый ViewHolder
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Наполнение данными [bindingItem] и отображение на экран
         * @param bindingItem заполняемое значение
         */
        abstract fun bind(bindingItem: Item?)
    }

    /**
     * Данные, используемые как управляющий элемент списка
     */
    interface Item {
        /**
         * Базовые свойства элемента списка
         * У него отсутствует возможность
         * быть выбранным или не выбранным
         */
        interface Header : Item {
            val title: CharSequence?
            val caption: CharSequence?
        }

        /**
         * Базовые свойства элемента списка
         * У него есть состояние выбранности
         */
        interface Control : Item {
            val title: CharSequence?
            val caption: CharSequence?
            val startIcon: ImageResolver?
            val titleIcon: ImageResolver?
        }
    }
}
