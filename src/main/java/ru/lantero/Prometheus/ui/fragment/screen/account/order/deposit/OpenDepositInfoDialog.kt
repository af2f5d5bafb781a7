/*
 * Shows a bottom sheet that opens fully expanded, can list a deposit's printed document, and calls
 * back when the user goes on. Tapping the documents title asks OpenDepositInfoViewModel to fetch
 * the form for the request held in the arguments. The observed result fills a one-item list, and
 * tapping that item opens it as a PDF. The next button follows the agreement checkbox and runs the
 * callback given to newInstance.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.DialogOpenDepositInfoBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.adapter.DepositDocumentItem
import ru.ralveno.applogger.R
import ru.ralveno.data.models.deposit.order.DepositDocument
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.controls.AgreementCheckBox
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class OpenDepositInfoDialog() :
    BaseBottomSheetDialogFragment<DialogOpenDepositInfoBinding>(DialogOpenDepositInfoBinding::inflate) {

    companion object {
        /**
         * The request body goes into the arguments bundle only when it is non-null, so a null body
         * leaves the document list unable to open. The callback is kept in a field rather than in
         * the bundle.
         */
        fun newInstance(
            requestBody: GetPrintedFormRequest?,
            btnClick: () -> Unit
        ): OpenDepositInfoDialog {
            val args = Bundle().apply {
                requestBody?.let {
                    putParcelable("ARGUMENT_REQUEST_BODY", requestBody)
                }
            }
            return OpenDepositInfoDialog().apply {
                arguments = args
                this.btnClick = btnClick
            }
        }
    }

    /**
     * Assigned only in newInstance; invoking it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnClick: () -> Unit

    private val configRepository: ConfigRepository by inject()
    private val routing: Routing by inject()
    private val viewModel: OpenDepositInfoViewModel by viewModel()

    /**
     * Each item the adapter creates sends its click to onDocumentClick.
     */
    private val adapter by IntellijAdapter(
        DepositDocumentItem.creator {
            onDocumentClick(it)
        }
    )

    /** открываем pdf по ссылке */
    private fun onDocumentClick(data: DepositDocumentItem.Data) {
        routing.showPdfFragment(data.pdf)
    }

    /**
     * Runs from the show listener, after the dialog is shown. If the sheet container is not found,
     * the sheet keeps its default state.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val sheetInternal: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(sheetInternal ?: return).setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Works as a toggle: a visible list is only hidden. Opening it starts a new load on every tap
     * and shows the placeholder until showDocument swaps in the result.
     */
    private fun toggleDocumentList(binding: DialogOpenDepositInfoBinding) {
        // Without a request body there is nothing to load, so the tap does nothing at all.
        val body = this.arguments?.getParcelable<GetPrintedFormRequest?>("ARGUMENT_REQUEST_BODY")
            ?: return
        with(binding) {
            if (listLayout.isVisible) {
                listLayout.hide()
            } else {
                viewModel.loadDocument(body)

                listLayout.show()
                listPlaceholder.show()
                listDocuments.hide()
            }
        }
    }

    private fun showDocument(
        binding: DialogOpenDepositInfoBinding,
        document: DepositDocument?
    ) {
        // A document with a null name or path is ignored, and the placeholder stays. Otherwise the
        // list is replaced by exactly one item.
        if (document?.name != null && document.path != null) {
            adapter.submitList(
                listOf(
                    DepositDocumentItem.Data(
                        document.name!!,
                        document.path!!
                    )
                )
            )
            binding.run {
                listDocuments.show()
                listPlaceholder.hide()
            }
        }
    }

    private fun onNextClick() {
        btnClick.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expansion waits for the show listener so that it acts on the shown sheet; dismissal is
        // set to animate.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                expandBottomSheet(it)
            }
            setDismissWithAnimation(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            listDocuments.adapter = adapter
            listDocuments.layoutManager = LinearLayoutManager(requireContext())
            agreementCheckBox.setCheckedChangeListener(object : AgreementCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(view: AgreementCheckBox, isChecked: Boolean) {
                // The user can go on only while the agreement is checked; unchecking disables the
                // button again.
                btnNext.isEnabled = isChecked
            }})
            titleDocuments.setDebouncedClickListener {
                toggleDocumentList(this)
            }
            // Observed with the view lifecycle, so results that arrive after the view is destroyed
            // never reach this binding.
            viewModel.documentLiveData.observe(viewLifecycleOwner) {
                showDocument(this, it)
            }

            btnNext.setDebouncedClickListener {
                onNextClick()
            }
        }
    }

}
