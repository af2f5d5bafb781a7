/*
 * Shows the final result of a payment from a FinalStatus passed in the fragment arguments. A
 * caller builds the arguments with createArguments and the fragment with createFragment.
 * createPresenter reads the status back and hands it to FinalStatusPresenter, which pushes it to
 * showFinalStatus once onViewCreated asks it to render. A back press and a click on the status
 * icon both leave through close(), which starts MainActivity on DividedProductsFragment.
 */
package ru.ralveno.ui.payments.current.finalstatus

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentFinalStatusBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.data.models.payments.finalstatus.FinalStatus
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.view.ViewUtils

class FinalStatusFragment : BaseAuthorizedFragmentView<FinalStatusView, FinalStatusPresenter, FragmentFinalStatusBinding>(
    FragmentFinalStatusBinding::inflate
), FinalStatusView, FragmentBackPressed {

    companion object {

        private const val ARG_FINAL_STATUS = "ARG_FINAL_STATUS"

        /**
         * Stores the status as a Parcelable under ARG_FINAL_STATUS, the key that createPresenter
         * reads back.
         */
        fun createArguments(finalStatus: FinalStatus): Bundle {
            return Bundle().apply {
                putParcelable(ARG_FINAL_STATUS, finalStatus)
            }
        }

        @JvmStatic
        fun createFragment(arguments: Bundle): FinalStatusFragment {
            return FinalStatusFragment().apply {
                setArguments(arguments)
            }
        }
    }

    private val routing: Routing by inject()

    override fun createPresenter(): FinalStatusPresenter {
        // The !! throws if the arguments lack the status, so the fragment must be created with a
        // bundle from createArguments.
        val finalStatus = requireArguments().getParcelable<FinalStatus>(ARG_FINAL_STATUS)!!
        return FinalStatusPresenter(finalStatus)
    }

    override fun showFinalStatus(finalStatus: FinalStatus) {
        // Only SUCCESS and FAIL change the icon; any other status leaves the icon the layout
        // already shows.
        when (finalStatus.status) {
            FinalStatus.Status.SUCCESS -> binding.actionIcon.setImageResource(R.drawable.ic_check_circle)
            FinalStatus.Status.FAIL -> binding.actionIcon.setImageResource(R.drawable.ic_ico_warning)
            else -> Unit
        }
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!finalStatus.title.isNullOrEmpty()) {
            binding.titleText.text = finalStatus.title
        } else {
            binding.titleText.hide()
        }
        binding.primaryText.text = finalStatus.statusTitle
        binding.messageText.text = finalStatus.statusDesc
    }

    /**
     * Returns true after close() so the press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.white)

        binding.statusIcon.setOnClickListener { close() }
        binding.titleText.setOnClickListener { routing.back() }

        // Rendering is requested after the base onViewCreated and after the click listeners are
        // set, so binding is ready when showFinalStatus writes to it; with no presenter nothing is
        // shown.
        presenter?.renderFinalStatus()
    }

    override fun onHomePressed(): Boolean = false

    private fun close() {
        MainActivity.start(requireContext(), DividedProductsFragment::class.java, null)
    }
}
