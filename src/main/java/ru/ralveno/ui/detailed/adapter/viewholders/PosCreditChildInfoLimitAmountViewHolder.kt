/*
 * Shows a child credit's limit and payment due. A collapsible block holds the ssud, perc and fft
 * amounts from the loan contract details. All amounts are formatted through MoneyStringBuilder.
 * The text view fields are declared below bind, but init runs when the holder is constructed,
 * before any bind call, so bind sees them assigned. Tapping the collapse button flips the block's
 * visibility and swaps the button icon to match.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditChildLimitAmountBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class PosCreditChildInfoLimitAmountViewHolder(
  private val binding: ItemPosCreditChildLimitAmountBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * The icon is picked from the visibility read after setVisible, so it follows the block's new
   * state: VISIBLE gives ic_collapse, and anything else gives ic_expand.
   */
  private fun toggleInfo() {
    binding.containerInfo.run {
      setVisible(!(visibility == View.VISIBLE))
      val id = if (visibility == View.VISIBLE) {
        R.drawable.ic_collapse
      } else {
        R.drawable.ic_expand
      }
      binding.buttonCollapse.setImageDrawable(
        ContextCompat.getDrawable(itemView.context, id)
      )
    }
  }

  fun bind(child: PosCreditChildContainer) {
    // limitAmount and paymentDueAmount go to setMoney directly. The detail amounts below are
    // converted first.
    limitAmountText?.text =
      MoneyUtils.MoneyStringBuilder().setMoney(child.limitAmount).build().toString()
    paymentDueText?.text =
      MoneyUtils.MoneyStringBuilder().setMoney(child.paymentDueAmount).build().toString()
    // These float amounts are in major units. Multiplying by 100 gives minor units for MoneyModel,
    // rounded to the nearest unit, e.g. 150.5 becomes 15050. Null details show zero.
    ssudText?.text =
      MoneyUtils.MoneyStringBuilder()
        .setMoney(
          MoneyModel(
            Math.round((child.loanContractDetails?.paymentDueAmountSsud?.times(100) ?: 0.0F).toDouble())
          )
        ).build().toString()
    percText?.text =
      MoneyUtils.MoneyStringBuilder()
        .setMoney(
          MoneyModel(
            Math.round((child.loanContractDetails?.paymentDueAmountPerc?.times(100) ?: 0.0F).toDouble())
          )
        ).build().toString()
    // Uses the same conversion as the two amounts above. For example, an fftSum of 7.25 becomes
    // 725.
    fftText?.text =
      MoneyUtils.MoneyStringBuilder()
        .setMoney(MoneyModel(Math.round((child.loanContractDetails?.fftSum?.times(100) ?: 0.0F).toDouble())))
        .build().toString()

    // Bind does not reset the block's visibility, so a reused holder keeps the expanded or
    // collapsed state it had before.
    binding.buttonCollapse.setDebouncedClickListener { toggleInfo() }
  }

  private var limitAmountText: TextView? = null
  private var paymentDueText: TextView? = null
  private var ssudText: TextView? = null
  private var percText: TextView? = null
  private var fftText: TextView? = null

  init {
    limitAmountText = binding.limitAmountText
    paymentDueText = binding.paymentDueText
    ssudText = binding.ssudText
    percText = binding.percText
    fftText = binding.fftText
  }
}
