/*
 * Fills a pledge banner with the configured deposit text, a watch-now button and a status line for
 * collateral that is waiting. Each configured collateral status entry whose statuses include
 * COLLATERAL_WAITING writes its text, text color, icon and background tint to the status view
 * according to its mbStatus. If several entries match, the last one wins. A click on the button
 * goes to the callback given at bind time.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.config.CommonConfigurationModel
import ru.ralveno.data.models.config.loan.MBStatus
import ru.ralveno.data.models.containers.contracts.AutoCashStatus
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPledgeBannerBinding
import ru.ralveno.utils.extensions.setDrawables
import ru.ralveno.utils.extensions.setTextColorRes

class PledgeBannerViewHolder(
  private val binding: ItemPledgeBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(
    model: CommonConfigurationModel,
    endDate: String?,
    itemClickListener: () -> Unit,
  ) {
    val context = binding.root.context
    val dashboardCollateralStatuses = model.dashboardCollateralStatuses
    binding.tvCashBanner.text = model.autocashDepositText
    binding.btnWatchNow.visibility = View.VISIBLE
    // If no entry matches, this bind leaves the status view's text and style unchanged.
    dashboardCollateralStatuses.forEach {
      if (it.statuses.any { status -> status == AutoCashStatus.COLLATERAL_WAITING }) {
        binding.tvExpiredBanner.text = it.mbText
        when (it.mbStatus) {
          MBStatus.IN_PROGRESS -> {
            binding.tvExpiredBanner.setTextColorRes(R.color.status_in_progress_text)
            binding.tvExpiredBanner.setDrawables(R.drawable.ic_status_in_progress)
            // With an end date, the configured text is cut at its first "[" and the date is
            // appended. For example, "Valid until [end]" with endDate "X" becomes "Valid until X".
            // Text without "[" is kept whole, and the date is added to its end.
            if (endDate != null) {
              binding.tvExpiredBanner.text = it.mbText.substringBefore("[") + endDate
            }
            binding.tvExpiredBanner.backgroundTintList = ContextCompat.getColorStateList(context, R.color.status_in_progress_background)
          }
          MBStatus.EXPIRED -> {
            binding.tvExpiredBanner.setTextColorRes(R.color.status_expired_text)
            binding.tvExpiredBanner.setDrawables(R.drawable.ic_status_expired)
            binding.tvExpiredBanner.backgroundTintList = ContextCompat.getColorStateList(context, R.color.status_expired_background)
          }
          MBStatus.ACCEPT -> {
            binding.tvExpiredBanner.setTextColorRes(R.color.status_accept_text)
            binding.tvExpiredBanner.setDrawables(R.drawable.ic_status_accept)
            binding.tvExpiredBanner.backgroundTintList = ContextCompat.getColorStateList(context, R.color.status_accept_background)
          }
        }
      }
    }
    binding.btnWatchNow.setOnClickListener { itemClickListener.invoke() }
  }
}
