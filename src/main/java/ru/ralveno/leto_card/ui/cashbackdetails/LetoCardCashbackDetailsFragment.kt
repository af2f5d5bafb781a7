/*
 * Shows a bottom sheet with cashback details for a card, rendered from a model that the fragment
 * arguments carry into a Koin-created view model. The companion's show and buildArguments pack the
 * parcelable model and a theatre card id into the bundle. createParametersHolder reads the model
 * back when the view model is first requested, and bindViewModel passes the id to setPeriod. Each
 * model emitted by the view model runs through a fixed series of bind steps that fill or hide
 * views. Loyalty buttons are split into two fixed buttons (ids topUpCard and buyTicket) and a list
 * of the rest, and every click ends in view-model navigation or URL opening.
 */
package ru.ralveno.leto_card.ui.cashbackdetails

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentLetoCardCashbackDetailsBinding
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.widgets.actions.ActionsAdapter
import ru.ralveno.ui.widgets.textinput.formatCurrency
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.image.ImageResolver
import ru.ralveno.utils.view.binding.viewBinding

class LetoCardCashbackDetailsFragment : BottomSheetDialogFragment(R.layout.fragment_leto_card_cashback_details) {

    private val binding by viewBinding(FragmentLetoCardCashbackDetailsBinding::bind)

    /**
     * Koin's delegate is lazy, so this factory runs on first access in bindViewModel; the
     * fragment's arguments must already be set by then, as newInstance does.
     */
    private val viewModel by viewModel<LetoCashbackDetailsViewModel> { createParametersHolder(this) }

    /**
     * The adapters live as long as the fragment instance, not its view, so they survive view
     * recreation and are reattached by the setup methods.
     */
    private val cashbackAdapter = CashbackListAdapter()
    private val actionsAdapter = ActionsAdapter()

    override fun getTheme(): Int {
        return ru.ralveno.coreui.R.style.Widget_Mtb_BottomSheetTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recyclers get their adapters before observation starts, so the first emitted model
        // can fill them at once.
        setupAccrualsRecycler()
        setupActionsRecycler()

        bindViewModel()
    }

    private fun setupAccrualsRecycler() {
        binding.accrualsRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.accrualsRecycler.adapter = cashbackAdapter
    }

    private fun setupActionsRecycler() {
        binding.actionsRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.actionsRecycler.adapter = actionsAdapter
    }

    private fun bindViewModel() {
        // The id is null when the bundle lacks the key, for example when createFragment gets other
        // extras; it is passed on to setPeriod unchanged.
        val theatreCardId = requireArguments().getString(CASHBACK_DETAILS_THEATRE_CARD_ID_KEY)
        viewModel.setPeriod(theatreCardId)

        viewModel.modelLiveData.observe(viewLifecycleOwner) { model ->
            model ?: return@observe
            renderModel(model)
        }
    }

    /**
     * Every bind step runs on each emission, and each one either fills its views or hides them, so
     * fields missing from a later model clear what the earlier one showed. The exception is
     * bindCashbackAmount, which keeps the old amount for an unknown condition.
     */
    private fun renderModel(model: LetoCardCashbackDetailsModel?) {
        model ?: return

        bindUpperCaption(model)
        bindTitle(model)
        bindCashbackIcon(model)
        bindCashbackAmount(model)
        bindSubLabel(model)
        bindAccruals(model)
        bindTopUpButton(model)
        bindBuyTicketButton(model)
        bindActions(model)
        bindHelper(model)
        bindLinkedCard(model)
    }

    private fun bindUpperCaption(model: LetoCardCashbackDetailsModel) {
        binding.upperCaption.text = model.loyaltyParameters?.prefixTitle ?: ""
    }

    private fun bindTitle(model: LetoCardCashbackDetailsModel) {
        binding.title.text = model.loyaltyParameters?.title ?: ""
    }

    /**
     * getBackgroundDrawable loads the same resource for every model, so the icon is hidden only if
     * that drawable lookup returns null.
     */
    private fun bindCashbackIcon(model: LetoCardCashbackDetailsModel) {
        getBackgroundDrawable(model)?.let {
            binding.cashbackIcon.setImageDrawable(it)
            binding.cashbackIcon.isVisible = true
        } ?: run {
            binding.cashbackIcon.setImageDrawable(null)
            binding.cashbackIcon.isVisible = false
        }
    }

