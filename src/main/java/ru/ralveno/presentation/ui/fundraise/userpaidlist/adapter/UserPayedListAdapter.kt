package ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.coreui.databinding.ItemEmptyHolderBinding
import ru.ralveno.fundraise.databinding.ItemAddBinding
import ru.ralveno.fundraise.databinding.ItemDateBinding
import ru.ralveno.fundraise.databinding.ItemUserPayedBinding
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.AddItemViewHolder
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.viewholder.HeaderDateViewHolder
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.viewholder.UserPayedViewHolder
import ru.ralveno.ui.recyclerview.viewholders.EmptyViewHolder
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Адаптер списка оплат сборов
 *
 * @property clickListener Обработчик кликов
 */
class UserPayedListAdapter(
    private val clickListener: (UserPaidItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Список */
    private val items: MutableList<UserPaidItem> = mutableListOf()

    /**
     * Возвращает количество элементов в списке
     *
     * @return [Int] количество
     */
    override fun getItemCount(): Int = items.size

    /**
     * Возвращает тип элемента с заданным индексом
     *
     * @param [position] Индекс элемента
     * @return [Int] Тип ItemType
     */
    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type; onCreateViewHolder maps it back through entries, so both
        // depend on the enum order.
        return items[position].type.ordinal
    }

    /**
     * Заполняет данными [ViewHolder] с заданной позицией
     *
     * @param holder [ViewHolder] для заполнения
     * @param position Позиция элемента с данными
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the view type from getItemViewType matching the item's class at this
        // position.
        when (val item = items[position]) {
            is UserPaidItem.Paid -> (holder as UserPayedViewHolder).bind(
                order = item.order
            ) {
                // A new Paid wrapper is passed, so the listener gets an item with a different uiId
                // than the bound one.
                clickListener.invoke(UserPaidItem.Paid(order = it))
            }
            is UserPaidItem.Divider ->
                (holder as EmptyViewHolder).bind(item.settings)
            is UserPaidItem.AddButton ->
                (holder as AddItemViewHolder).bind("Добавить сумму") {
                    // Unlike Paid, the list's own item is passed back unchanged.
                    clickListener.invoke(
                        item
                    )
                }
            is UserPaidItem.Date ->
                (holder as HeaderDateViewHolder).setDate(
                    item.date
                )
        }
    }

    /**
     * Создает [ViewHolder] с заданным типом
     *
     * @param parent Родитель, в который будет добавлен [ViewHolder]
     * @param viewType Тип ViewHolder'а, который нужно создать
     * @return [ViewHolder] с заданным типом
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (UserPaidItem.ItemType.entries[viewType]) {
            UserPaidItem.ItemType.PAID -> UserPayedViewHolder(
                ViewUtil.createBinding(
                    parent,
                    ItemUserPayedBinding::inflate
                )
            )
            UserPaidItem.ItemType.DIVIDER -> EmptyViewHolder(
                ViewUtil.createBinding(
                    parent,
                    ItemEmptyHolderBinding::inflate
                )
            )
            UserPaidItem.ItemType.ADD_BUTTON -> AddItemViewHolder(
                ViewUtil.createBinding(
                    parent,
                    ItemAddBinding::inflate
                )
            )
            UserPaidItem.ItemType.DATE -> HeaderDateViewHolder(ViewUtil.createBinding(parent, ItemDateBinding::inflate))
        }

    /**
     * Заменяет данные адаптера новыми
     *
     * @param [items] Список новых данных
     */
    fun updateItems(items: List<UserPaidItem>) {
        // oldList is the live items list itself, not a copy, so the diff must be calculated before
        // it is cleared.
        val diffCallback = UserPayedDiffCallback(
            oldList = this.items,
            newList = items
        )
        val toAdd = DiffUtil.calculateDiff(diffCallback)
        // Contents are replaced after calculateDiff and before dispatch, so the adapter already
        // reports the new size when the update notifications arrive.
        this.items.clear()
        this.items.addAll(items)
        toAdd.dispatchUpdatesTo(this)
    }
}
