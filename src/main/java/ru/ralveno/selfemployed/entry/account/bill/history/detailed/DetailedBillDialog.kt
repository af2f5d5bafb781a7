/*
 * Shows a bottom sheet with the details of one receipt passed in the arguments, and lets the user
 * open, download, share or annul it. onViewCreated binds the data to the layout and then observes
 * the view model's LiveData streams. Annulment takes a round trip: the amount row opens a chooser
 * dialog, and its DialogCase comes back through the saved state handle. The view model then runs
 * the annulment, and its annulled event repaints the status and hands the receipt id back under
 * ANNULLED_KEY. A file save is an Rx subscription kept in disposable, which is dropped when a
 * newer save starts or in onDestroy.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import androidx.navigation.fragment.findNavController

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.DetailedBillFragmentBinding
import ru.ralveno.selfemployed.entry.BundleParcelable
import ru.ralveno.selfemployed.entry.account.bill.history.BillStatus
import ru.ralveno.selfemployed.entry.account.bill.history.PayHistoryInteractor
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.FullScreenDialog
import ru.ralveno.utils.FileMimeType
import ru.ralveno.utils.FileOperationUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import unnamed.FileSaver

class DetailedBillDialog :
    WrapContentBaseBottomSheetDialog<DetailedBillFragmentBinding>(DetailedBillFragmentBinding::inflate) {

    private val viewModel by viewModel<DetailedBillViewModel>()

    private val routing by inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Reads the DetailedBillData stored under ARGUMENT_DATA_KEY, so the dialog must be opened with
     * a bundle built by createArguments.
     */
    private val dataParcelable = BundleParcelable<DetailedBillData>(ARGUMENT_DATA_KEY)

    private val data by dataParcelable

    /**
     * Lazy so that requireActivity is only called on first use, once the dialog is attached.
     */
    private val fileSaver by lazy { FileSaver(requireActivity()) }

    /**
     * Holds the current file-save subscription; it is null until the first download.
     */
    private var disposable: Disposable? = null

    companion object {

        private const val ARGUMENT_DATA_KEY = "DATA"

        /**
         * Puts the data under the same key that dataParcelable reads back.
         */
        fun createArguments(detailedBillData: DetailedBillData): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_DATA_KEY, detailedBillData)

            return bundle
        }
    }

    private fun setupObservers() {
        observeDialogCase()
        observeExchangeData()
    }

    private fun observeExchangeData() {
        // Each cause value from the view model is forwarded to the previous back stack entry under
        // "EXCHANGE_DATA".
        viewModel.causes.observe(viewLifecycleOwner) { causeData ->
            setPreviousBackStackData(causeData, "EXCHANGE_DATA")
        }
    }

    /**
     * Реакция на результат полученный диалог при выборе причины аннулирования
     */
    private fun observeDialogCase() {
        // Kept so the handled result can be cleared below.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        getCurrentBackStackLiveData<DialogCase>("result")?.observe(viewLifecycleOwner) { dialogCase ->
            dialogCase ?: return@observe
            viewModel.annulReceipt(dialogCase.code, data.receiptId)
            // Resetting "result" to null means a re-delivered value reaches the null guard above,
            // so the same reason is not annulled twice.
            savedStateHandle?.set<DialogCase>("result", null)
        }
    }

    private fun bindData(detailedBillData: DetailedBillData) {
        with(binding) {
            serviceText.text = detailedBillData.name
            amountText.text = detailedBillData.sum
            incomeText.text = detailedBillData.billType.getDescription()
            // An empty INN hides the client row.
            clientText.isVisible = detailedBillData.inn.isNotEmpty()
            // Must come after the clientText visibility is set, so the INN label hides together
            // with an empty INN.
            valueText.visibility = clientText.visibility
            clientText.text = detailedBillData.inn
            incomeDateText.text = detailedBillData.time
            // Share and download are offered only for ONLINE receipts; OFFLINE and null types hide
            // both.
            shareLayout.isVisible =
                detailedBillData.type == PayHistoryInteractor.ReceiptListType.ONLINE
            infoLayout.isVisible =
                detailedBillData.type == PayHistoryInteractor.ReceiptListType.ONLINE
            val billStatus = detailedBillData.billStatus

            paymentText.apply {
                text = getString(billStatus.getText())
                setBackgroundResource(billStatus.getBackground())
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        billStatus.getTextColor()
                    )
                )
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    billStatus.getDrawable(), 0,
                )
            }

            // The annul entry is shown only for COMPLETED bills.
            amountLayout.isVisible = detailedBillData.billStatus == BillStatus.COMPLETED

            receiptLayout.setDebouncedClickListener { openReceipt(detailedBillData) }

            infoLayout.setDebouncedClickListener {
                // The file path comes back later through shareEvents paired with DOWNLOAD, where
                // it is saved rather than shared.
                viewModel.shareReceipt(
                    detailedBillData.link,
                    detailedBillData.receiptId,
                    States.DOWNLOAD
                )
            }

            shareLayout.setDebouncedClickListener {
                viewModel.shareReceipt(
                    detailedBillData.link,
                    detailedBillData.receiptId,
                    States.SHARE
                )
            }
        }
    }

    private fun openReceipt(detailedBillData: DetailedBillData) {
        // OFFLINE receipts show their QR image in-app, ONLINE ones open their link in a web view,
        // and a null type does nothing.
        when (detailedBillData.type) {
            PayHistoryInteractor.ReceiptListType.OFFLINE -> showReceiptImage(detailedBillData)
            PayHistoryInteractor.ReceiptListType.ONLINE ->
                routing.webViewWithTitleRes(detailedBillData.link, R.string.k, false)

            null -> Unit
        }
    }

    private fun showFullScreenReceipt(
        drawable: Drawable?, title: CharSequence,
        caption: CharSequence, bottomText: CharSequence?
    ) {
        FullScreenDialog.Builder(requireActivity())
            .withImage(drawable)
            .withTitle(title)
            .withCaption(caption)
            .withBottomText(bottomText)
            .withBottomButton("Закрыть", object : FullScreenDialog.OnClickListener {
                override fun onClick(dialog: FullScreenDialog) = dialog.dismiss()
            })
            .show()
    }

    private fun showReceiptImage(detailedBillData: DetailedBillData) {
        // Without a QR string no dialog is shown at all.
        val qrCode = detailedBillData.qrCode ?: return

        var drawable: Drawable? = null

        // A malformed Base64 string throws here; the exception is swallowed, so the receipt still
        // opens with a null image.
        try {
            drawable = createDrawable(qrCode)
        } catch (e: Exception) {
        }
        // The caption has these parts in order: time, a blank line, the customer name (empty if
        // null), the INN line, a blank line, the service name, and the sum line.
        val stringBuilder = StringBuilder()
        stringBuilder.append(detailedBillData.time)
        stringBuilder.append("\n\n")
        stringBuilder.append(detailedBillData.customerName.orEmpty())
        stringBuilder.append("\n")
        stringBuilder.append("ИНН:")
        stringBuilder.append(detailedBillData.inn)
        stringBuilder.append("\n\n")
        stringBuilder.append(detailedBillData.name)
        stringBuilder.append("\n")
        stringBuilder.append("C\u0443\u043c\u043c\u0430: ")
        stringBuilder.append(detailedBillData.sum)
        showFullScreenReceipt(
            drawable = drawable,
            title = "Чек № ${detailedBillData.receiptId}",
            caption = stringBuilder.toString(),
            bottomText = null
        )
    }

    private fun decodeBitmap(rawString: String): Bitmap {
        val data = Base64.decode(rawString, Base64.DEFAULT)
        // Undecodable image bytes make decodeByteArray return null rather than throw.
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }

    private fun createDrawable(rawString: String): Drawable {
        val bitmap = decodeBitmap(rawString)
        return BitmapDrawable(resources, bitmap)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending save from showing a toast after the dialog is gone.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before binding, so the back stack result and view model events
        // are watched from the start.
        setupObservers()
        bindData(data)

        // After a successful annulment the status is fixed to WILL_BE_CANCELED, and the annul row
        // is hidden so it cannot be started again.
        viewModel.annulled.observe(viewLifecycleOwner) {
            setPreviousBackStackData(data.receiptId, "ANNULLED_KEY")
            val billStatus = BillStatus.WILL_BE_CANCELED
            binding.paymentText.apply {
                text = getString(billStatus.getText())
                setBackgroundResource(billStatus.getBackground())
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        billStatus.getTextColor()
                    )
                )
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    billStatus.getDrawable(), 0,
                )
            }
            binding.amountLayout.isVisible = false
        }

        binding.closeImage.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        binding.amountLayout.setDebouncedClickListener {
            // Opens the reason chooser; the picked DialogCase returns through observeDialogCase,
            // which then calls annulReceipt.
            navigate(
                R.id.t,
                SingleChooserDialog.createArguments(
                    R.string.n,
                    R.string.c
                )
            )
            viewModel.clickAnnulled()
        }

        // Each event pairs a mode with a file path; events with a null path are ignored.
        viewModel.shareEvents.observe(viewLifecycleOwner) { (states, path) ->
            path ?: return@observe
            when (states) {
                States.DOWNLOAD -> {
                    // Any earlier save is cancelled first, so only the newest download reports
                    // success or an error.
                    disposable?.dispose()
                    disposable = fileSaver.saveFile(path)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::showDownloadSuccess, ::showError)
                }

                States.SHARE -> {
                    // The file is shared as PNG content.
                    FileOperationUtils(requireContext()).shareFile(
                        path,
                        FileMimeType.PNG,
                        R.string.d0,
                    )
                }
            }
        }

        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) { state ->
            val loading = state is LoadingViewState.BlockedLoading || state is LoadingViewState.Loading
            binding.progressContainer.visibility = if (loading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the details' space, so the sheet height does not
            // change while loading.
            binding.detailsLayout.visibility = if (binding.progressContainer.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun showDownloadSuccess() {
        Toast.makeText(requireContext(), R.string.E, Toast.LENGTH_SHORT).show()
    }

    private fun showError(e: Throwable) {
        // The message may be null, so the toast can be empty.
        Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
    }
}
