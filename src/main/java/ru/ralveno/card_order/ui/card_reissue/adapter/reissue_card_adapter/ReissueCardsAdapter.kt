/*
 * Holds the list of reissue cards and the single selected card, and gives each row its card, its
 * checked state and its callbacks. A click travels from the cell through the view holder into the
 * callback set in onBindViewHolder. That callback stores the card, rebinds all rows so that only
 * the matching one stays checked, then calls onCardClick. Cards are matched by cardProductId, not
 * by equality.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.card_order.AvailableCard

class ReissueCardsAdapter(
    private val onCardClick: ((card: AvailableCard) -> Unit),
    private val onTooltipClick: ((card: AvailableCard) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cards: ArrayList<AvailableCard> = arrayListOf()
    private var selectedCard: AvailableCard? = null

    fun getCheckedCard(): AvailableCard? = selectedCard

    private fun getItem(adapterPosition: Int): AvailableCard? = cards.getOrNull(adapterPosition)
    override fun getItemCount(): Int = cards.size

    /**
     * True when both sides have the same cardProductId. A null card counts as having a null id.
     */
    private fun AvailableCard?.isCardCodesEquals(card: AvailableCard?) =
        this?.cardProductId == card?.cardProductId

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Brings the selected card into view when the list is attached.
        selectedCard?.let { recyclerView.scrollToPosition(indexOf(it)) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = getItem(position) as AvailableCard
        (holder as ReissueCardViewHolder).apply {
            // Drop the previous listener so binding the checked state does not report a selection
            setOnCardSelected(null)
            bindCard(
                card,
                getCheckedCard().isCardCodesEquals(card),
                onTooltipClick
            )
            setOnCardSelected {
                selectedCard = it
                // Rebinding all rows is what unchecks the row selected before, because each bind
                // compares its card with selectedCard again.
                notifyDataSetChanged()
                onCardClick.invoke(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReissueCardViewHolder(
            ReissueCardPickerCell(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    fun submitCards(list: List<AvailableCard>, currentItem: AvailableCard?): ReissueCardsAdapter {
        cards.clear()
        // The selection is taken from the new list, so it is an object stored in cards and indexOf
        // can find it. If no card matches, the selection becomes null.
        this.selectedCard = list.find { it.isCardCodesEquals(currentItem) }
        cards.addAll(list)
        notifyDataSetChanged()
        return this
    }

    fun indexOf(item: AvailableCard): Int = cards.indexOf(item)

}
