/*
 * Shows a full-screen dialog that describes a shopper card's status in one of four visual states
 * (red, yellow, green, grey), chosen from the ShopperCardView passed in the arguments.
 * createArguments writes the card and its uid into a Bundle, onViewCreated reads them back, and
 * bindCardState hands off to a per-state method that fills the image, progress bar, texts and
 * buttons. Every button leads either to connectCard, which opens a web operation for the stored
 * card uid, or to openTutorial, which passes the card to ShoppersTutorialFragment; both then
 * dismiss this dialog. cardUid is the only mutable state: it is set in onViewCreated and read
 * later by the click handlers.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.FragmentShopperInfoDialogBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.tutorial.ShoppersTutorialFragment
import ru.lantero.Prometheus.util.OperationsUtils
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.shoppers.ShopperCardView
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils

class ShopperInfoDialogFragment : BaseBlurDialogFragment<FragmentShopperInfoDialogBinding>(
    FragmentShopperInfoDialogBinding::inflate
) {

    private val configRepository by inject<ConfigRepository>()

    /**
     * Read from the "CARD_UID" argument in onViewCreated. Click handlers read it when tapped, so
     * it is already set by then; it stays null if the argument was absent.
     */
    private var cardUid: String? = null

    /**
     * Returns an empty string for a null date, so a missing or unparseable end date leaves a blank
     * in the green subtitle instead of failing. Otherwise it uses a two-digit day, two-digit month
     * and four-digit year joined by dots.
     */
    private fun formatDate(date: Date?): String {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Config.russianLocale)
        return date?.let { dateFormat.format(it) }.orEmpty()
    }

    /**
     * Builds a ruble amount through MoneyUtils with a non-bold integer part and the given currency
     * symbol colour.
     */
    private fun buildMoneyText(amount: Long, symbolColor: Int): CharSequence {
        return MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(amount, "RUR"))
            .setSymbolColor(symbolColor)
            .setBoldInteger(false)
            .build()
    }

    /**
     * Always appends a fixed amount of 30 000 after the label, whatever the card's data. The
     * result is a plain String built by a template.
     */
    private fun appendMoneyText(text: String, symbolColor: Int): String {
        return "$text ${buildMoneyText(30_000, symbolColor)}"
    }

    /**
     * A null card, or a type outside the four listed, matches else, so nothing is bound and the
     * layout keeps its inflated defaults.
     */
    private fun bindCardState(cardView: ShopperCardView?) {
        when (cardView?.shopperType) {
            ShopperType.RED -> showRedState(cardView)
            ShopperType.YELLOW -> showYellowState(cardView)
            ShopperType.GREEN -> showGreenState(cardView)
            ShopperType.GREY -> showGreyState(cardView)
            else -> Unit
        }
    }

    private fun showRedState(cardView: ShopperCardView?) {
        val daysToEnd = cardView?.daysToEnd
        // A value of 0 days selects the "expired" title. Any other value is formatted with the
        // number and a word from DateUtils.russianDayWord, then uppercased. For example, 3 becomes
        // "3" followed by the word returned for 3.
        val title = when (daysToEnd) {
            0 -> getString(R.string.dialog_shopper_offer_expired_title)
            else -> String.format(
                "ЗАКАНЧИВАЕТСЯ ЧЕРЕЗ %s %s",
                daysToEnd.toString(),
                daysToEnd?.let { DateUtils.russianDayWord(it) }
            ).uppercase(Locale.getDefault())
        }

        with(binding) {
            imageView.setImageResource(R.drawable.shopper_alert_emptiness)
            progressBar.isVisible = false
            tertiaryTextView.text = title
            tertiaryTextView.setTextColor(resources.getColor(R.color.shoppers_dialog_title_red))
            secondaryTextView.text = getString(R.string.dialog_shopper_status_red_subtitle)
            secondaryTextView.setTextColor(resources.getColor(R.color.shoppers_dialog_subtitle))
            actionButton.text = appendMoneyText(
                getString(R.string.dialog_shopper_status_red_button_text),
                resources.getColor(R.color.shoppers_dialog_btn_text)
            )
            // Logs the red-state analytics event before leaving for the web operation.
            actionButton.setOnClickListener {
                AppMetricUtils.logEvent("shopper_connect_from_red")
                connectCard()
            }
            secondaryActionButton.setOnClickListener {
                AppMetricUtils.logEvent("shopper_red_more")
                openTutorial(cardView)
            }
        }
    }

    private fun showYellowState(cardView: ShopperCardView?) {
        val requirements = cardView?.shopperFreeRequirements

        // Choosing on the presence of free requirements decides whether the progress bar shows
        // spending toward a limit or is hidden.
        if (requirements != null) {
            showYellowWithRequirements(cardView)
        } else {
            showYellowWithoutRequirements(cardView)
        }
    }

    private fun showYellowWithoutRequirements(cardView: ShopperCardView?) {
        with(binding) {
            imageView.setImageResource(R.drawable.shopper_alert_progress)
            progressBar.isVisible = false
            tertiaryTextView.isVisible = false
            secondaryTextView.text = getString(R.string.dialog_shopper_yellow_subtitle)
            actionButton.text = appendMoneyText(
                getString(R.string.dialog_shopper_status_yellow_button_text),
                resources.getColor(R.color.shoppers_dialog_btn_text)
            )
            actionButton.setOnClickListener { connectCard() }
            secondaryActionButton.setOnClickListener { openTutorial(cardView) }
        }
    }

    private fun showYellowWithRequirements(cardView: ShopperCardView?) {
        val requirements = cardView?.shopperFreeRequirements
        with(binding) {
            imageView.setImageResource(R.drawable.shopper_alert_progress)
            progressBar.progressDrawable = resources.getDrawable(R.drawable.progress_drawable_shopper)
            // The bar's range is the limit sum and its fill is the amount spent. For example,
            // limitSum 10000 and transSum 2500 fill a quarter of the bar.
            progressBar.max = requirements?.limitSum!!.toInt()
            progressBar.progress = requirements.transSum.toInt()

            val spentText = buildMoneyText(requirements.transSum, Color.BLACK)
            val targetText = buildMoneyText(requirements.limitSum, Color.BLACK)
            // Shows spent against target as "spent / target". Both parts are converted to plain
            // strings before they are joined.
            tertiaryTextView.text = spentText.toString() + " / " + targetText.toString()
            // The subtitle names the still-required sum after the localized lead-in text.
            secondaryTextView.text = getString(R.string.dialog_shopper_yellow_subtitle1) + " " + buildMoneyText(requirements.requiredSum, Color.BLACK)

            actionButton.text = appendMoneyText(
                getString(R.string.dialog_shopper_status_yellow_button_text),
                resources.getColor(R.color.shoppers_dialog_btn_text)
            )
            actionButton.setOnClickListener { connectCard() }
            secondaryActionButton.setOnClickListener { openTutorial(cardView) }
        }
    }

    private fun showGreenState(cardView: ShopperCardView?) {
        // A ParseException from parseAny is caught and becomes null, and formatDate then renders
        // it as an empty string.
        val endDate = try {
            cardView?.endDate?.let { DateUtils.Parse.parseAny(it) }
        } catch (e: ParseException) {
            null
        }
        with(binding) {
            imageView.setImageResource(R.drawable.shopper_alert_success)
            // Equal max and progress draw a completely filled bar, marking the finished state.
            progressBar.max = 10
            progressBar.progress = 10
            tertiaryTextView.text = getString(R.string.dialog_shopper_status_green_title)
            secondaryTextView.text = String.format(
                getString(R.string.dialog_shopper_status_green_subtitle),
                formatDate(endDate)
            )
            secondaryTextView.setTextColor(resources.getColor(R.color.shoppers_dialog_subtitle))
            actionButton.text = getString(R.string.dialog_shopper_green_action_button_text)
            actionButton.setOnClickListener {
                AppMetricUtils.logEvent("shopper_green_info_next")
                openTutorial(cardView)
            }
            // The green state has a single way forward, the tutorial, so the "more" button is
            // hidden.
            secondaryActionButton.isVisible = false
        }
    }

    /**
     * Unlike the red state, this state leaves the subtitle text and colour as they are and only
     * changes the title, image and buttons.
     */
    private fun showGreyState(cardView: ShopperCardView?) {
        with(binding) {
            imageView.setImageResource(R.drawable.shopper_alert_expired)
            progressBar.isVisible = false
            tertiaryTextView.text = getString(R.string.dialog_shopper_offer_available_title)
            actionButton.text = appendMoneyText(
                getString(R.string.dialog_shopper_status_gray_button_text),
                resources.getColor(R.color.shoppers_dialog_btn_text)
            )
            actionButton.setOnClickListener {
                AppMetricUtils.logEvent("shopper_connect_from_grey")
                connectCard()
            }
            secondaryActionButton.setOnClickListener {
                AppMetricUtils.logEvent("shopper_grey_more")
                openTutorial(cardView)
            }
        }
    }

    private fun connectCard() {
        // The operation code depends on the debug flag in ConfigRepository, so debug and release
        // builds open different operations.
        val opCode = if (configRepository.isDebugEnabled()) {
            "8281"
        } else {
            "21984"
        }
        OperationsUtils.openOperationWebForCard(requireContext(), cardUid, opCode)
        // dismissAllowingStateLoss does not throw if the host state has already been saved, which
        // can happen once the web flow takes over.
        dismissAllowingStateLoss()
    }

    private fun openTutorial(cardView: ShopperCardView?) {
        // The tutorial gets the same card uid and card object, so it can show the same card
        // without reloading it.
        val tutorialFragment = ShoppersTutorialFragment.newInstance(ShoppersTutorialFragment.createArguments(cardUid, cardView))
        // It is shown on the parent's manager, so it stays open after this dialog is dismissed on
        // the next line. Its simple class name serves as the tag.
        tutorialFragment.show(parentFragmentManager, tutorialFragment.javaClass.simpleName)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty RelativeLayout only gives the Dialog a full-size content view. The transparent
        // background and match-parent window let the blurred base dialog cover the whole screen
        // without a title bar.
        val view = RelativeLayout(activity)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = params

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keys must match those written by createArguments. If the Bundle is empty, both
        // values come back null and no state is bound.
        val cardView = requireArguments().getParcelable<ShopperCardView>("SHOPPER_CARD_VIEW")
        cardUid = requireArguments().getString("CARD_UID")

        bindCardState(cardView)

        // Tapping the spacer area outside the card closes the dialog.
        binding.spacerView.setOnClickListener { dismissAllowingStateLoss() }

        // Set after binding, this text applies to every state, including green, where the button
        // is hidden.
        binding.secondaryActionButton.text = "Подробнее ${FontUtils.symbolWithTypeface("→")}"
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?) = newInstance(extras)

        fun createArguments(container: ShopperCardView?, cardUid: String?): Bundle {
            return Bundle().apply {
                putParcelable("SHOPPER_CARD_VIEW", container)
                putString("CARD_UID", cardUid)
            }
        }

        fun newInstance(extras: Bundle?): ShopperInfoDialogFragment {
            val fragment = ShopperInfoDialogFragment()
            // A null Bundle is replaced with an empty one, so requireArguments in onViewCreated
            // does not throw. It only leads to the empty-state path.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }

}
