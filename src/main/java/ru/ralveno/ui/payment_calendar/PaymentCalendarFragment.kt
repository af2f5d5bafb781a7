/*
 * Shows one payment calendar whose data comes entirely from a PaymentCalendarModel stored in the
 * fragment arguments. Callers build that bundle with createArguments and pass it to
 * createFragment. Once the view exists, the model fills the toolbar title, the calendar list
 * adapter, the money-formatted amount labels and the action button. The view binding is valid only
 * between onCreateView and onDestroyView. Opening the screen, tapping the tooltip menu item and
 * tapping the payment button each send one logger event.
 */
package ru.ralveno.ui.payment_calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentPaymentCalendarBinding
import ru.ralveno.ui.payment_calendar.tooltip.PaymentCalendarTooltipDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PaymentCalendarFragment: Fragment() {

    /**
     * Backing field for binding: set in onCreateView and cleared in onDestroyView, so it is null
     * whenever no view exists.
     */
    private var _binding: FragmentPaymentCalendarBinding? = null

    private val routing: Routing by inject()
    private val logger: IAppLogger by inject()

    // Read from the fragment arguments; fails if missing or of another type
    private val paymentCalendarModel: PaymentCalendarModel by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get("paymentCalendarModelKey")
        // A wrong type fails here with a clear message; a null value passes this check and fails
        // at the non-null cast below.
        if (result != null && result !is PaymentCalendarModel) {
            throw ClassCastException("Property paymentCalendarModelKey has different class type")
        }
        result as PaymentCalendarModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
        // Runs in every onCreate, so a fragment re-created from saved state logs another visit.
        sendOpenLog()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.a, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentPaymentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view, for
        // example on the back stack.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The dialog receives the model's tooltip, and returning true marks the item as
            // handled so it goes no further.
            R.id.oa -> {
                logTooltipClick()
                PaymentCalendarTooltipDialog.newInstance(paymentCalendarModel.tooltip)
                    .show(childFragmentManager, PaymentCalendarTooltipDialog::class.java.simpleName)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar hosts the options menu only if the activity is an AppCompatActivity;
        // otherwise the cast yields null and the toolbar gets just its title.
        binding.toolbar.apply {
            setTitle(paymentCalendarModel.mainLabel)
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
        }
        val adapter = PaymentCalendarAdapter()
        adapter.updatePayments(paymentCalendarModel)
        binding.calendarList.adapter = adapter
        binding.titleText.text = paymentCalendarModel.recommendedAmountLabel
        // Resolving the colors needs a Context, so the label stays unset if the fragment has none.
        context?.also { binding.monthLabel.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromString(paymentCalendarModel.recommendedAmount.toString())
                .setBoldInteger(true)
                .setBoldAmount(true)
                .setBoldFraction(true)
                .setPrimaryColor(ContextCompat.getColor(it, R.color.u))
                .setFractionColor(ContextCompat.getColor(it, R.color.u))
                .setSymbolColor(ContextCompat.getColor(it, R.color.u))
                .build()
        }

        binding.firstLabel.text = paymentCalendarModel.remainsLabel
        // The Double passes through toString first, so for example 1500.0 reaches the builder as
        // "1500.0".
        binding.secondLabel.text = MoneyUtils.MoneyStringBuilder()
            .setAmountFromString(paymentCalendarModel.remains.toString())
            .setBoldInteger(true)
            .setBoldFraction(true)
            .build()
        binding.actionButton.apply {
            text = paymentCalendarModel.buttonName
            // The same recommendedAmount is logged first and then passed to the payment route
            // along with serviceId and agreementId.
            setDebouncedClickListener {
                logPaymentClick(paymentCalendarModel.recommendedAmount)
                routing.openServicePayment(paymentCalendarModel.serviceId, paymentCalendarModel.agreementId, paymentCalendarModel.recommendedAmount)
            }
        }
        binding.yearLabel.text = paymentCalendarModel.buttonSubLabel
    }

    private fun logPaymentClick(sum: Double) {
        // The sum is sent as text, so 2500.5 is logged as "2500.5".
        logger.log(NewLoggerModel(EventType.CLICK.key, EventSubType.PAYMENT_PAGE.key, EventCategory.PAYMENT_ASSISTANT.key, mapOf(EventParamsKeys.PAYMENT_SUM.key to sum.toString())))
    }

    private fun logTooltipClick() {
        logger.log(NewLoggerModel(EventType.CLICK.key, EventSubType.TOOLTIP.key, EventCategory.PAYMENT_ASSISTANT.key))
    }

    private fun sendOpenLog() {
        logger.log(NewLoggerModel(EventType.VISIT.key, EventSubType.MAIN_PAGE.key, EventCategory.PAYMENT_ASSISTANT.key))
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: FragmentPaymentCalendarBinding get() = _binding!!


    companion object {

        @JvmStatic
        fun createFragment(
            bundle: Bundle?
        ): PaymentCalendarFragment {
            // A null bundle yields a fragment without arguments, and its first read of
            // paymentCalendarModel then fails.
            return bundle
                .newFragment()
        }

        fun createArguments(paymentCalendarModel: PaymentCalendarModel) = Bundle()
            .apply {
                // This key must match the one the paymentCalendarModel delegate reads.
                putParcelable("paymentCalendarModelKey", paymentCalendarModel)
            }

        /**
         * Declared on a nullable receiver so that createFragment can forward its argument
         * unchanged.
         */
        fun Bundle?.newFragment() = PaymentCalendarFragment()
            .apply {
                arguments = this@newFragment
            }

    }

}
