/*
 * Shows one screen for each pension-transfer status group. The presenter calls one show method,
 * and that method sets the title, puts a new PensionTransferStatusAdapter with a slide count and a
 * status type string on the view pager, and rewires the single next button. States with three
 * slides bind the page indicator to the pager, and states with one slide hide it. Error and
 * awaiting states send the button on to FirstInfoFragment, while the final states close the
 * activity. An unrecognised status opens only a dialog, and that dialog finishes the activity.
 */
package ru.ralveno.ui.pensiontransfer.pensiontransferstatus

import android.content.DialogInterface
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPensionTransferCurrentStatusBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import ru.ralveno.ui.pensiontransfer.pensiontransferstatus.adapter.PensionTransferStatusAdapter
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * @description Отображает текущий статус перевода пенсии
 */
class PensionTransferStatusFragment : BaseMultiStepFragment<PensionTransferStatusView, PensionTransferStatusPresenter, FragmentPensionTransferCurrentStatusBinding>(FragmentPensionTransferCurrentStatusBinding::inflate), PensionTransferStatusView {

    companion object {

        fun newInstance() = PensionTransferStatusFragment()
    }

    /**
     * The presenter comes from Koin, and createPresenter returns this injected instance instead of
     * building a new one.
     */
    private val statusPresenter: PensionTransferStatusPresenter by inject()

    override fun createPresenter() = statusPresenter


    /**
     * Each finish helper only closes the host activity. If the fragment is no longer attached,
     * activity is null and nothing happens.
     */
    private fun finishAfterApplicationOk() {
        activity?.finish()
    }

    private fun finishAfterProcessing() {
        activity?.finish()
    }

    private fun finishOnDialogDismiss(dialog: DialogInterface) {
        activity?.finish()
    }

    private fun finishAfterSmsSent() {
        activity?.finish()
    }

    /**
     * Shared by the one-slide error and awaiting states: it relabels the button as a details
     * action and moves on to the first info step instead of closing.
     */
    private fun setupNextButton(){
        binding.nexBtn.setText(R.string.pensiontransfer_detailed)
        binding.nexBtn.setDebouncedClickListener { openFirstInfo() }
    }

    /**
     * Navigation goes through the base class's replaceFragmentIfResumed and is not done with a
     * direct fragment transaction.
     */
    private fun openFirstInfo(){
        replaceFragmentIfResumed(FirstInfoFragment.newInstance())
    }

    /**
     * pfrName may be null and is forwarded unchanged as issuedBy for the adapter's slides.
     */
    override fun showApplicationProcessing(pfrName: String?) {
        setTitleRes(R.string.pensiontransfer_invitation)
        // Each show call replaces any earlier adapter with a new one built on
        // childFragmentManager, so the slide fragments belong to this fragment.
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 3,
                type = "STATUS_APPLICATION_PROCESSING",
                issuedBy = pfrName)
        // The indicator is bound only in the three-slide states. One-slide states call gone() on
        // it instead.
        binding.currentPageImageIndicator.setViewPager(binding.viewPager)
        binding.nexBtn.setText(R.string.common_close)
        binding.nexBtn.setDebouncedClickListener { finishAfterProcessing() }
    }

    /**
     * Reports false to the base multi-step fragment, because every show method sets up the text
     * and click handling of nexBtn itself.
     */
    override fun isNextButtonVisible() = false

    override fun showConfirmationRequired() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_CONFIRMATION_REQUIRED")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

    override fun statusBarColor() = R.color.white

    override fun showErrorDialog() {
        // The listener receives the dialog and finishes the activity, so this case leaves the
        // whole flow without showing any status page.
        dialogManager?.showTextMessageWithListener(getString(R.string.pensiontransfer_unknown_error), false) {
            finishOnDialogDismiss(it)
        }
    }

    override fun showErrorBlocked() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_ERROR_BLOCKED")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

    /**
     * nextMonth arrives already formatted by the presenter and is passed to the adapter without
     * change.
     */
    override fun showApplicationOk(nextMonth: String) {
        setTitleRes(R.string.pensiontransfer_status_ok)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_APPLICATION_OK",
                nextMonth = nextMonth)
        binding.currentPageImageIndicator.gone()
        binding.nexBtn.setText(R.string.common_ok)
        binding.nexBtn.setDebouncedClickListener { finishAfterApplicationOk() }
    }

    override fun showErrorDeclined() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_ERROR_DECLINED")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

    /**
     * Uses the same three-slide layout as the processing state, but with a waiting title and its
     * own close handler.
     */
    override fun showSendSms(pfrName: String?) {
        setTitleRes(R.string.pensiontransfer_status_waiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 3,
                type = "STATUS_SEND_SMS",
                issuedBy = pfrName)
        binding.currentPageImageIndicator.setViewPager(binding.viewPager)
        binding.nexBtn.setText(R.string.common_close)
        binding.nexBtn.setDebouncedClickListener { finishAfterSmsSent() }
    }

    /**
     * Differs from the other one-slide error states only in the type string passed to the adapter.
     */
    override fun showErrorExistingApp() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_ERROR_EXISTING_APP")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

    override fun showError() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_ERROR")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

    override fun showErrorUserData() {
        setTitleRes(R.string.pensiontransfer_status_awaiting)
        binding.viewPager.adapter = PensionTransferStatusAdapter(
                fragmentManager = childFragmentManager,
                slidesNumber = 1,
                type = "STATUS_ERROR_USER_DATA")
        binding.currentPageImageIndicator.gone()
        setupNextButton()
    }

}
