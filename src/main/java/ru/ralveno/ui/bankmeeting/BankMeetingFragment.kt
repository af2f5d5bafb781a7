/*
 * Presents a screen of bank meeting options. The options arrive as enum ordinals in the fragment's
 * arguments: createArguments encodes them, and buildFragment or createFragment attaches the
 * Bundle. onViewCreated decodes the ordinals back into BankMeetingOption values and builds the
 * adapter with the current coarse-location permission state. It also replaces the title and
 * subtitle only when non-empty ones were supplied. Clicking BIOMETRY opens the account flow and
 * OFFICE opens the map through the injected Routing.
 */
package ru.ralveno.ui.bankmeeting

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentBankMeetingBinding
import ru.ralveno.data.models.general.BankMeetingOption
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

class BankMeetingFragment :
        BaseFragmentView<BankMeetingView, BankMeetingPresenter, FragmentBankMeetingBinding>(
                FragmentBankMeetingBinding::inflate), BankMeetingView, BankMeetingAdapter.OptionClickListener {

    private val routing : Routing by inject()

    private fun setUpBackButton() {
        binding.imageView.setDebouncedClickListener { goBack() }
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun createPresenter(): BankMeetingPresenter {
        return BankMeetingPresenter()
    }

    /**
     * Any other option, including null, is ignored.
     */
    override fun onOptionClick(option: BankMeetingOption?) {
        when(option){
            BankMeetingOption.BIOMETRY -> {
                routing.openAccount(true)
            }
            BankMeetingOption.OFFICE -> {
                routing.openMap()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.black)
        setUpBackButton()

        binding.list.layoutManager = LinearLayoutManager(context)
        // Null when the key is absent, for instance after buildFragment(null), in which case the
        // list stays empty.
        val availableOptionArrayOrdinal = requireArguments().getIntArray(KEY_AVAILABLE_OPTION)
        val options = ArrayList<BankMeetingOption>()
        // Each int is used as an index into values(), so order and duplicates are kept, and an
        // ordinal outside the enum's range throws; an argument array of [1, 0] yields values()[1]
        // then values()[0].
        availableOptionArrayOrdinal?.forEach { options.add(BankMeetingOption.values()[it]) }
        // The permission is checked once, when the view is created; granting it later does not
        // update rows until the adapter is rebuilt.
        binding.list.adapter = BankMeetingAdapter(this, options, RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))

        // Bundle.getString with a default returns "" both when the key is missing and when
        // createArguments stored a null title, so the layout's own text is then kept.
        val title = requireArguments().getString(KEY_TITLE, "")
        val subtitle = requireArguments().getString(KEY_SUBTITLE, "")

        if (!title.isNullOrEmpty()) {
            binding.title.text = title
        }

        if (!subtitle.isNullOrEmpty()) {
            binding.strTitle.text = subtitle
        }
    }

    companion object {

        private const val KEY_AVAILABLE_OPTION = "available_option"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return buildFragment(bundle)
        }

        fun createArguments(title: String?, subtitle: String?, availableOptions: List<BankMeetingOption>?): Bundle {
            return Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subtitle)

                var array: IntArray
                // A non-empty list is encoded in its own order, one ordinal per entry.
                if (!availableOptions.isNullOrEmpty()) {
                    array = IntArray(availableOptions.size)
                    availableOptions.forEachIndexed { index: Int, bankMeetingOption: BankMeetingOption ->
                        array[index] = bankMeetingOption.ordinal
                    }
                } else {
                    // if not specified, we support all of them, anyway order by BankMeetingOption enum declaration
                    array = IntArray(BankMeetingOption.values().size)
                    // Each index equals that value's ordinal, so with N enum values this fills the
                    // array with 0 through N-1.
                    BankMeetingOption.values().forEachIndexed { index: Int, _: BankMeetingOption ->
                        array[index] = BankMeetingOption.values()[index].ordinal
                    }
                }

                putIntArray(KEY_AVAILABLE_OPTION,
                        array)
            }
        }

        /**
         * A null Bundle is replaced with an empty one so requireArguments() in onViewCreated does
         * not throw.
         */
        fun buildFragment(extras: Bundle?): Fragment {
            val fragment = BankMeetingFragment()
            fragment.arguments = if (extras == null) Bundle() else extras
            return fragment
        }
    }
}
