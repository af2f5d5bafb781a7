/*
 * Shows a downloaded document either as pages in a RecyclerView or by handing it to an external
 * viewer, with close and share buttons in a header. Arguments built by createArguments supply the
 * file path, auth, document name and log category to the view model through Koin parameters, plus
 * an optional header title. onViewCreated wires the buttons, starts observing the view model's
 * state LiveData and then requests the load. renderState turns each emitted state into page
 * rendering, an external view, a share, or a retry dialog whose retry callback repeats the failed
 * view-model call.
 */
package ru.ralveno.pdfrenderer.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.pdfrenderer.R
import ru.ralveno.pdfrenderer.databinding.FragmentPdfRenderBinding
import ru.ralveno.pdfrenderer.ui.adapter.PdfRenderAdapter
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class PdfRenderFragment : BaseMvvmFragment<FragmentPdfRenderBinding>(FragmentPdfRenderBinding::inflate) {

    /**
     * Koin builds the view model with the four argument strings from buildParameters, passed in
     * that order.
     */
    override val viewModel: PdfRenderViewModel by viewModel { buildParameters() }

    private val routing by inject<Routing>()

    // Reads the optional title argument; a non-string value under the key is an error
    private val title: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARG_TITLE)
        if (value != null && value !is String) {
            throw ClassCastException("Property $ARG_TITLE has different class type")
        }
        value
    }

    private val requestFileUtil: IRequestFileUtil by inject()

    private lateinit var recyclerView: RecyclerView

    /**
     * Used only for the alert shown when opening externally fails: dismissing that alert finishes
     * the whole activity rather than just going back.
     */
    private val dialogListener = DialogFragmentManager.AlertDialogListener { closeOnDialogDismiss() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = binding.recyclerView
        binding.viewClose.setDebouncedClickListener { onCloseClicked() }
        binding.viewShare.setDebouncedClickListener { onShareClicked() }
        binding.textView.text = this.title ?: getString(R.string.e)
        // The load is requested on every view creation, so the document is loaded again whenever
        // the view is recreated.
        observeData()
        viewModel.loadDocument()
    }

    private fun closeOnDialogDismiss() {
        activity?.finish()
    }

    private fun onCloseClicked() {
        activity?.onBackPressed()
    }

    private fun onShareClicked() {
        viewModel.shareDocument()
    }

    private fun renderState(viewState: PdfRenderViewState) {
        when (viewState) {
            is ShowData -> {
                // The adapter gets the full display width in pixels, read from the activity's
                // default display. A new adapter replaces the old one each time ShowData arrives.
                val metrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels
                val pdfRenderAdapter = PdfRenderAdapter(viewState.renderer, width)
                recyclerView.adapter = pdfRenderAdapter
                viewModel.logShowState(PdfRenderViewModel.DocumentShowState.SUCCESS)
            }
            is SendOpenPdfAction -> openPdfExternally(viewState)
            is ShowErrorLoadDocument -> showRetryDialog { retryLoad() }
            is ShowErrorShareFile -> showRetryDialog { retryShare() }
            is ShareFile -> shareFile(viewState.uri)
        }
    }

    /**
     * A null uri launches nothing and logs nothing, but still navigates back. If viewFile throws,
     * the back navigation is skipped, UN_SUCCESS is logged, and the alert's dismissal closes the
     * activity. A missing extension is shown as an empty string in the message.
     */
    private fun openPdfExternally(state: SendOpenPdfAction) {
        try {
            state.uri?.let {
                requestFileUtil.viewFile(it)
                viewModel.logShowState(PdfRenderViewModel.DocumentShowState.SUCCESS)
            }
            activity?.onBackPressed()
        } catch (exception: Exception) {
            viewModel.logShowState(PdfRenderViewModel.DocumentShowState.UN_SUCCESS)
            dialogManager.showAlertTitle(getString(R.string.b),
                    getString(R.string.a, state.extension ?: ""),
                    dialogListener)
        }
    }

    /**
     * ActivityNotFoundException must be caught before the general Exception, or the more specific
     * message would never be shown.
     */
    private fun shareFile(uri: Uri) {
        try {
            requestFileUtil.shareFile(uri)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            dialogManager.showMessage(R.string.d)
        } catch (exception: Exception) {
            dialogManager.showMessage(R.string.c)
        }
    }

    /**
     * Close, cancel and dismiss all navigate back. Only retry stays on this screen.
     */
    private fun showRetryDialog(onRetryAction: () -> Unit) {
        routing.genericError(
                childFragmentManager = childFragmentManager,
                onCloseAction = { onRoutingBack() },
                onCancelAction = { onRoutingCancel() },
                onDismissAction = { onRoutingDismiss() },
                onRetryAction = onRetryAction
        )
    }

    private fun onRoutingBack() {
        activity?.onBackPressed()
    }

    private fun onRoutingCancel() {
        activity?.onBackPressed()
    }

    private fun onRoutingDismiss() {
        activity?.onBackPressed()
    }

    private fun retryLoad() {
        viewModel.loadDocument()
    }

    private fun retryShare() {
        viewModel.shareDocument()
    }

    /**
     * Keys match those written by createArguments. A missing key yields null for that parameter.
     */
    private fun buildParameters() =
            parametersOf(arguments?.getString(ARG_FILE_PATH),
                    arguments?.getString(ARG_AUTH),
                    arguments?.getString(ARG_DOC_NAME),
                    arguments?.getString(ARG_LOG_TAG))

    private fun observeData() {
        viewModel.getState().observe(viewLifecycleOwner, Observer {
            renderState(it)
        })
    }


    companion object {
        private const val ARG_FILE_PATH = "filePathKey"
        private const val ARG_AUTH = "authKey"
        private const val ARG_DOC_NAME = "documentName"
        private const val ARG_LOG_TAG = "logTag"
        private const val ARG_TITLE = "titleKey"

        fun newFragment(args: Bundle?) = PdfRenderFragment().apply { arguments = args }

        /**
         * The title goes into the same bundle but is read only by the title delegate, never by the
         * view model.
         */
        fun createArguments(filePath: String,
                            auth: String?,
                            title: String?,
                            documentName: String?,
                            documentShowStateLogCategory: String?) = Bundle().apply {
            putString(ARG_FILE_PATH, filePath)
            putString(ARG_AUTH, auth)
            putString(ARG_TITLE, title)
            putString(ARG_DOC_NAME, documentName)
            putString(ARG_LOG_TAG, documentShowStateLogCategory)
        }

        @JvmStatic
        fun createFragment(args: Bundle?) = newFragment(args)
    }
}