    private fun bindCashbackAmount(model: LetoCardCashbackDetailsModel) {
        // The condition picks the amount source: both WITHOUT_CASHBACK states show the label, MAX
        // shows paidBonuses, and the four CASHBACK states show accruedBonuses with the ruble sign.
        // For example, ACTIVE_CASHBACK_FULL with a null summary passes null to setTextOrHide.
        val amountText = when (model.condition) {
            "ACTIVE_WITHOUT_CASHBACK_NONE", "ACTIVE_WITHOUT_CASHBACK_LETO",
            -> {
                model.loyaltyParameters?.label ?: ""
            }

            "ACTIVE_MAX_CASHBACK" -> {
                model.summary?.let { it.paidBonuses.formatCurrency("₽") } ?: ""
            }

            "ACTIVE_CASHBACK_NONE",
            "ACTIVE_CASHBACK_LETO", "ACTIVE_CASHBACK_FULL",
            "ACTIVE_CASHBACK_PUSH",
                -> {
                model.summary?.let { it.accruedBonuses.formatCurrency("₽") }
            }

            else -> {
                // For an unknown condition cashbackAmount is left untouched and keeps its previous
                // text and visibility.
                return
            }
        }
        binding.cashbackAmount.setTextOrHide(amountText)
    }

    private fun bindSubLabel(model: LetoCardCashbackDetailsModel) {
        binding.accrualsTitle.text = model.loyaltyParameters?.subLabel
    }

    /**
     * A null payout list and an empty one are handled the same way: the adapter is cleared and the
     * list is hidden.
     */
    private fun bindAccruals(model: LetoCardCashbackDetailsModel) {
        val payouts = buildPayoutItems(model)
        if (payouts.isNullOrEmpty()) {
            cashbackAdapter.setItems(emptyList())
            binding.accrualsRecycler.isVisible = false
        } else {
            cashbackAdapter.setItems(payouts)
            binding.accrualsRecycler.isVisible = true
        }
    }

    private fun bindTopUpButton(model: LetoCardCashbackDetailsModel) {
        // Only the first button with this id is used; any duplicates are also left out of the
        // action list by bindActions.
        val topUpButton = model.loyaltyParameters?.button?.firstOrNull { button ->
            button.buttonId == "topUpCard"
        }
        if (topUpButton == null) {
            binding.replenishLetoCard.isVisible = false
            binding.replenishLetoCard.text = ""
        } else {
            binding.replenishLetoCard.isVisible = true
            binding.replenishLetoCard.text = topUpButton.buttonText
            // Each render installs a new listener that captures this model's button, replacing the
            // previous listener.
            binding.replenishLetoCard.setDebouncedClickListener {
                handleButtonClick(topUpButton)
            }
        }
    }

    private fun bindBuyTicketButton(model: LetoCardCashbackDetailsModel) {
        val buyTicketsButton = model.loyaltyParameters?.button?.firstOrNull { button ->
            button.buttonId == "buyTicket"
        }
        if (buyTicketsButton == null) {
            binding.buyTickets.isVisible = false
            binding.buyTickets.text = ""
        } else {
            binding.buyTickets.isVisible = true
            binding.buyTickets.text = buyTicketsButton.buttonText
            binding.buyTickets.setDebouncedClickListener {
                handleButtonClick(buyTicketsButton)
            }
        }
    }

    private fun bindActions(model: LetoCardCashbackDetailsModel) {
        // Each button whose id is neither topUpCard nor buyTicket becomes an action row, in the
        // order received; ids [topUpCard, history, more] give two rows.
        val actions =
            model.loyaltyParameters?.button?.filter { button ->
                button.buttonId != "topUpCard" && button.buttonId != "buyTicket"
            }?.map { button ->
                ActionButtonWrapper(button)
            }

        // When there are no actions, the adapter keeps its previous items and the list is only
        // hidden.
        if (actions.isNullOrEmpty()) {
            binding.actionsRecycler.isVisible = false
        } else {
            binding.actionsRecycler.isVisible = true
            actionsAdapter.setItems(actions)
            // The safe cast turns any foreign item type into a null button, which
            // handleButtonClick ignores.
            actionsAdapter.setOnActionClickListener { item ->
                handleButtonClick((item as? ActionButtonWrapper)?.button)
            }
        }
    }

    private fun bindHelper(model: LetoCardCashbackDetailsModel) {
        val helpContent = buildInfoText(model)
        // For the LETO conditions buildInfoText always contains at least a space, so the helper is
        // always shown for them.
        if (helpContent.isNullOrEmpty()) {
            binding.helper.textView.text = ""
            binding.helper.isVisible = false
        } else {
            binding.helper.textView.text = helpContent
            binding.helper.isVisible = true
            binding.helper.setCardBackgroundColorRes(R.color.white)
            binding.helper.setForegroundColorRes(R.color.theatreNeutral)
        }
    }

