/*
 * Shows a fixed list of loan service models as rows, each drawn either as an already active
 * service or as one that can be enabled. onBindViewHolder hands each model to its holder's bind,
 * which first sets the active or inactive layout from the status, then fills the available-count
 * text and the title and description. Only inactive rows show the enable button, and its debounced
 * click passes the row's model to the callback given to the constructor.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewUnderControlActiveItemBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

/**
 * The adapter has no method to replace or change items, so showing a different list needs a new
 * adapter.
 */
internal class UnderControlManageAdapter(
    private val items: List<UnderControlManageServiceModel>,
    private val onItemClickListener: ((UnderControlManageServiceModel) -> Unit)
) : RecyclerView.Adapter<UnderControlManageAdapter.UnderControlActiveServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnderControlActiveServiceViewHolder {
        val binding = ViewUnderControlActiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UnderControlActiveServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UnderControlActiveServiceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    internal inner class UnderControlActiveServiceViewHolder(
        private val binding: ViewUnderControlActiveItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These getters read the binding on each access and cache nothing.
         */
        private val activeHint get() = binding.activeHint
        private val availableHint get() = binding.availableHint
        private val check get() = binding.checkView
        private val count get() = binding.count
        private val enableService get() = binding.enableServiceButton
        private val serviceDescription get() = binding.serviceDescription
        private val serviceItemTitle get() = binding.serviceItemTitle

        fun bind(model: UnderControlManageServiceModel) {
            // Only the exact string "available" selects the active layout; any other status,
            // including one with different case, gets the inactive layout.
            updateActiveState(model.status == "available")

            var availableHintString = ""
            // This branch runs after updateActiveState, so its visible or gone call is the one
            // that settles availableHint, active rows included.
            if (model.availableCount > 0) {
                availableHint.visible()
                // The formatted text goes into the count view through bindTexts, not into
                // availableHint; with availableCount 3 the resource is formatted with 3, and with
                // 0 or less count gets an empty string.
                availableHintString = binding.root.context.getString(R.string.under_control_available_count, model.availableCount)
            } else {
                availableHint.gone()
            }

            bindTexts(model.serviceName, availableHintString, model.subtitle)
            // Each bind replaces the earlier listener, so a recycled holder always reports the
            // model it was last bound to.
            enableService.setDebouncedClickListener { invokeItemClick(model) }
        }

        private fun invokeItemClick(model: UnderControlManageServiceModel) {
            onItemClickListener.invoke(model)
        }

        /**
         * Active rows hide the count and the enable button, so they have no click path; the
         * inactive branch leaves availableHint alone because bind decides it.
         */
        private fun updateActiveState(isActive: Boolean) = when {
            isActive -> {
                check.setImageResource(R.drawable.round_circle_green)
                activeHint.visible()
                count.gone()
                availableHint.gone()
                enableService.gone()
            }
            else -> {
                check.setImageResource(R.drawable.add_icon)
                activeHint.gone()
                count.visible()
                enableService.visible()
            }
        }

        private fun bindTexts(serviceName: String, countString: String, info: String?) {
            serviceItemTitle.text = serviceName
            // A null subtitle clears the description text.
            serviceDescription.text = info
            count.text = countString
        }
    }
}
