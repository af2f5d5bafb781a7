/*
 * Binds a simpler rate row. The first two interest info items fill the rate and term text pairs,
 * each rate shown with " %" appended (7.5 becomes "7.5 %"). The action button reports
 * DetailedAction.TARIFF_ACTIVE.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.products.databinding.ItemMasterAccountSimpleRateBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MasterAccountSimpleRateViewHolder(
    private val binding: ItemMasterAccountSimpleRateBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun tariffActiveAction(listener: ((DetailedAction) -> Unit)?) {
        listener?.invoke(DetailedAction.TARIFF_ACTIVE)
    }

    fun bind(container: AccountContainer, listener: ((DetailedAction) -> Unit)?) {
        with(binding) {
            actionButton.setDebouncedClickListener { tariffActiveAction(listener) }

            container.interestDetails?.getInfo()?.get(0)?.let {
                binding.rateTitleText.text = "${it.rate} %"
                binding.rateValueText.text = it.text
            }

            container.interestDetails?.getInfo()?.get(1)?.let {
                binding.termText.text = "${it.rate} %"
                binding.termTitleText.text = it.text
            }

            // The button is made visible before the HONOR_PACKAGE check. A recycled holder hidden
            // for a previous account is shown again unless this account has the package active.
            actionButton.visibility = View.VISIBLE
            container.model.getServiceInfo(ServiceInfoType.HONOR_PACKAGE)?.takeIf { it.isActive }?.let {
                actionButton.hide()
            }
        }
    }
}
