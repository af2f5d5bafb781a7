/*
 * Binds one grace-period row from a GraceItem. Its state picks the icon, the text color of the
 * state label and whether the action button shows. Only ACTIVE and EXPIRING rows get a visible
 * button, and a tap on it passes the item's amountNote to the optional listener given to bind.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemGracePeriodSumBinding
import ru.ralveno.ui.detailed.model.holders.GraceItem
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible

internal class GraceSumViewHolder(private val binding: ItemGracePeriodSumBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Does nothing when no listener was given; amountNote may be null and is passed on as it is.
     */
    private fun notifySumClick(listener: ((Double?) -> Unit)?, item: GraceItem) {
        listener?.invoke(item.amountNote)
    }

    fun bind(graceItem: GraceItem, sumClickListener: ((Double?) -> Unit)?) {
        binding.iconImage.setImageResource(
            when (graceItem.state){
                GraceItem.State.ACTIVE -> R.drawable.y
                GraceItem.State.PAID -> R.drawable.Q2
                else -> R.drawable.x
            }
        )
        binding.firstText.text = graceItem.date
        binding.secondText.text = graceItem.stateText
        // The else branch hides the button for every other state, so a recycled row never keeps a
        // button left from an earlier ACTIVE item.
        when (graceItem.state) {
            GraceItem.State.ACTIVE, GraceItem.State.EXPIRING -> {
                binding.actionButton.run {
                    text = graceItem.stateText
                    visible()
                    setDebouncedClickListener { notifySumClick(sumClickListener, graceItem) }
                }
            }
            else -> binding.actionButton.gone()
        }
        binding.secondText.setTextColorRes(
            when (graceItem.state){
                GraceItem.State.ACTIVE -> R.color.g
                GraceItem.State.PAID -> R.color.I
                GraceItem.State.EXPIRING -> R.color.L
                GraceItem.State.NOT_ACTIVE -> R.color.u
            }
        )
    }

}