    private fun bindLinkedCard(model: LetoCardCashbackDetailsModel) {
        // With no linked card, the product row and its container are hidden and nothing else is
        // set, including the question-icon listener.
        val linkedCard = model.linkedCard ?: run {
            binding.product.isVisible = false
            binding.cardInfoContainer.isVisible = false
            return
        }

        binding.questionIcon.setDebouncedClickListener {
            showCardHelper(model)
        }
        binding.product.isVisible = true
        binding.cardInfoContainer.isVisible = true
        binding.accrualToCardTitle.text = model.loyaltyParameters?.additional?.title ?: ""
        binding.product.setTitle(linkedCard.number)
        binding.product.setCaption(linkedCard.name)
        binding.product.setRightCaption("Доступно")

        // Shows the available limit with the ruble sign, or blank text when the limit is absent.
        binding.product.setRightText(
            linkedCard.availableLimitAmount?.formatCurrency(currencySign = "₽") ?: "")

        // The logo is requested only when the card names an image; the address is LOGO_URL, then
        // the name, then ".svg", so the image "abc" ends in "abc.svg", with ic_card_64dp passed as
        // the fallback.
        linkedCard.imageName?.let { imageName ->
            binding.product.startIcon.isVisible = true

            with(binding.product.startIcon) {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // The width is forced to 48 dp, and the params are assigned back so the view
                // requests a new layout.
                val newLayoutParams = layoutParams.apply {
                    width = 48.dp
                }
                layoutParams = newLayoutParams
            }
            binding.product.startIconContainer.isVisible = true
            IconUtils.loadSvgWithFallback(
                binding.product.startIcon,
                "$LOGO_URL$imageName$LOGO_EXTENTION",
                R.drawable.ic_card_64dp
            )
        }

        // getCardIcon returns null, so this call leaves the title with no icon.
        binding.product.setTitleIcon(getCardIcon(linkedCard))
    }

    private fun handleButtonClick(button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button?) {
        button ?: return
        handleAction(button.action)
    }

    /**
     * Only openPage and openUrl are acted on; a null action, another type, or a null actionValue
     * (checked in the helpers below) does nothing.
     */
    private fun handleAction(action: LetoCardCashbackDetailsModel.LoyaltyParameters.Button.Action?) {
        when (action?.actionType) {
            "openPage" -> openPage(action.actionValue)
            "openUrl" -> openUrl(action.actionValue)
        }
    }

    private fun openPage(page: String?) {
        page ?: return
        viewModel.navigate(page)
    }

    private fun openUrl(url: String?) {
        url ?: return
        viewModel.openUrl(url)
    }

    /**
     * Returns null when the summary or its payout list is null, which makes bindAccruals hide the
     * list.
     */
    private fun buildPayoutItems(model: LetoCardCashbackDetailsModel): List<NexPayoutItemWrapper>? {
        val payouts = model.summary?.nextPayoutList
        val payoutItem = payouts?.map { payout ->
            NexPayoutItemWrapper(payout)
        }
        return payoutItem
    }

    // The remaining amount is appended to the note that starts with "1."
    private fun buildInfoText(model: LetoCardCashbackDetailsModel): CharSequence? {
        // For the NONE conditions each note gets its own line, so notes ["A", "1. B", "2. C"] with
        // amount X give "A\n1. B X \n2. C\n". The LETO conditions give the first note, a space,
        // then the amount. Any other condition gives the last note, or null when there are no
        // notes.
        return when (model.condition) {
            "ACTIVE_WITHOUT_CASHBACK_NONE", "ACTIVE_CASHBACK_NONE" -> {
                var text = ""
                val sum = model.summary?.let { it.remainedToMin.formatCurrency(currencySign = "₽") }
                model.loyaltyParameters?.note?.forEach {
                    var endTextPart = "\n"
                    // With no summary, the "1." note ends in two spaces and a newline instead of
                    // an amount.
                    if (it.startsWith("1.")) endTextPart = " ${sum ?: ""} \n"
                    text += "$it$endTextPart"
                }
                text
            }

            "ACTIVE_WITHOUT_CASHBACK_LETO", "ACTIVE_CASHBACK_LETO" -> {
                val sum = model.summary?.let { it.remainedToMin.formatCurrency(currencySign = "₽") }
                val text = model.loyaltyParameters?.note?.firstOrNull() ?: ""
                "$text ${sum ?: ""}"
            }

            else -> {
                model.loyaltyParameters?.note?.lastOrNull()
            }
        }
    }

