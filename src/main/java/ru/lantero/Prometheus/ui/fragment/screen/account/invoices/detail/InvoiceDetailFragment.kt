/*
 * Shows a single invoice: header, amount, a pay button, an image and a list of detail rows, with
 * back, pay and hide actions. The presenter is built from the fragment arguments and reports back
 * through the show and hide methods here. Outcomes reach the calling activity as a result intent
 * with "invoice_id" plus either "invoice_paid" or "invoice_removed", and the screen then closes
 * through a back press. Paying opens a web operation screen for a result. When that screen
 * returns, the presenter is asked to copy the invoice id.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.invoices.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.roundToLong
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.FakturaImageUri
import ru.lantero.Prometheus.app.manager.image.ImageViewTarget
import ru.lantero.Prometheus.databinding.FragmentInvoiceDetailBinding
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.view.ViewUtils

class InvoiceDetailFragment : BaseAuthorizedFragmentView<InvoiceDetailView, InvoiceDetailPresenter, FragmentInvoiceDetailBinding>(FragmentInvoiceDetailBinding::inflate), InvoiceDetailView {

    private val routing: Routing by inject()
    /**
     * Lazy, so detail rows delivered before the RecyclerView is wired still reach the instance
     * that gets attached.
     */
    private val adapter: InvoiceDataAdapter by lazy { createAdapter() }

    override fun createPresenter(): InvoiceDetailPresenter {
        // When arguments exist but hold no id, getLong yields 0. So invoiceId is null only without
        // arguments, and invoice is null unless bundleFromInvoice was used.
        val invoiceId = arguments?.getLong(ARG_INVOICE_ID)
        val invoice = arguments?.getParcelable<Invoice>(ARG_INVOICE)
        return InvoiceDetailPresenter(invoice, invoiceId)
    }

    private fun createAdapter(): InvoiceDataAdapter {
        return InvoiceDataAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()

        // The presenter starts before the adapter is attached. Any data it pushes at once lands in
        // the lazy adapter, which is attached two lines below.
        presenter?.initView()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.slide_status_bar)
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so any result code, including a cancel, leads to
        // copyInvoiceId.
        if (requestCode == PAYMENT_PARAMS_REQUEST_CODE) {
            presenter?.copyInvoiceId()
        }
    }

    private fun setClickListeners() {
        binding.firstIcon.setOnClickListener {
            goBack()
        }
        binding.footerText.setOnClickListener {
            sharePayment()
        }

        binding.secondIcon.setOnClickListener {
            confirmHideInvoice()
        }
    }

    private fun sharePayment() {
        presenter?.sharePaymentParams()
    }

    /**
     * Hiding goes ahead only on a positive answer. With no dialog manager, nothing is shown and
     * nothing is hidden.
     */
    private fun confirmHideInvoice() {
        val dialogManager = dialogManager
        dialogManager?.showYesNoDefault(getString(R.string.delete_dialog_title), getString(R.string.delete_invoice_message), object : DialogFragmentManager.SimpleDialogListener() {
            override fun onPositive(dialog: DialogInterface?) {
                super.onPositive(dialog)
                presenter?.hideInvoice()
            }
        })
    }

    override fun showProgress() {
        binding.frameLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.frameLayout.visibility = View.GONE
    }

    override fun showInvoiceId(id: String) {
        // requireActivity throws once the fragment is detached, so the paid result is set only
        // while an activity is present.
        if(activity != null) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("invoice_id", id).putExtra("invoice_paid", true))
            requireActivity().onBackPressed()
        }
    }

    override fun showInvoiceHidden(id: String) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("invoice_id", id).putExtra("invoice_removed", true))
        requireActivity().onBackPressed()
    }

    override fun showLoadError() {
        val dialogManager = dialogManager
        // Both a cancel and a dismiss close the screen, so the user never stays on an invoice that
        // failed to load.
        dialogManager?.showTextMessageWithListener("Не удалось загрузить информацию по счету, попробуйте позже", true, object : DialogFragmentManager.SimpleDialogListener() {
            override fun onCancel(dialog: DialogInterface) {
                super.onCancel(dialog)
                requireActivity().onBackPressed()
            }

            override fun onDismiss(dialog: DialogInterface) {
                super.onDismiss(dialog)
                requireActivity().onBackPressed()
            }

        })
    }

    override fun showHideError() {
        val dialogManager = dialogManager
        dialogManager?.showTextMessage("Не удалось удалить счет. Попробуйте позже")
    }

    override fun showInvoiceDetailed(invoiceDetailed: InvoiceDetailed) {
        // загружаем дополнительную информацию
        adapter.setInvoiceData(invoiceDetailed.invoiceData)
        // Paying becomes possible only after the detailed data has been shown.
        binding.footerText.isEnabled = true

        // передаём информацию о том, что мы на данный момент не удалили счет
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("invoice_id", invoiceDetailed.id).putExtra("invoice_removed", false))
    }

    override fun showInvoice(invoice: Invoice?) {
        binding.headerText.setText(invoice?.category)
        binding.totalText.text = invoice?.subscriptionName

        // The `!!` throws when the invoice or its amount is null. A value of 250.5 becomes 25050
        // minor units. After this, invoice is non-null, which lets the lines below drop the safe
        // calls.
        val moneyStringBuilder = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor((invoice?.amount!! * 100.0).roundToLong())
                .setPrimaryColor(Color.WHITE)
                .setFractionColor(Color.WHITE)
                .setCurrencyCode("RUB")
                .setSymbolColor(Color.WHITE)
        // The footer label is a fixed pay prefix followed by the formatted amount.
        val payText = "Оплатить " + moneyStringBuilder.build()
        binding.footerText.text = payText
        // An image is requested only for a non-empty image value. It loads into thirdIcon if
        // ImageManager returns an instance.
        if (invoice.image != null && invoice.image!!.isNotEmpty()) {
            val imageManager = ImageManager.getInstance()

            imageManager?.newFakturaRequest(FakturaImageUri.ImageType.PFM, invoice.image)
                    ?.into(ImageViewTarget(binding.thirdIcon, true))
        }
    }

    override fun showPaymentParams(paymentParams: String) {
        // Without an attached context no screen can be started, so the call is dropped.
        val context = context ?: return

        // Opens OperationWebFragment in a LeafHolderActivity with the leaf animation and no action
        // bar, passing paymentParams. Its result comes back through onActivityResult under
        // PAYMENT_PARAMS_REQUEST_CODE.
        ActivityUtils.startFragmentForResultSafely(
                this,
                LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments("serviceWithAttributesId", paymentParams, null, null)),
                PAYMENT_PARAMS_REQUEST_CODE
        )
    }

    companion object {
        private const val PAYMENT_PARAMS_REQUEST_CODE = 17310

        const val ARG_INVOICE_ID = "invoice_id"
        const val ARG_INVOICE = "invoice"

        /**
         * Builds arguments carrying only an id; the presenter then gets a null invoice.
         */
        fun bundleFromInvoiceId(invoiceId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong(ARG_INVOICE_ID, invoiceId)
            return bundle
        }

        /**
         * The invoice may be null, in which case the presenter receives null for it and an id of
         * 0.
         */
        fun bundleFromInvoice(invoice: Invoice?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_INVOICE, invoice)
            return bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): InvoiceDetailFragment {
            val fragment = InvoiceDetailFragment()
            // A null bundle is replaced with an empty one, so arguments is never null for
            // fragments made here.
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}
