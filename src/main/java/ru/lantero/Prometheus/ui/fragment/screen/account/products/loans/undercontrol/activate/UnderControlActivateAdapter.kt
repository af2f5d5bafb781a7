/*
 * Shows the benefits of an under-control service pack as a list of rows, each with a title, an
 * optional subtitle and an icon. updateBenefits replaces the whole list and the commission in one
 * step and then redraws every row. When a row's rule text holds the [packServiceCommission]
 * marker, the row puts that commission into its subtitle.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.loan.PackServiceV2
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.loans.R
import dornedex.save_account.databinding.ItemBenefitBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class UnderControlActivateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows; stays 0 until updateBenefits runs.
     */
    private var commission: Int = 0
    private val items = ArrayList<PackServiceV2>()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder creates only BenefitViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BenefitViewHolder).bind(items[position], commission)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BenefitViewHolder(parent.createBinding(ItemBenefitBinding::inflate))
    }

    fun updateBenefits(benefits : UnderControlPackServiceModel) {
        items.clear()

        // A null pack list leaves the adapter empty instead of failing.
        items.addAll(benefits.packServicesV2 ?: listOf())
        commission = benefits.commission.toInt()

        // Redraws every row, since both the list and the commission can change.
        notifyDataSetChanged()
    }

    inner class BenefitViewHolder(private val binding: ItemBenefitBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(item: PackServiceV2, commission: Int) {
            binding.title.text = item.title
            // Hidden first so that a recycled row never keeps an earlier subtitle.
            binding.subtitle.hide()
            item.ruleDescription?.let {
                binding.subtitle.show()

                binding.subtitle.text = it

                // Text before the first marker is dropped: "Fee [packServiceCommission] a month"
                // with commission 99 becomes "99 ₽ a month".
                if (it.contains("[packServiceCommission]")) {
                    val title = it.substringAfter("[packServiceCommission]")
                    binding.subtitle.text = "$commission ₽$title"
                }

            } ?: kotlin.run {

                binding.subtitle.hide()
            }

            // The stub icon is the placeholder for loaded images and is shown alone when imageName
            // is null.
            val pic = ContextCompat.getDrawable(itemView.context, R.drawable.ic_stub) as Drawable

            item.imageName?.let { name ->
                IconUtils.loadInactivePackImage(binding.icon, name, pic)
            } ?: kotlin.run {
                binding.icon.setImageDrawable(pic)
            }

        }
    }
}
