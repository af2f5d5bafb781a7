/*
 * Shows the outcome of a finished payment: it builds its presenter from a FinalScreenState stored
 * in the fragment arguments, then renders that state into a cheque block, status texts and a set
 * of optional action cards. Taps on the cards and the bottom button go only to presenter calls.
 * The view-interface overrides open other screens: regular payments, auto payments, template
 * editing, a web contract page and a PDF viewer. Arguments must come from createArguments before
 * createFragment, because createPresenter cannot work without the state. Back and home both go
 * through presenter.closeView, and close sets result 20 before finishing the activity.
 */
package ru.ralveno.ui.payments.current.finalscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import java.io.File
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentFinalScreenBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.AutoPaymentsFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments.RegularPaymentsFragment
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.app.AppFileProvider
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.view.ViewUtils

/**
 * Inflates FragmentFinalScreenBinding through the base class and acts as the FinalScreenView and
 * as the FragmentBackPressed handler of its activity.
 */
class FinalScreenFragment : BaseAuthorizedFragmentView<FinalScreenView, FinalScreenPresenter, FragmentFinalScreenBinding>(
    FragmentFinalScreenBinding::inflate
), FinalScreenView, FragmentBackPressed {

    companion object {
        /**
         * createArguments stores the state under this key and createPresenter reads it from here.
         */
        private const val KEY_SCREEN_STATE = "screen_state"

        /**
         * Meant to be passed straight to createFragment, as in
         * createFragment(createArguments(state)).
         */
        fun createArguments(screenState: FinalScreenState): Bundle =
            Bundle().also { it.putParcelable(KEY_SCREEN_STATE, screenState) }

        @JvmStatic
        fun createFragment(arguments: Bundle): FinalScreenFragment =
            FinalScreenFragment().also { it.arguments = arguments }
    }

    /**
     * requireArguments throws IllegalStateException when no arguments were set. The state becomes
     * null when the key is missing or, below API 33, when the stored Parcelable is not a
     * FinalScreenState.
     */
    override fun createPresenter(): FinalScreenPresenter {
        val bundle = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        val state: FinalScreenState? = if (bundle.containsKey(KEY_SCREEN_STATE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_SCREEN_STATE, FinalScreenState::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(KEY_SCREEN_STATE) as? FinalScreenState
            }
        } else null
        // requireNotNull turns a null state into an IllegalArgumentException, so the screen cannot
        // be created without a state.
        return FinalScreenPresenter(requireNotNull(state))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.finish_blue)
        setHasOptionsMenu(true)
        // actionButton closes, infoLayout opens the payment file, and the sixth, first, fourth and
        // fifth cards start the template, auto payment, regular payment and loan contract actions.
        binding.actionButton.setOnClickListener { onCloseClick(it) }
        binding.infoLayout.setOnClickListener { onSecondaryClick(it) }
        binding.sixthCardLayout.setOnClickListener { onSaveTemplateClick(it) }
        binding.firstCardLayout.setOnClickListener { onAutoPaymentClick(it) }
        binding.fourthCardLayout.setOnClickListener { onRegularPaymentClick(it) }
        binding.fifthCardLayout.setOnClickListener { onLoanClick(it) }

    }

    /**
     * arrowImage starts hidden and is shown again below only for SUCCESS. The template card is set
     * again further down.
     */
    override fun showState(state: FinalScreenState) {
        binding.sixthCardLayout.visibility = View.GONE
        binding.arrowImage.visibility = View.GONE
        binding.actionButton.setText(state.bottomButtonText)
        // The third card holds the cheque and needs all three conditions. For example, a FAIL
        // state that has a cheque shows the eighth card on a white background instead.
        if(state.cheque != null && (state.isShowCheque && state.status == FinalScreenState.Status.SUCCESS)){
            binding.thirdCardLayout.visibility = View.VISIBLE
            binding.eighthCardLayout.visibility = View.GONE
            binding.secondCardLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.finish_blue))
        }else{
            binding.thirdCardLayout.visibility = View.GONE
            binding.eighthCardLayout.visibility = View.VISIBLE
            binding.secondCardLayout.setBackgroundColor(Color.WHITE)
        }
        // An empty statusDesc hides totalText rather than showing an empty line; statusTitle below
        // works the same way for taxText.
        if(state.statusDesc.isEmpty()){
            binding.totalText.visibility = View.GONE
        }else{
            binding.totalText.visibility = View.VISIBLE
            binding.totalText.setText(state.statusDesc)
        }
        if(state.statusTitle.isEmpty()){
            binding.taxText.visibility = View.GONE
        }else{
            binding.taxText.visibility = View.VISIBLE
            binding.taxText.setText(state.statusTitle)
        }
        // Statuses other than SUCCESS and FAIL leave the logo image as it was.
        when(state.status) {
            FinalScreenState.Status.SUCCESS -> binding.logoImage.setImageResource(R.drawable.success_filled_big)
            FinalScreenState.Status.FAIL -> binding.logoImage.setImageResource(R.drawable.details_error)
            else -> {}
        }
        if(state.cheque != null) {
            state.cheque?.let { cheque ->
                if (cheque.imageName != null) {
                    if (PochtaGlide.loadThumbnail(requireContext(), cheque.imageName.toString())
                            .placeholder(R.drawable.operation_type_image_placeholder)
                            .into(binding.avatarImage) == null) {
                        binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.operation_type_image_placeholder))
                    }
                } else {
                    binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.operation_type_image_placeholder))
                }
            } ?: run {
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.operation_type_image_placeholder))
            }
            binding.commentText.setText(state.cheque?.serviceName)
            // amount goes to titleText, amountAfter to subtitleText and amountBefore to
            // amountText, each formatted by MoneyStringBuilder.
            binding.titleText.setText(MoneyUtils.MoneyStringBuilder().setMoney(state.cheque?.amount).build())
            binding.labelText.setText(state.cheque?.paymentToolDisplayName)
            binding.subtitleText.setText(MoneyUtils.MoneyStringBuilder().setMoney(state.cheque?.amountAfter).build())
            binding.amountText.setText(MoneyUtils.MoneyStringBuilder().setMoney(state.cheque?.amountBefore).build())
        }
        // An empty title leaves balanceText with whatever text it already had.
        if(state.title.length > 0) binding.balanceText.setText(state.title)
        if(state.status == FinalScreenState.Status.SUCCESS) {
            binding.arrowImage.visibility = View.VISIBLE
            binding.taxText.setTextColor(Color.WHITE)
            binding.totalText.setTextColor(Color.WHITE)
        }
        // The template card appears for an empty templateId when saving is allowed, or for any
        // non-empty templateId, which relabels it as an update. A null templateId with
        // isCanSaveTemplate true hides it, because null?.length == 0 is false.
        if(state.templateId?.length == 0 && state.isCanSaveTemplate) binding.sixthCardLayout.visibility = View.VISIBLE else {
            if(state.templateId != null && 0 < state.templateId!!.length){
                binding.sixthCardLayout.visibility = View.VISIBLE
                binding.priceText.setText("Обновить шаблон")
            } else {
                binding.sixthCardLayout.visibility = View.GONE
            }
        }
        // An available auto payment that is on gets the connect text, the on colour and the on
        // icon. Otherwise it gets the disconnect set.
        if (state.autoPayment != null && state.autoPayment!!.isAvailable) {
            binding.firstCardLayout.visibility = View.VISIBLE
            if (state.autoPayment != null && state.autoPayment!!.isOn) {
                binding.dateText.setText(getString(R.string.connect_auto_payments))
                binding.dateText.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.new_dbo_payments_title_on, requireContext().theme
                    )
                )
                binding.iconImage.setImageResource(R.drawable.ic_auto_payments_on)
            } else {
                binding.dateText.setText(getString(R.string.disconnect_auto_payments))
                binding.dateText.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.new_dbo_payments_subtitle_off, requireContext().theme
                    )
                )
                binding.iconImage.setImageResource(R.drawable.ic_auto_payments_off)
            }
        } else {
            binding.firstCardLayout.visibility = View.GONE
        }
        // Unlike the auto payment card, only the text colour and the badge image change here.
        // valueText keeps its layout text.
        if (state.regularPayment != null && state.regularPayment!!.isAvailable) {
            binding.fourthCardLayout.visibility = View.VISIBLE
            if (state.regularPayment != null && state.regularPayment!!.isOn) {
                binding.valueText.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.new_dbo_payments_title_on, requireContext().theme
                    )
                )
                binding.badgeImage.setImageResource(R.drawable.details_favorite)
            } else {
                binding.valueText.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.new_dbo_payments_subtitle_off, requireContext().theme
                    )
                )
                binding.badgeImage.setImageResource(R.drawable.details_favorite_empty)
            }
        } else {
            binding.fourthCardLayout.visibility = View.GONE
        }
        // The fifth card, which opens the contract, appears only for LOAN operations.
        if(state.type == FinalScreenState.Type.LOAN) binding.fifthCardLayout.visibility = View.VISIBLE else binding.fifthCardLayout.visibility = View.GONE
        // Must run last, because it reads the visibility of the cards set above.
        updateContainerVisibility()
    }

    override fun showTemplate(template: Template?, regularPayment: RegularPayment?) {
        RegularPaymentsFragment.start(requireContext(), template, regularPayment)
    }

    // The footer is shown only while at least one of its ConstraintLayout children is visible
    fun updateContainerVisibility() {
        // Hidden first so that a repeat call can hide the footer again. Children that are not
        // ConstraintLayout are ignored, and with no children the footer stays hidden.
        binding.footerLayout.visibility = View.GONE
        val childCount = binding.footerLayout.childCount
        for (i in 0 until childCount) {
            val v = binding.footerLayout.getChildAt(i) as? ConstraintLayout
            if (v?.isVisible == true)
                binding.footerLayout.visibility = View.VISIBLE
        }
    }

    override fun showError(@StringRes messageId: Int) {
        // Nothing is shown while dialogManager is null.
        dialogManager?.showMessage(messageId)
    }

    override fun close() {
        // The result code is set before finish so that it reaches the activity that started this
        // one.
        activity?.setResult(20)
        requireActivity().finish()
    }

    override fun showProgress(show: Boolean) {
        // true shows a progress dialog; false dismisses whatever dialog dialogManager currently
        // holds.
        if(show) {
            dialogManager?.showProgressDialog(true, null)
        } else {
            dialogManager?.dismissDialog()
        }
    }

    override fun openContract(contractId: String?) {
        // Does nothing when the fragment is not attached. The web screen opens in a
        // LeafHolderActivity with the leaf animation, no action bar, and the contractId passed
        // through to OperationWebFragment.
        context?.let {
            ActivityUtils.startActivitySafely(it, LeafHolderActivity.IntentBuilder(it)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments("serviceId", "710", null, contractId)))
        }
    }

    override fun openTemplateEdit(paymentId: String?, imageName: String?, templateScenario: TemplateEditFragment.TemplateScenario) {
        // Opens the editor with request code 0 and false as the last bundle argument.
        TemplateEditFragment.openForResult(
            this, TemplateEditFragment.buildEditBundle(paymentId, imageName, templateScenario, false), 0
        )
    }
    override fun openFile(filePath: String){
        // An empty path is treated like a missing file, and both show the no-downloads toast
        // instead of launching anything.
        val file = if (filePath.isEmpty()) null else File(filePath)
        if (file == null || !file.exists()) {
            Toast.makeText(activity, getString(R.string.bd_err_payment_file_no_downloads), Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The file goes out as a provider URI with a read grant, so the viewer app can open it
            // without direct file access. setDataAndType sets the final data and MIME type.
            val uri = AppFileProvider.getFileUri(requireContext(), file)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.type = "application/pdf"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/pdf")
            activity?.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, getString(R.string.no_app), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so closing is left to the presenter instead of
        // the default back handling.
        presenter?.closeView()
        return true
    }

    override fun onHomePressed(): Boolean {
        // Home behaves the same as back.
        presenter?.closeView()
        return true
    }

    override fun showTemplateWithAmount(
        template: Template?,
        amount: Long,
        paymentToolId: String?
    ) {
        // A null template passes null serviceId and imageName. The amount and paymentToolId are
        // passed on unchanged, with request code -1.
        TemplateEditFragment.openForResult(
            this, TemplateEditFragment.buildTemplateBundle(template, template?.serviceId, template?.imageName, amount, paymentToolId),
            -1
        )
    }

    override fun showAutoPayment(template: Template?, autoPayment: AutoPayment?) =
        AutoPaymentsFragment.start(requireContext(), template, autoPayment)


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens opened above, so the presenter
        // can refresh the state.
        presenter?.onStart()
    }

    private fun onCloseClick(view: View) {
        // Each of these handlers ignores the clicked view and makes one presenter call.
        presenter?.closeView()
    }

    private fun onSecondaryClick(view: View) {
        presenter?.openPaymentFile()
    }

    private fun onSaveTemplateClick(view: View) {
        presenter?.createTemplate()
    }

    private fun onAutoPaymentClick(view: View) {
        presenter?.createAutoPayment()
    }

    private fun onRegularPaymentClick(view: View) {
        presenter?.createRegularPayment()
    }

    private fun onLoanClick(view: View) {
        presenter?.openContractScreen()
    }
}
