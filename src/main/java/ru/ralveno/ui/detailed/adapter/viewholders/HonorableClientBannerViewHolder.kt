/*
 * Renders the honor-package banner in one of two looks, chosen by the package status. NEW and
 * UNKNOWN get a plain style with the active hint and check mark hidden. ACTIVE, WAITING and
 * STOPPED show both, and the status then picks the hint text, its color and the check icon. A tap
 * on the banner tells the listener whether the status was NEW or UNKNOWN.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.HonorPackageStatus
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedHonorableClientBinding
import ru.ralveno.ui.detailed.adapter.builder.HonorableClientInfoModel
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible

class HonorableClientBannerViewHolder(private val binding: ItemDetailedHonorableClientBinding):
    RecyclerView.ViewHolder(binding.root) {

    private fun notifyItemClick(itemListener: (Boolean) -> Unit, isNewOrUnknown: Boolean){
        itemListener(isNewOrUnknown)
    }

    fun bind(honorableClientInfoModel: HonorableClientInfoModel, contractItemListener: (Boolean) -> Unit) {
        // True for NEW and UNKNOWN; this flag drives both the style branch and the value sent on
        // click.
        val isNewOrUnknown =
            listOf(HonorPackageStatus.NEW, HonorPackageStatus.UNKNOWN).contains(honorableClientInfoModel.honorPackageStatus)

        if (isNewOrUnknown) {
            with(binding) {
                walletActiveHint.gone()
                walletCheck.gone()

                statusBackground.setBackgroundResource(R.drawable.e)
                walletInfo.setTextColorRes(R.color.a0)
                walletHint.setTextColorRes(R.color.b0)
                barsRightIcon.setImageResource(R.drawable.P1)
            }
        } else {
            with(binding) {
                // Visibility is set on both branches, so a holder recycled from a NEW item shows
                // the hint and check again.
                walletActiveHint.visible()
                walletCheck.visible()

                statusBackground.setBackgroundResource(R.drawable.r)
                walletInfo.setTextColorRes(R.color.u)
                walletHint.setTextColorRes(R.color.v)
                barsRightIcon.setImageResource(R.drawable.O1)

                when (honorableClientInfoModel.honorPackageStatus) {
                    // ACTIVE and WAITING share the hint color and check icon and differ only in
                    // the hint text.
                    HonorPackageStatus.ACTIVE -> {
                        walletActiveHint.setTextColorRes(R.color.G)
                        walletActiveHint.setText(R.string.F3)
                        walletCheck.setImageResource(R.drawable.Q2)
                    }

                    HonorPackageStatus.WAITING -> {
                        walletActiveHint.setTextColorRes(R.color.G)
                        walletActiveHint.setText(R.string.W6)
                        walletCheck.setImageResource(R.drawable.Q2)
                    }

                    HonorPackageStatus.STOPPED -> {
                        walletActiveHint.setTextColorRes(R.color.K)
                        walletActiveHint.setText(R.string.H3)
                        walletCheck.setImageResource(R.drawable.X2)
                    }

                    // Listed so the when names every status; it is never reached, because NEW and
                    // UNKNOWN take the first branch.
                    HonorPackageStatus.UNKNOWN, HonorPackageStatus.NEW -> throw IllegalStateException()
                }
            }
        }
        this.binding.root.setDebouncedClickListener {
            this.notifyItemClick(contractItemListener, isNewOrUnknown)
        }
    }
}
