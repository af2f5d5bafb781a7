/*
 * Shows one loyalty-programme banner for a contract's card inside a RecyclerView list. The card's
 * loyalties and co-brand code decide which banner is drawn: Multibonus, Green Trees, Pyaterochka,
 * Magnit or Marki. If none of them match, the whole item is hidden. The public bind method picks
 * the programme and looks up its personal-service config, which may be absent. It then sets the
 * click handler and hands over to a private bind method for that programme. Each private bind
 * method writes every text, colour and icon it uses, so a recycled holder keeps nothing from an
 * earlier banner.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.config.ConfigPersonalService
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoyaltyModel
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardLoyaltyBannerBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.text.DateUtils

class CardLoyaltyBannerViewHolder(private val binding: ItemCardLoyaltyBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once, when the holder is created, so that bind can restore it. The Marki banner,
     * the non-accumulating Green Trees banner and the unconnected Multibonus banner each replace
     * the card background.
     */
    private val defaultCardBackground = binding.cardView.background
    /**
     * These four helpers forward a fixed action to the callback only when one was passed, so a
     * null callback makes the click do nothing.
     */
    private fun invokeConnectMultibonusAction(action: ((DetailedAction) -> Unit)?) {
        if (action != null) action(DetailedAction.CONNECT_MULTIBONUS)
    }

    private fun invokePyaterochkaAction(action: ((DetailedAction) -> Unit)?) {
        if (action != null) action(DetailedAction.PYATEROCHKA)
    }

    private fun invokeMagnitAction(action: ((DetailedAction) -> Unit)?) {
        if (action != null) action(DetailedAction.MAGNIT)
    }

    private fun invokeMarkiAction(action: ((DetailedAction) -> Unit)?) {
        if (action != null) action(DetailedAction.MARKI)
    }

    private fun bindGreenTrees(container: BaseContractContainer<*>, service: ConfigPersonalService?) = with(binding) {
        titleView.text = service?.title ?: "ЗЕЛЁНЫЙ МИР"

        // A missing summary list, or no Green Trees entry in it, leaves the model null, and the
        // check below then treats the bonus sum as 0.
        val greenTreesModel = container.contractDbo2Model.loyaltiesSummaryList?.firstOrNull {
            it.loyaltyCode == LoyaltyModel.LoyaltyCode.GREEN_TREES
        }
        // containerLayout is shown only for connected Multibonus, so every other banner hides it
        // again on a reused holder.
        containerLayout.gone()

        // Without accumulated bonuses the banner invites to plant trees instead of showing the count
        if ((greenTreesModel?.bonusSum ?: 0f) != 0f) {
            // Any non-zero bonus sum, for example 12.5, takes this branch. It shows the
            // container's tree count through a plural resource rather than the bonus sum itself.
            iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.b2))
            titleView.setTextColorRes(R.color.v)

            subtitleView.setTextColorRes(R.color.T)
            subtitleView.text =
                root.resources.getQuantityString(R.plurals.d, container.treesCount, container.treesCount)

            textOne.setTextColorRes(R.color.v)
            textOne.text = "посажено вами"

            textTwo.gone()
        } else {
            iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.c2))

            // Only this branch swaps the background. The accumulated branch keeps the default that
            // bind restored.
            cardView.background = ContextCompat.getDrawable(root.context, R.drawable.m)
            titleView.setTextColorRes(R.color.c0)

            subtitleView.text = service?.mainLabel ?: "Сажайте деревья"
            subtitleView.setTextColorRes(R.color.a0)

            textOne.setTextColorRes(R.color.c0)
            textOne.text = service?.subLabel ?: "И помогайте восстановить лес"

            textTwo.gone()
        }
    }

    private fun bindMagnit(service: ConfigPersonalService?) = with(binding) {
        titleView.text = service?.title ?: "Магнит";

        iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.h2))
        containerLayout.gone()

        titleView.setTextColorRes(R.color.v)

        subtitleView.setTextColorRes(R.color.T)
        subtitleView.text = service?.mainLabel ?: "Получай баллы за покупки"

        textOne.setTextColorRes(R.color.v)
        textOne.text = service?.subLabel ?: "Используйте их в магазине \"Магнит\""

        textTwo.gone()
    }

    private fun bindMarki(service: ConfigPersonalService?, isPremium: Boolean, isDebit: Boolean) = with(binding) {
        titleView.text = service?.title ?: "МАРКИ"

        iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.d2))
        cardView.background = ContextCompat.getDrawable(root.context, R.drawable.h)
        containerLayout.gone()

        titleView.setTextColorRes(R.color.c0)
        // The premium label wins only when the card is premium and that label is configured. A
        // premium card without one falls through to the debit or credit label. If the chosen label
        // is null, the hard-coded text is shown.
        val text: String? = if (isPremium && service?.mainLabelPremium != null) {
            service.mainLabelPremium
        } else if (isDebit) {
            service?.mainLabel
        } else {
            service?.mainLabelCredit
        }
        subtitleView.text = text ?: "До 15% бонусами за покупки"
        subtitleView.setTextColorRes(R.color.a0)

        textOne.setTextColorRes(R.color.c0)
        textOne.text = service?.subLabel ?: "Используйте их у партнеров программы"

        textTwo.gone()
    }

    private fun bindMultibonus(
        container: BaseContractContainer<*>,
        dashboardModel: Dbo2DashboardModel?,
        service: ConfigPersonalService?,
    ) = with(binding) {
        titleView.text = service?.title ?: "МУЛЬТИБОНУС"

        // Payout entries come from the contract's summary list. When that list is missing, they
        // come from the list of a master-account model.
        val multibonusModel = container.contractDbo2Model?.loyaltiesSummaryList
            ?: (container.model as? MasterAccountContractModel)?.loyaltiesSummaryList
        val model = multibonusModel?.filter { it.loyaltyCode == LoyaltyModel.LoyaltyCode.MULTIBONUS }

        val contractCardModel = container.cardDbo2Model ?: container.primaryCard
        val loyalty = container.loyalties?.find { it.loyaltyCode == "MULTIBONUS" }

        // The connected view needs both the container's loyalty status "CONNECTED" and a
        // Multibonus loyalty on the card. If either is missing, the banner is drawn as not yet
        // connected.
        if (loyalty?.status == "CONNECTED" && contractCardModel?.getLoyalty(
                LoyaltyModel.LoyaltyCode.MULTIBONUS
            ) != null
        ) {
            iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.i2))

            titleView.setTextColorRes(R.color.v)

            subtitleView.setTextColorRes(R.color.T)

            textOne.setTextColorRes(R.color.v)
            // The balance goes to a string and back to an Int, and that number picks the plural
            // word. A balance of 3 gives "3 " followed by the plural form for 3.
            val balance = loyalty.balance.toString()

            val bonusWord = root.context?.resources?.getQuantityString(R.plurals.a, balance.toInt())
            subtitleView.text = "$balance $bonusWord"

            containerLayout.visible()
            // Lists the bonus payouts as "date +sum word" entries separated by commas
            var dates = ""
            model?.forEach {
                val bonuses = root.context?.resources?.getQuantityString(R.plurals.a, it.bonusSum.toInt())
                // Entries without a pay date are skipped. Each bonus sum is cut to an Int, so 49.9
                // shows as +49.
                it.getPayDate()?.let { payDate ->
                    val formattedDate = DateUtils.shortMonthFormat_.format(payDate)
                    dates += "${formattedDate}${" +${it.bonusSum.toInt()} $bonuses"}, "
                }
            }
            // With no dated entry the string stays empty and textOne is hidden. bind makes it
            // visible again on the next use of the holder.
            textOne.setVisible(dates.isNotBlank())
            // Removes the trailing ", " left by the last entry. Two entries give "<date> +50
            // <word>, <date> +20 <word>".
            textOne.text = dates.dropLast(2)
        } else {
            iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.e2))
            containerLayout.gone()

            cardView.background = ContextCompat.getDrawable(root.context, R.drawable.i)
            titleView.setTextColorRes(R.color.c0)

            // Only this status shows a balance here; a null balance shows as 0. Any other status
            // shows the configured or default main label.
            if (loyalty?.status == "CONNECTABLE_CAN_SPEND") {
                val bonusWord = root.context?.resources?.getQuantityString(R.plurals.a, loyalty.balance ?: 0)
                subtitleView.text = "${loyalty.balance ?: 0} $bonusWord"
            } else {
                subtitleView.text = service?.mainLabel ?: "До 14% бонусами за покупки"
            }
            subtitleView.setTextColorRes(R.color.a0)

            textOne.setTextColorRes(R.color.c0)
            textOne.text = service?.subLabel ?: "Обменивайте их на деньги или товары"

            textTwo.gone()
        }
    }

    private fun bindPyaterochka(service: ConfigPersonalService?) = with(binding) {
        titleView.text = service?.title ?: "ПЯТЁРОЧКА"

        iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.a2))
        containerLayout.gone()

        titleView.setTextColorRes(R.color.v)

        subtitleView.setTextColorRes(R.color.T)
        subtitleView.text = service?.mainLabel ?: "Получайте баллы за покупки"

        textOne.setTextColorRes(R.color.v)
        textOne.text = service?.subLabel ?: "И используйте их в магазине \"Пятерочка\""

        textTwo.gone()
    }

    fun bind(
        container: BaseContractContainer<*>,
        dashboardModel: Dbo2DashboardModel?,
        configRepository: ConfigRepository,
        action: ((DetailedAction) -> Unit)?
    ) {
        // The contract's card is preferred over the primary card. With neither card, only the card
        // view is hidden.
        val card = container.cardDbo2Model ?: container.primaryCard
        if (card == null) {
            binding.cardView.gone()
        } else {
            binding.cardView.visible()
            // Undoes an earlier itemView.gone() from the no-match branch, since the holder may be
            // reused.
            itemView.visible()
            // Undoes the hiding of textOne by an empty payout list in the connected Multibonus
            // banner.
            binding.textOne.visible()
            binding.cardView.background = defaultCardBackground
            // The checks run in a fixed order and the first match wins. A card with both
            // Multibonus and Green Trees loyalties therefore gets the Multibonus banner.
            if (card.getLoyalty(LoyaltyModel.LoyaltyCode.MULTIBONUS) != null) {
                val service = configRepository.getCommonConfig().personalServices[ConfigPersonalServiceType.MULTIBONUS]
                itemView.setDebouncedClickListener { invokeConnectMultibonusAction(action) }
                bindMultibonus(container, dashboardModel, service)
            } else if (card.getLoyalty(LoyaltyModel.LoyaltyCode.GREEN_TREES) != null || card.coBrandCode == "gt") {
                val service = configRepository.getCommonConfig().personalServices[ConfigPersonalServiceType.GREEN_TREES]
                // The Green Trees banner has no action, so it clears any listener left from an
                // earlier bind of this holder.
                itemView.setOnClickListener(null)
                bindGreenTrees(container, service)
            } else if (card.getLoyalty(LoyaltyModel.LoyaltyCode.PYATEROCHKA) != null || card.coBrandCode == "TS5") {
                val service = configRepository.getCommonConfig().personalServices[ConfigPersonalServiceType.PYATEROCHKA]
                itemView.setDebouncedClickListener { invokePyaterochkaAction(action) }
                bindPyaterochka(service)
            } else if (card.getLoyalty(LoyaltyModel.LoyaltyCode.MAGNIT) != null || card.coBrandCode == "MAGNIT") {
                val service = configRepository.getCommonConfig().personalServices[ConfigPersonalServiceType.MAGNIT]
                itemView.setDebouncedClickListener { invokeMagnitAction(action) }
                bindMagnit(service)
            } else if (card.hasProperty("marka")) {
                val service = configRepository.getCommonConfig().personalServices[ConfigPersonalServiceType.MARKI]
                itemView.setDebouncedClickListener { invokeMarkiAction(action) }
                bindMarki(service, card.hasProperty("marki_premium"), container.isDebitCard)
            } else {
                // No known programme matched, so the whole item is hidden and not just the card
                // view.
                itemView.gone()
            }
        }
    }
}
