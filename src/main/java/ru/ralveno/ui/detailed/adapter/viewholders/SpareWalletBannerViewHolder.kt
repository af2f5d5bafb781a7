/*
 * Renders the spare wallet banner in one of three layouts chosen from a SpareWalletInfoModel: an
 * inactive placeholder, an application status card, or the wallet's available limit with its
 * payment date. bind picks the layout from isActive together with either the wallet model or the
 * application status. Each private bind method then sets every view it touches, because a recycled
 * holder keeps whatever the previous item left. The layout's own background and icon drawables are
 * captured once at construction so later binds can restore them. Root clicks go to
 * contractItemListener, and link taps in the notification hint go to linkListener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.text.style.URLSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedSpareWalletBinding
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.text.DateUtils

class SpareWalletBannerViewHolder(private val binding: ItemDetailedSpareWalletBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the inflated layout before any bind changes it, so bindInactive can put the
     * original background back after another branch replaced it; the next line keeps walletIcon's
     * original drawable the same way.
     */
    private val defaultWalletBackground = binding.walletBackground.background
    private val defaultWalletIcon = binding.walletIcon.drawable

    fun bind(
        spareWalletModel: SpareWalletInfoModel,
        moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
        contractItemListener: () -> Unit,
        linkListener: (URLSpan) -> Unit,
    ) {
        // The four conditions cover every combination of isActive with a null or non-null model or
        // status, so exactly one branch runs; an active flag with no model falls back to the
        // inactive layout, but with the active check drawable.
        when {
            spareWalletModel.isActive.not() && spareWalletModel.walletApplicationStatus == null -> {
                // нет кошелька и нет статуса от контроллера
                bindInactive(spareWalletModel.isActive)
            }
            spareWalletModel.isActive && spareWalletModel.model == null -> {
                bindInactive(spareWalletModel.isActive)
            }
            spareWalletModel.isActive && spareWalletModel.model != null -> {
                // есть кошелек
                bindAvailableLimit(
                    spareWalletModel.model,
                    moneyStringBuilder,
                    contractItemListener,
                )
            }
            spareWalletModel.isActive.not() && spareWalletModel.walletApplicationStatus != null -> {
                // нет кошелка, но с контроллера пришли данные
                bindStatus(
                    spareWalletModel.walletApplicationStatus,
                    contractItemListener,
                    linkListener,
                )
            }
        }
    }

    private fun bindInactive(isActive: Boolean) = with(binding) {
        // Replaces any listener left by an earlier bind of this recycled holder, so tapping the
        // inactive banner does nothing.
        root.setDebouncedClickListener { /* no op */ }
        hintContainer.visible()
        walletStatusIcon.gone()
        walletActiveHint.gone()
        walletBackground.background = defaultWalletBackground
        walletIcon.setImageDrawable(defaultWalletIcon)

        walletHeader.setTextColorRes(R.color.v)

        walletInfo.setTextColorRes(R.color.x)

        walletInfo.setBackgroundResource(R.drawable.o)
        walletInfo.setText(R.string.k7)

        walletHint.setTextColorRes(R.color.x)

        walletHint.setBackgroundResource(R.drawable.p)
        walletHint.setText(R.string.j7)

        walletCheck.visible()
        // isActive is true here only when the wallet is active but its model is missing, which
        // gives Q2; the no-wallet case gets V2, the same drawable bindStatus uses.
        walletCheck.setImageResource(
            if (isActive) {
                R.drawable.Q2
            } else {
                R.drawable.V2
            },
        )
    }

    private fun bindStatus(
        applicationStatus: ApplicationStatus,
        contractItemListener: () -> Unit,
        linkListener: (URLSpan) -> Unit,
    ) = with(binding) {
        root.setDebouncedClickListener { contractItemListener() }
        // Shared defaults are applied first and the status-specific when further down overrides
        // them, so order matters: for example hintContainer is shown here and hidden again for
        // IN_PROGRESS and WAITING.
        hintContainer.visible()
        walletStatusIcon.gone()

        walletBackground.setBackgroundResource(R.drawable.r)

        walletInfo.background = null
        walletInfo.setTextColorRes(R.color.u)

        walletHint.background = null
        walletHint.setTextColorRes(R.color.v)

        walletHeader.setTextColorRes(R.color.v)

        walletActiveHint.setTextColorRes(R.color.v)

        // IN_PROGRESS and CONTINUE share one text; any other status leaves walletActiveHint
        // visible but blank, except NEW, which hides it further down.
        when (applicationStatus) {
            ApplicationStatus.IN_PROGRESS, ApplicationStatus.CONTINUE -> walletActiveHint.setText(R.string.c7)
            ApplicationStatus.WAITING -> walletActiveHint.setText(R.string.d7)
            else -> walletActiveHint.text = ""
        }
        walletActiveHint.visible()

        walletCheck.setImageResource(R.drawable.V2)
        walletCheck.visible()

        // Only a NEW application gets the B2 icon; every other status uses D2.
        walletIcon.setImageResource(
            when (applicationStatus) {
                ApplicationStatus.NEW -> R.drawable.B2
                else -> R.drawable.D2
            },
        )

        when (applicationStatus) {
            ApplicationStatus.IN_PROGRESS -> {
                hintContainer.gone()

                walletInfo.setText(R.string.X6)
            }
            ApplicationStatus.CONTINUE -> {
                walletInfo.setText(R.string.V6)
                walletHint.setText(R.string.U6)
            }
            ApplicationStatus.WAITING -> {
                hintContainer.gone()
                walletInfo.setText(R.string.Z6)
            }
            // NEW replaces the background and the text colors set above and hides both the active
            // hint and the check icon.
            ApplicationStatus.NEW -> {
                walletBackground.setBackgroundResource(R.drawable.q)
                walletHeader.setTextColorRes(R.color.b0)
                walletInfo.setText(R.string.a7)
                walletInfo.setTextColorRes(R.color.a0)
                walletHint.setText(R.string.b7)
                walletHint.setTextColorRes(R.color.b0)

                walletActiveHint.gone()
                walletCheck.gone()
            }
            ApplicationStatus.NOTIFICATION -> {
                walletInfo.setText(R.string.Y6)

                // The hint text comes from a string resource containing links; each tapped link is
                // passed on to linkListener as its URLSpan instead of being handled here.
                val linkText = binding.root.context.getString(R.string.g7)
                walletHint.setTextWithLinks(
                    linkText,
                    noUnderLine = false,
                ) { link ->
                    linkListener(link)
                }
            }
        }
    }

    private fun bindAvailableLimit(
        model: ContractDbo2Model,
        moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
        listener: () -> Unit,
    ) = with(binding) {
        root.setDebouncedClickListener { listener() }

        // The shared builder gets this contract's amount through setMoney, and its built result is
        // turned into the plain string shown in walletInfo.
        val availableLimitAmount = moneyStringBuilder
            .setMoney(model.availableLimitAmount)
            .build()
            .toString()

        // When parsing gives null, the status icon is hidden and the hint falls back to the j7
        // text instead of a due date.
        val date = DateUtils.Parse.parseOrNull(model.paymentDueDate)

        hintContainer.visible()

        walletInfo.background = null
        walletInfo.text = availableLimitAmount
        walletInfo.setTextColorRes(R.color.u)

        if (date == null) {
            walletStatusIcon.gone()
        } else {
            walletStatusIcon.visible()
        }

        walletHint.background = null
        if (date == null) {
            walletHint.setText(R.string.j7)
            walletHint.setTextColorRes(R.color.v)
        } else {
            // The parsed date is formatted with DateUtils.ruDateFormat_ and inserted as the
            // argument of the i7 format string, shown in the B color.
            val paymentDate = DateUtils.ruDateFormat_.format(date)
            walletHint.text = walletHint.context.getString(R.string.i7, paymentDate)
            walletHint.setTextColorRes(R.color.B)
        }

        // Unlike bindInactive, this branch uses the r drawable as background, yet restores the
        // wallet icon captured at construction.
        walletBackground.background = ContextCompat.getDrawable(binding.root.context, R.drawable.r)
        walletIcon.setImageDrawable(defaultWalletIcon)

        walletHeader.setTextColor(ContextCompat.getColor(binding.root.context, R.color.v))

        walletActiveHint.run {
            setTextColor(ContextCompat.getColor(context, R.color.G))
            text = context.getString(R.string.W6)

            visible()
        }

        walletCheck.run {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.Q2))

            visible()
        }
    }
}