    /**
     * Title and body come from the additional parameters and are blank when these are absent; the
     * dialog is shown through childFragmentManager under its own tag.
     */
    private fun showCardHelper(model: LetoCardCashbackDetailsModel) {
        BottomSheetInfo.Builder(requireContext())
            .setTitle(model.loyaltyParameters?.additional?.title ?: "")
            .setContentText(model.loyaltyParameters?.additional?.value ?: "")
            .build()
            .show(childFragmentManager, TAG_CARD_HELPER_BUTTON)
    }

    private fun getBackgroundDrawable(model: LetoCardCashbackDetailsModel): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_cashback)
    }

    private fun getCardIcon(card: LetoCardCashbackDetailsModel.Card): Drawable? {
        return null
    }

    /**
     * Adapts a payout to a list row; the values are computed on every read, and a missing sum or
     * date shows as empty text.
     */
    class NexPayoutItemWrapper(
        private val payout: LetoCardCashbackDetailsModel.Summary.Payout
    ) : CashbackListAdapter.Item {
        override val amount: CharSequence
            get() = payout.sum?.formatCurrency("₽") ?: ""

        override val date: CharSequence
            get() = payout.payDate?.let {
                // Builds a new formatter on each read, using the device locale: day, abbreviated
                // month name, four-digit year.
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it)
            } ?: ""
    }

    /**
     * Keeps the button public so the action click handler can recover it from the adapter item.
     */
    class ActionButtonWrapper(
        val button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button
    ) : ActionsAdapter.Item {

        override val title: CharSequence
            get() = button.buttonText

        override val caption: CharSequence
            get() = button.label

        override val startIconResolver: ImageResolver
            get() = resolveIcon(button)

        override val endIconResolver: ImageResolver
            get() = ImageResolver.Resource(R.drawable.ic_chevron_right_48dp)

        /**
         * Only history gets its own icon; more and every other id share the menu icon.
         */
        private fun resolveIcon(
            button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button,
        ) = when (button.buttonId) {
            "history" -> ImageResolver.Resource(R.drawable.ic_history_48dp)
            "more" -> ImageResolver.Resource(R.drawable.ic_menu_48dp)
            else -> ImageResolver.Resource(R.drawable.ic_menu_48dp)
        }
    }

    companion object {

        private const val LOGO_URL = "https://static.example/dbo/static/logo/ib/products/list/"
        private const val LOGO_EXTENTION = ".svg"

        private const val CASHBACK_DETAILS_MODEL_KEY = "CASHBACK_DETAILS_MODEL_KEY"
        private const val CASHBACK_DETAILS_THEATRE_CARD_ID_KEY =
            "CASHBACK_DETAILS_THEATRE_CARD_ID_KEY"
        private const val TAG = "LetoCardCashbackDetailsFragment"
        private const val TAG_CARD_HELPER_BUTTON = "card_helper_dialog"

        /**
         * Delegates to newInstance; JvmStatic lets Java callers invoke it on the class.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): LetoCardCashbackDetailsFragment {
            return newInstance(extras)
        }

        fun newInstance(extras: Bundle?): LetoCardCashbackDetailsFragment {
            return LetoCardCashbackDetailsFragment().apply {
                // After this the arguments are never null, so requireArguments in bindViewModel
                // does not throw for fragments created here.
                arguments = extras ?: Bundle()
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            model: LetoCardCashbackDetailsModel,
            theatreCardId: String,
        ) {
            newInstance(buildArguments(model, theatreCardId)).show(fragmentManager, TAG)
        }

        fun buildArguments(
            model: LetoCardCashbackDetailsModel,
            theatreCardId: String,
        ): Bundle {
            return Bundle().apply {
                // The model travels as a Parcelable and is read back only by
                // createParametersHolder for the view model, not by the fragment itself.
                putParcelable(CASHBACK_DETAILS_MODEL_KEY, model)
                putString(CASHBACK_DETAILS_THEATRE_CARD_ID_KEY, theatreCardId)
            }
        }

        /**
         * Without arguments or the model key, the view model receives a single null parameter. API
         * 33 and later use the typed getParcelable overload and older versions use the untyped
         * one; both read the value as Parcelable, not as the concrete model class.
         */
        private fun createParametersHolder(fragment: LetoCardCashbackDetailsFragment): ParametersHolder {
            val arguments = fragment.arguments
            return if (arguments == null || !arguments.containsKey(CASHBACK_DETAILS_MODEL_KEY)) {
                parametersOf(null)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parametersOf(
                        arguments.getParcelable(
                            CASHBACK_DETAILS_MODEL_KEY,
                            Parcelable::class.java
                        )
                    )
                } else {
                    parametersOf(
                        arguments.getParcelable<Parcelable>(
                            CASHBACK_DETAILS_MODEL_KEY
                        )
                    )
                }
            }
        }

    }
}
