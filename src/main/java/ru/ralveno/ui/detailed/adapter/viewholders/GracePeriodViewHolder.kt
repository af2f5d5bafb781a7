/*
 * Binds the grace-period card, feeding the grace rows to a nested GraceListAdapter that this
 * holder owns. Row taps and the more button are mapped to one callback tagged with ActionType.
 * Visibility is reset first and then chosen by three cases. No graces and overdue shows an error
 * alert, and no graces otherwise shows the empty state. When graces are present the list is shown,
 * plus a warning if expiringDate is set.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedGracePeriodBinding
import ru.ralveno.ui.detailed.model.holders.GracePeriodItem
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setTintRes
import ru.ralveno.utils.extensions.show

class GracePeriodViewHolder(private val binding: ItemDetailedGracePeriodBinding) :
    RecyclerView.ViewHolder(binding.root) {

    enum class ActionType { MORE, REPLENISH }

    /**
     * One adapter per holder, attached once in init, and bind only swaps its items and listener.
     */
    private val adapter = GraceListAdapter()

    init {
        binding.gracesList.adapter = adapter
    }

    private fun runReplenish(function: (ActionType, Double?) -> Unit, d: Double) {
        function.invoke(ActionType.REPLENISH, d)
    }

    private fun runMore(function: (ActionType, Double?) -> Unit) {
        function.invoke(ActionType.MORE, null)
    }

    fun bind(gracePeriodItem: GracePeriodItem, moreListener: (ActionType, Double?) -> Unit) {
        adapter.setItems(gracePeriodItem.graces)
        // A row tap becomes REPLENISH with its amount, and the !! throws if a row reports a null
        // amount.
        adapter.setClickListener { runReplenish(moreListener, it!!) }
        if (gracePeriodItem.hasMoreButton) binding.moreButton.show()
        else binding.moreButton.hide()
        binding.moreButton.setDebouncedClickListener { runMore(moreListener) }

        // Reset before branching because the holder is recycled, and only the overdue case hides
        // roundedGroup again.
        binding.alertGroup.hide()
        binding.roundedGroup.show()
        if (gracePeriodItem.graces.isEmpty()) {
            if (gracePeriodItem.isOverdue) {
                binding.run {
                    alertGroup.show()
                    alertIcon.setTintRes(R.color.error)
                    alertText.setTextColorRes(R.color.error)
                    alertText.setText(R.string.grace_overdue_alert)
                    roundedGroup.hide()
                }
            } else {
                binding.gracesList.hide()
                binding.graceHeader.hide()
                binding.noUnpaidGraces.show()
                binding.graceCalendarIcon.show()
            }
        } else {
            // The date is shown through grace_expiring_alert only when it is non-null. When it is
            // null, alertGroup stays hidden from the reset above.
            gracePeriodItem.expiringDate?.let {
                binding.run {
                    alertGroup.show()
                    alertIcon.setTintRes(R.color.warning)
                    alertText.setTextColorRes(R.color.warning)
                    alertText.text = root.context.getString(R.string.grace_expiring_alert, gracePeriodItem.expiringDate)
                }
            }
            binding.gracesList.show()
            binding.graceHeader.show()
            binding.noUnpaidGraces.hide()
            binding.graceCalendarIcon.hide()
        }
    }

}
