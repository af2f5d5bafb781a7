/*
 * Shows the result of an early loan repayment. The fragment reads an EarlyRepaymentFinalModel from
 * its arguments, which buildArguments and createFragment are meant to fill, and picks a success or
 * fail layout from its status. On success, needMoneyAmount decides between a plain confirmation
 * and a not-enough-money variant. In that variant the button calls routing.loanRepayment with the
 * contract id and the missing amount. Every close path finishes the host activity, and onDestroy
 * reports a metric event unless the repay button set closedByRepay or the activity is changing
 * configuration. View fields are assigned in onViewCreated, so the state methods must run after
 * that assignment.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment.final_screen

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.Date

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEarlyRepaymentFinalBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalStatus
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.text.DateUtils

class EarlyRepaymentFinalFragment : Fragment() {

    /**
     * Resolved lazily from Koin the first time the repay handler uses it.
     */
    private val routing: Routing by inject()

    private var _binding: FragmentEarlyRepaymentFinalBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! on the null backing field.
     */
    val binding: FragmentEarlyRepaymentFinalBinding
        get() = _binding!!

    // Reads the model from the fragment arguments; fails if it is missing or of another type
    private val earlyRepaymentFinalModel: EarlyRepaymentFinalModel by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_MODEL)
        if (value != null && value !is EarlyRepaymentFinalModel) {
            throw ClassCastException("Property $EXTRA_MODEL has different class type")
        }
        value as EarlyRepaymentFinalModel
    }

    /**
     * Assigned from the binding in onViewCreated under different names: subtitle holds
     * footerTextView and description holds subtitleView.
     */
    private lateinit var actionBarClose: ImageView
    private lateinit var imageState: ImageView
    private lateinit var subtitle: TextView
    private lateinit var description: TextView
    private lateinit var actionButton: Button
    /**
     * Lets onDestroy skip its metric after a repay; it lives only in memory and is not written to
     * saved state.
     */
    private var closedByRepay = false

    companion object {

        private const val EXTRA_MODEL = "earlyRepaymentModelExtraKey"

        /**
         * Pair this with createFragment so the model sits under EXTRA_MODEL as a Parcelable, which
         * the delegate above expects.
         */
        fun buildArguments(earlyRepaymentFinalModel: EarlyRepaymentFinalModel): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_MODEL, earlyRepaymentFinalModel)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): EarlyRepaymentFinalFragment {
            return EarlyRepaymentFinalFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // root itself.
        _binding = FragmentEarlyRepaymentFinalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported when the screen closes, except on configuration changes or when closed by the repay button.
        if (activity?.isChangingConfigurations != true && !closedByRepay) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.LOAN_CLOSE_RETURN_BUTTON)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, but the lateinit fields keep the old views until the
        // next onViewCreated reassigns them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            this@EarlyRepaymentFinalFragment.actionBarClose = iconView
            this@EarlyRepaymentFinalFragment.imageState = secondIconView
            this@EarlyRepaymentFinalFragment.subtitle = footerTextView
            this@EarlyRepaymentFinalFragment.description = subtitleView
            this@EarlyRepaymentFinalFragment.actionButton = actionButton
        }
        // The status alone chooses the state; each branch sets the icon, texts, visibility and
        // click handlers itself.
        when (earlyRepaymentFinalModel.status) {
            EarlyRepaymentFinalStatus.SUCCESS -> showSuccessState()
            EarlyRepaymentFinalStatus.FAIL -> showFailState()
        }
    }

    private fun showFailState() {
        actionBarClose.invisible()
        // Without a context the icon and background keep their layout defaults, while the texts
        // below are still set.
        context?.let {
            imageState.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_denied))
            imageState.setBackgroundResource(R.drawable.background_error)
        }
        subtitle.setText(R.string.final_status_fail_subtitle)
        // In the fail state the close icon is hidden as well, so the button is the only way out.
        description.invisible()
        actionButton.setText(R.string.hide)
        actionButton.setDebouncedClickListener { closeScreen() }
    }

    private fun showSuccessState() {
        context?.let {
            imageState.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_ok))
            imageState.setBackgroundResource(R.drawable.background_success)
        }
        subtitle.setText(R.string.final_status_success_subtitle)
        description.visible()
        // A null needMoneyAmount gives the plain confirmation using paymentDate and paymentAmount.
        // Otherwise the message uses paymentDate and needMoneyAmount. Any of these read through !!
        // throws if the model lacks it.
        if (earlyRepaymentFinalModel.needMoneyAmount == null) {
            description.text = formatMessage(
                R.string.final_status_success_description,
                earlyRepaymentFinalModel.paymentDate!!,
                earlyRepaymentFinalModel.paymentAmount!!
            )
            actionBarClose.invisible()
            actionButton.setText(R.string.hide)
            actionButton.setDebouncedClickListener { closeScreen() }
        } else {
            description.text = formatMessage(
                R.string.final_status_not_enough_money_description,
                earlyRepaymentFinalModel.paymentDate!!,
                earlyRepaymentFinalModel.needMoneyAmount!!
            )
            actionBarClose.visible()
            actionBarClose.setDebouncedClickListener { closeScreen() }
            actionButton.setText(R.string.action_repay)
            // Debounced, so a quick double tap does not call loanRepayment twice.
            actionButton.setDebouncedClickListener {
                routing.loanRepayment(
                    earlyRepaymentFinalModel.contractId!!,
                    earlyRepaymentFinalModel.needMoneyAmount!!.amountNote
                )
                // Set after routing and before finish, so onDestroy, which follows finish, already
                // sees it.
                closedByRepay = true
                closeScreen()
            }
        }
    }

    /**
     * Fills the resource's two format arguments with the day-month-year date and the money string
     * built by MoneyStringBuilder. It then parses the result as HTML, so markup in the string
     * resource renders as spans.
     */
    private fun formatMessage(
        @StringRes id: Int,
        date: Date,
        amount: MoneyModel
    ): Spanned {
        return getString(
            id,
            DateUtils.Format.formatDayMonthYear(date),
            MoneyUtils.MoneyStringBuilder()
                .setMoney(amount)
                .build()
                .toString()
        ).parseHtml()
    }

    /**
     * Returns null and does nothing if the fragment is detached; otherwise finish leads to
     * onDestroy and its metric check.
     */
    private fun closeScreen(): FragmentActivity? = activity?.apply { finish() }
}
