/*
 * Shows a confirmation dialog for reducing a loan payment, with the due amount, the due date and,
 * when a commission applies, a confirm button that states its cost. The caller packs arguments
 * with buildArguments and creates the dialog with newInstance. onCreate resolves the loan
 * container from its account key through the injected ContractsRepository. onViewCreated then
 * fills the views, or cancels when no loan container was found. User choices reach the owner only
 * through the Listener set with setListener, which is cleared when the view is destroyed.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDialogReducePaymentConfirmationBinding
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class ReducePaymentConfirmationFragmentDialog : BaseBlurDialogFragment<FragmentDialogReducePaymentConfirmationBinding>(FragmentDialogReducePaymentConfirmationBinding::inflate) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        private const val KEY_CONTAINER_ID = "KEY_CONTAINER_ID"
        private const val KEY_PARAMS = "KEY_PARAMS"

        /**
         * Only the account key is stored, not the container itself, so onCreate must look the loan
         * up again; a null container stores a null key.
         */
        fun buildArguments(container: LoanContainer?, paramsModel: LoanAgreementServicesParams?): Bundle {
            val args = Bundle()
            args.putParcelable(KEY_CONTAINER_ID, container?.accountKey)
            args.putParcelable(KEY_PARAMS, paramsModel)
            return args
        }

        /**
         * The bundle is assigned as given, so a null or foreign bundle leads to a null container
         * and an immediate cancel in onViewCreated.
         */
        fun newInstance(extras: Bundle?): ReducePaymentConfirmationFragmentDialog {
            val fragmentDialog = ReducePaymentConfirmationFragmentDialog()
            fragmentDialog.arguments = extras
            return fragmentDialog
        }
    }

    /**
     * Both are filled in onCreate and read in onViewCreated, so they stay null until the dialog is
     * created.
     */
    private var params: LoanAgreementServicesParams? = null
    private var container: LoanContainer? = null

    private val contractsRepository: ContractsRepository by inject()

    private fun bindClickListeners() {
        binding.negativeButton.setOnClickListener { handleClick(it) }
        binding.positiveButton.setOnClickListener { handleClick(it) }
    }

    /**
     * Cancel notifies the listener and dismisses. Confirm only notifies the listener and leaves
     * the dialog open, so closing it after confirming is the owner's task.
     */
    private fun handleClick(view: View) {
        when (view.id) {
            binding.negativeButton.id -> {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
            binding.positiveButton.id -> {
                listener?.onConfirm()
            }
        }
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params = arguments?.getParcelable(KEY_PARAMS)
        val accountKey: AccountKey? = arguments?.getParcelable(KEY_CONTAINER_ID)
        // The container is null when the key is missing or the repository returns something other
        // than a LoanContainer; the safe cast keeps this from throwing.
        container = accountKey?.let { contractsRepository.getContainer(it) as? LoanContainer }
    }

    /**
     * Builds a title-less dialog whose window is transparent and full-screen, so only the inflated
     * layout and its background are visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return dialog
    }

    /**
     * Dropping the listener keeps clicks or cancels after view destruction from reaching an owner
     * that may be gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        // A missing loan means nothing can be shown, so the owner is told onCancel and the dialog
        // closes at once.
        when (val container = this.container) {
            null -> {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
            else -> {
                binding.scrollView.isFillViewport = true

                val paymentDueDate = container.paymentDueDate

                binding.titleView.setText(R.string.screen_payment_reduce_dialog_title_appbar)
                // The amount comes from params in minor units and shows as zero when params or its
                // due amount is null.
                binding.detailsView.text = MoneyUtils.MoneyStringBuilder()
                        .setAmountFromMinor(params?.getPaymentDueAmount()?.amount ?: 0L)
                        .setCurrencyCode(this.container?.currency)
                        .build()
                // The label is "c " followed by the due date as day.month, for example "c 05.03".
                binding.messageView.text = "c " + DateUtils.Format.formatWithPattern("dd.MM", paymentDueDate)
                // A commission of zero or an absent commission gives the standard button label.
                // For example, a positive commission of 5000 minor units gives "Подтвердить за"
                // followed by that amount formatted in the loan currency.
                if ((params?.getCommission()?.amount ?: 0L) > 0)
                    binding.positiveButton.text =
                            "Подтвердить" +
                                    " за ${MoneyUtils.MoneyStringBuilder().setAmountFromMinor(
                                            (params?.getCommission()?.amount ?: 0L)).setCurrencyCode(
                                            this.container?.currency)
                                            .build()}"
                else
                    binding.positiveButton.text = getString(R.string.screen_payment_reduce_dialog_button_positive)
            }
        }
    }
}
