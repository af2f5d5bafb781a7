/*
 * Renders one page of a pension transfer status pager. The page reads a status string and a
 * position from its arguments and uses them to choose which drawables and texts fill the inflated
 * binding. For the four in-progress statuses, onViewCreated first calls applyPageStatusIcon for
 * the page icon, then sets the step image, the arrow images and two texts for positions 0 to 2. On
 * each of those four, position 1 also shows a link that replaces the parent multi-step fragment
 * with the landing page. Six statuses share showErrorStatus and differ only in their texts, and
 * STATUS_APPLICATION_OK is handled entirely by showSuccessStatus.
 */
package ru.ralveno.ui.pensiontransfer.pensiontransferstatus.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPensionTransferStatusesBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.pensiontransfer.landingpage.PensionTransferLandingPageFragment
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class PensionTransferStatusAdapterFragment : Fragment() {

    /**
     * Assigned in onCreateView and reset to null in onDestroyView, because the fragment instance
     * can outlive its view.
     */
    private var binding: FragmentPensionTransferStatusesBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so every
     * helper below may only run while the view exists.
     */
    private val views get() = binding!!

    /**
     * Replaces the parent step with the landing page, built with createArguments(true). The cast
     * throws if the parent fragment is null or is not a BaseMultiStepFragment, so this page must
     * be hosted inside one. It is used by the page 1 link of STATUS_APPLICATION_PROCESSING.
     */
    private fun goToLandingFromProcessing(fragment: PensionTransferStatusAdapterFragment) {
        (fragment.parentFragment as BaseMultiStepFragment<*, *, *>).replaceFragmentIfResumed(
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        )
    }

    /**
     * Performs the same replacement as goToLandingFromProcessing, for the page 1 link of
     * STATUS_APPLICATION_ACCEPTED.
     */
    private fun goToLandingFromAccepted(fragment: PensionTransferStatusAdapterFragment) {
        (fragment.parentFragment as BaseMultiStepFragment<*, *, *>).replaceFragmentIfResumed(
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        )
    }

    /**
     * Performs the same replacement, for the page 1 link of STATUS_NEW_APPLICATION.
     */
    private fun goToLandingFromNewApplication(fragment: PensionTransferStatusAdapterFragment) {
        (fragment.parentFragment as BaseMultiStepFragment<*, *, *>).replaceFragmentIfResumed(
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        )
    }

    /**
     * Performs the same replacement, for the page 1 link of STATUS_SEND_SMS.
     */
    private fun goToLandingFromSendSms(fragment: PensionTransferStatusAdapterFragment) {
        (fragment.parentFragment as BaseMultiStepFragment<*, *, *>).replaceFragmentIfResumed(
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        )
    }

    /**
     * Performs the same replacement, for the link that showSuccessStatus shows.
     */
    private fun goToLandingFromSuccess(fragment: PensionTransferStatusAdapterFragment) {
        (fragment.parentFragment as BaseMultiStepFragment<*, *, *>).replaceFragmentIfResumed(
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        )
    }

    /**
     * Sets only the error icon and hides the step image and both arrows. The texts are left to the
     * calling status branch, which sets them right after this call.
     */
    private fun showErrorStatus() {
        with(views) {
            // If the fragment has no context, the icon is not changed, but the three views below
            // are still hidden.
            context?.let { firstImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.transfer_status_error)) }

            imageStatus.hide()
            imageNextStatus.hide()
            imagePreviousStatus.hide()
        }
    }

    /**
     * Unlike showErrorStatus, this sets its own texts, shows the link and month layouts, and fills
     * firstTextView with the month. The position is never read, so every page shows the same
     * content.
     */
    private fun showSuccessStatus() {
        with(views) {
            context?.let { firstImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.transfer_status_success)) }

            imageStatus.hide()
            imageNextStatus.hide()
            imagePreviousStatus.hide()
            fourthTextView.setText(R.string.pension_transfer_status_second_success)
            thirdTextView.setText(R.string.pension_transfer_status_first_success)
            textPrivilegiesLayout.show()
            textPrivilegiesLayout.setDebouncedClickListener { goToLandingFromSuccess(this@PensionTransferStatusAdapterFragment) }
            textAwaitingMonthDesc.show()
            layoutMonthText.show()
            // NEXT_MONTH holds the adapter's nextMonth, which defaults to an empty string.
            // getString returns null only when the key is missing or was stored as null.
            firstTextView.setText(arguments?.getString("NEXT_MONTH"))
        }
    }

    // The first page has no previous step, the last page has no next step.
    private fun applyPageStatusIcon(page: Int) {
        // Changes only firstImageView and one arrow. Pages other than 0, 1 and 2 are left
        // unchanged. The status branches call this before setting their own step and arrow
        // drawables, which touch different views.
        when (page) {
            0 -> {
                with(views) {
                    context?.let { firstImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.transfer_status_processing)) }
                    imagePreviousStatus.hide()
                }
            }
            // Page 1 hides neither arrow, so both neighbours stay visible.
            1 -> {
                context?.let { views.firstImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.transfer_status_pending)) }
            }
            2 -> {
                with(views) {
                    context?.let { firstImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.transfer_status_error_pending)) }
                    imageNextStatus.hide()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPensionTransferStatusesBinding.inflate(inflater, container, false)
        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the adapter's type value. A null or unmatched value skips every branch below and
        // leaves the layout as inflated.
        val status = arguments?.getString("STATUS")
        // Bundle.getInt returns 0 for a missing key, and null arguments also fall back to 0, so a
        // page without arguments renders as the first page.
        val position = arguments?.getInt("POSITION") ?: 0

        with(views) {

            // Both arrow views are switched to software rendering before any status branch runs,
            // so this applies even where the arrows are later hidden.
            imageNextStatus.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            imagePreviousStatus.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            when (status) {
                "STATUS_NEW_APPLICATION" -> {
                    // For this and the other three in-progress statuses, the position picks the
                    // content: page 0 has a next arrow, page 1 has both arrows and the landing
                    // link, and page 2 has a previous arrow.
                    applyPageStatusIcon(position)
                    // A position above 2 falls through this when and through applyPageStatusIcon,
                    // so such a page keeps the inflated defaults.
                    when (position) {
                        0 -> {
                            // Without a context, both the drawables and the texts in this block
                            // are skipped, not just the drawables.
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green2))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(R.string.pension_transfer_status_fourth_virtual)
                                thirdTextView.setText(R.string.pension_transfer_status_third_virtual)
                            }
                        }
                        1 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green3))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                // Falls back to the default fund name when none was passed
                                fourthTextView.setText(String.format(getString(R.string.pension_transfer_status_second_transfer_virtual), arguments?.getString("PFR_NAME") ?: "\u0421\u0424\u0420"))
                                // Page 1 is the only page in these branches that shows the
                                // privileges link.
                                thirdTextView.setText(R.string.pension_transfer_status_first_transfer_virtual)
                                textPrivilegiesLayout.show()
                                // The listener resolves the parent fragment only when clicked, so
                                // the cast in the navigation helper runs at click time.
                                textPrivilegiesLayout.setDebouncedClickListener {
                                    goToLandingFromNewApplication(this@PensionTransferStatusAdapterFragment)
                                }
                            }
                        }
                        2 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green3))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(R.string.pension_transfer_status_second_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_first_ok)
                            }
                        }
                    }
                }
                "STATUS_APPLICATION_ACCEPTED" -> {
                    applyPageStatusIcon(position)
                    // Accepted uses the same page 0 content as processing. Pages 1 and 2 differ
                    // only in the step image and arrow drawables.
                    when (position) {
                        0 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                fourthTextView.setText(R.string.pension_transfer_status_fourth_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_third_ok)
                            }
                        }
                        1 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                // The formatted text fills its placeholder with PFR_NAME. The
                                // fallback applies only when that key holds null, so an empty
                                // issuedBy from the adapter default is inserted as an empty value.
                                fourthTextView.setText(String.format(getString(R.string.pension_transfer_status_second_transfer_ok), arguments?.getString("PFR_NAME") ?: "\u0421\u0424\u0420"))
                                thirdTextView.setText(R.string.pension_transfer_status_first_transfer_ok)
                                textPrivilegiesLayout.show()
                                textPrivilegiesLayout.setDebouncedClickListener {
                                    goToLandingFromAccepted(this@PensionTransferStatusAdapterFragment)
                                }
                            }
                        }
                        2 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green2))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                fourthTextView.setText(R.string.pension_transfer_status_second_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_first_ok)
                            }
                        }
                    }
                }
                "STATUS_APPLICATION_PROCESSING" -> {
                    applyPageStatusIcon(position)
                    // Example with position 1: applyPageStatusIcon(1) sets the pending icon and
                    // hides no arrow. Then the step image becomes green2, the previous arrow empty
                    // and the next arrow yellowgreen. Both transfer_ok texts are set, and the link
                    // routes to goToLandingFromProcessing.
                    when (position) {
                        0 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                fourthTextView.setText(R.string.pension_transfer_status_fourth_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_third_ok)
                            }
                        }
                        1 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green2))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_empty))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(String.format(getString(R.string.pension_transfer_status_second_transfer_ok), arguments?.getString("PFR_NAME") ?: "\u0421\u0424\u0420"))
                                thirdTextView.setText(R.string.pension_transfer_status_first_transfer_ok)
                                textPrivilegiesLayout.show()
                                textPrivilegiesLayout.setDebouncedClickListener {
                                    goToLandingFromProcessing(this@PensionTransferStatusAdapterFragment)
                                }
                            }
                        }
                        2 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green3))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(R.string.pension_transfer_status_second_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_first_ok)
                            }
                        }
                    }
                }
                "STATUS_SEND_SMS" -> {
                    applyPageStatusIcon(position)
                    // Send SMS differs from the new-application status only on page 0, where it
                    // uses the pending texts instead of the virtual ones.
                    when (position) {
                        0 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green2))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(R.string.pension_transfer_status_fourth_pending)
                                thirdTextView.setText(R.string.pension_transfer_status_third_pending)
                            }
                        }
                        1 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green3))
                                imageNextStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(String.format(getString(R.string.pension_transfer_status_second_transfer_virtual), arguments?.getString("PFR_NAME") ?: "\u0421\u0424\u0420"))
                                thirdTextView.setText(R.string.pension_transfer_status_first_transfer_virtual)
                                textPrivilegiesLayout.show()
                                textPrivilegiesLayout.setDebouncedClickListener {
                                    goToLandingFromSendSms(this@PensionTransferStatusAdapterFragment)
                                }
                            }
                        }
                        2 -> {
                            context?.let {
                                imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_green3))
                                imagePreviousStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.mobile_additional_step_svg_yellowgreen))
                                fourthTextView.setText(R.string.pension_transfer_status_second_ok)
                                thirdTextView.setText(R.string.pension_transfer_status_first_ok)
                            }
                        }
                    }
                }
                "STATUS_ERROR" -> {
                    // None of the error statuses reads position, so with several slides every page
                    // repeats the same error content.
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error)
                }
                "STATUS_ERROR_BLOCKED" -> {
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error_blocked)
                }
                "STATUS_ERROR_DECLINED" -> {
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error_declined)
                }
                "STATUS_ERROR_USER_DATA" -> {
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error_data_user)
                }
                "STATUS_ERROR_EXISTING_APP" -> {
                    // Only this status replaces the fourth text, using the another_bank variant
                    // instead of the common error text.
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error_another_bank)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error_another_bank)
                }
                "STATUS_CONFIRMATION_REQUIRED" -> {
                    // This status is shown with the error icon and hidden arrows like the error
                    // statuses, with only its third text differing.
                    showErrorStatus()
                    fourthTextView.setText(R.string.pension_transfer_status_fourth_error)
                    thirdTextView.setText(R.string.pension_transfer_status_third_error_need_confirmation)
                }
                "STATUS_APPLICATION_OK" -> {
                    // This status is the only one that fills firstTextView with NEXT_MONTH.
                    showSuccessStatus()
                }
            }
        }
    }

    companion object {

        /**
         * Attaches the bundle as arguments on a new instance, so the values are restored with the
         * fragment when its state is recreated.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): PensionTransferStatusAdapterFragment {
            return PensionTransferStatusAdapterFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The keys written here must match the strings read in onViewCreated and
         * showSuccessStatus. nextMonth and pfrName may be stored as null.
         */
        fun createArguments(position: Int, status: String, nextMonth: String?, pfrName: String?): Bundle {
            return Bundle().apply {
                // The position is the pager index, from 0 to slidesNumber minus 1. Only 0 to 2
                // produce per-page content.
                putInt("POSITION", position)
                putString("STATUS", status)
                // A null pfrName is stored as null here, which later triggers the fallback in the
                // formatted texts.
                putString("PFR_NAME", pfrName)
                putString("NEXT_MONTH", nextMonth)
            }
        }
    }
}
