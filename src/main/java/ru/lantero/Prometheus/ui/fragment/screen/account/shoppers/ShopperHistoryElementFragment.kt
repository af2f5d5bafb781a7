/*
 * Shows the details of one shopper timeline entry that arrives as a parcelable argument. A caller
 * builds the arguments with createArguments and gets the fragment from newInstance or
 * createFragment. onCreate styles the host's toolbar, back arrow and status bar and reads the
 * entry, then onViewCreated sets the activity title and fills the views. Binding parses the
 * entry's two date strings, formats them in the Russian locale, and writes them to the layout with
 * a signed amount, the card number tail, the title and an insured marker.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.FragmentShopperHistoryElementBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.shoppers.ShoppersTimelineItem
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.utils.MoneyUtils

class ShopperHistoryElementFragment
    : BaseAuthorizedFragment<FragmentShopperHistoryElementBinding>(FragmentShopperHistoryElementBinding::inflate) {

    // Set once in onCreate from the arguments and stays null when none were given. In that case
    // every bound view gets null text, the arrow is hidden and the amount shows as a minus with a
    // zero amount.
    private var timelineItem: ShoppersTimelineItem? = null


    private fun bindDetails() {
        // The arrow image is shown only for an insured entry; a null entry or a null flag counts
        // as not insured.
        binding.arrowImage.visibility =
            if (timelineItem?.isInsured ?: false) View.VISIBLE else View.GONE


        binding.subtitleText.text = timelineItem?.title

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.russianLocale)

        var processingDate: Date? = null
        // The processing date goes through the CommonUtils parser, while the timestamp uses the
        // local pattern. A parse failure is logged and leaves that date null, so its view stays
        // empty instead of crashing.
        try {
            timelineItem?.processingDate?.let { processingDate = CommonUtils.parseDate(it) }
        } catch (e: ParseException) {
            processingDate = null
            Log.e(TAG, "Error parsing processing date format", e)
        }

        var operationDate: Date? = null
        try {
            timelineItem?.timestamp?.let { operationDate = format.parse(it) }
        } catch (e: ParseException) {
            operationDate = null
            Log.e(TAG, "Error parsing date format", e)
        }

        val titleFormat = SimpleDateFormat("dd MMMM yyyy HH:mm", Config.russianLocale)
        val amountFormat = SimpleDateFormat("dd MMMM yyyy", Config.russianLocale)

        // The processing date goes to amountText without a time, and the operation timestamp goes
        // to titleText with hours and minutes. MMMM writes the month name in words in the Russian
        // locale.
        val amountDate = if (processingDate != null) amountFormat.format(processingDate!!) else null
        val titleDate = if (operationDate != null) titleFormat.format(operationDate!!) else null

        // Only the operation type "credit" gets a plus sign; any other value, including null, is
        // shown as a debit.
        binding.statusText.text = buildAmountText(
            timelineItem?.amount?.amount,
            timelineItem?.operationType == "credit"
        )
        binding.dateText.text = timelineItem?.card?.number?.let { lastDigits(it) }
        binding.titleText.text = titleDate
        binding.amountText.text = amountDate
    }

    // Keeps only the last five characters of the card number
    private fun lastDigits(number: String): String {
        if (number.isEmpty()) return ""
        // Example: for a ten-character number start is 5, so characters six to ten are kept. For a
        // three-character number start is max(0, -2) = 0, so the whole string is returned.
        val start = maxOf(0, number.length - 5)
        return number.substring(start, number.length)
    }

    private fun styleToolbarAndWindow() {
        // The toolbar is restyled only when the host is LeafHolderActivity; other hosts skip the
        // toolbar and back-arrow styling but still get the status bar change below.
        val toolbar = if (activity is LeafHolderActivity) {
            (activity as LeafHolderActivity?)?.getToolbar()
        } else {
            null
        }
        toolbar?.apply {
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.text_primary))
            setSubtitleTextColor(ContextCompat.getColor(requireActivity(), R.color.text_primary))
        }

        activity?.let { act ->
            val drawable = ContextCompat.getDrawable(act, R.drawable.ic_arrow_back)
            // SRC_ATOP tints the arrow's opaque pixels with the primary text color, so it stays
            // visible on the white toolbar.
            drawable?.setColorFilter(
                ContextCompat.getColor(act, R.color.text_primary),
                PorterDuff.Mode.SRC_ATOP
            )
            (activity as? LeafHolderActivity)?.supportActionBar?.setHomeAsUpIndicator(drawable)
        }

        // The translucent-status flag must be cleared and system bar backgrounds enabled for
        // statusBarColor to take effect.
        activity?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, once the fragment is attached, so requireActivity and requireContext
        // inside the styling do not throw.
        styleToolbarAndWindow()
        timelineItem = arguments?.getParcelable(EXTRA_PARCEL_INFO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = timelineItem?.title
        bindDetails()
    }

    companion object {

        private val TAG = ShopperHistoryElementFragment::class.java.simpleName

        private const val EXTRA_PARCEL_INFO = "EXTRA_PARCEL_INFO"


        /**
         * money is in minor units, as setAmountFromMinor implies, and null becomes 0. The sign is
         * a plain prefix, and the integer part of the amount is bold.
         */
        private fun buildAmountText(money: Long?, isCredit: Boolean): CharSequence {
            val amountCeits = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(money ?: 0L)
                .setCurrencyCode("RUR")
                .setBoldInteger(true)
                .build()

            return SpannableStringBuilder(if (isCredit) "+" else "-").append(amountCeits)
        }


        fun createArguments(
            shoppersTimelineItem: ShoppersTimelineItem?
        ): Bundle {
            val args = Bundle()
            // The entry may be null; the detail screen then binds empty views.
            args.putParcelable(EXTRA_PARCEL_INFO, shoppersTimelineItem)
            return args
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment: ShopperHistoryElementFragment = ShopperHistoryElementFragment()
            // Null extras leave the fragment without arguments, so timelineItem stays null.
            if (extras != null) {
                fragment.arguments = extras
            }
            return fragment
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

    }
}
