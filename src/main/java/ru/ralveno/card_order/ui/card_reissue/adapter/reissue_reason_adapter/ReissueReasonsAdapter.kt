/*
 * Shows a single-choice list of card reissue reasons, each row a ReissueReasonsPickerCell in a
 * ReissueReasonsViewHolder. submitItems loads the list and the preselected reason.
 * onBindViewHolder checks the row whose reasonCode matches selectedReason and routes that row's
 * tap to onReasonPicked, which stores the new choice and rebinds every row. Each row's checked
 * state is set again from selectedReason on every bind.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.card_order.ReissueReason

public class ReissueReasonsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Последняя причина, указанная как выбранная */
    private var selectedReason: ReissueReason? = null

    /** Хранимые причины */
    private val items = ArrayList<ReissueReason?>()

    /** Лямбда, вызываемая при отображении выбранной причины */
    private var selectedListener: (() -> Unit)? = null

    // region Overrides of Adapter region

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Scrolls to the chosen reason once attached; indexOfReason needs the instance held in
        // items, which submitItems stores.
        selectedReason?.let {
            recyclerView.scrollToPosition(indexOfReason(it))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as ReissueReason
        with(holder as ReissueReasonsViewHolder) {
            // A recycled cell still holds the previous row's checkedListener, and bind calls
            // setChecked before replacing it; clearing this listener first keeps that call from
            // reaching onReasonPicked mid-bind.
            setReasonClickListener(null)
            val isChecked = isSameReason(getSelectedReason(), item)
            if (isChecked) {
                // Runs on every bind of the checked row, refreshes included, not only after a tap.
                selectedListener?.invoke()
            }
            bind(
                container = item,
                isChecked = isChecked,
                isDividerVisible = position < itemCount - 1
            )
            setReasonClickListener { reason ->
                onReasonPicked(reason)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReissueReasonsViewHolder(
            view = ReissueReasonsPickerCell(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    // endregion

    private fun getItem(position: Int): ReissueReason? {
        return items.getOrNull(position)
    }

    /**
     * Функция сравнения двух причин перевыпуска
     * @param first первая причина
     * @param second вторая причина
     */

    private fun isSameReason(first: ReissueReason?, second: ReissueReason?): Boolean {
        // Matches by reasonCode alone; a null reason has a null code, so two nulls count as the
        // same.
        return first?.reasonCode == second?.reasonCode
    }

    /**
     * Установить лямбду вызываемую при выборе элемента
     */

    public fun setSelectedListener(listener: (() -> Unit)?) {
        selectedListener = listener
    }

    /**
     * Событие выбора конкретной причины перевыпуска
     */

    private fun onReasonPicked(reason: ReissueReason) {
        selectedReason = reason
        // A full refresh rebinds the previously checked row so it turns unchecked.
        notifyDataSetChanged()
    }

    /**
     * Метод, проставляющий данные в адаптер
     */

    public fun submitItems(list: List<ReissueReason?>, currentItem: ReissueReason?): ReissueReasonsAdapter {
        items.clear()
        // Stores the list's own instance rather than currentItem, so indexOf can find it; null
        // when nothing matches.
        selectedReason = list.find { isSameReason(it, currentItem) }
        items.addAll(list)
        notifyDataSetChanged()
        return this
    }

    public fun indexOfReason(item: ReissueReason) : Int {
        // Uses equals, giving -1 for a reason not in items.
        return items.indexOf(item)
    }

    /**
     * Функция получения выбранной причины
     */
    public fun getSelectedReason(): ReissueReason? {
        return selectedReason
    }
}
