/*
 * Shows the parameters and PDF documents of a spare wallet application and lets the user sign its
 * agreement. onViewCreated resolves the application id from the arguments, shows a spinner, wires
 * up the two lists and asks ParametersViewModel to load the parameters. onInitData subscribes to
 * the view model's parameters, checkbox state and agreement result. Ticking the agreement toggles
 * the action button through the view model, and the button requests the agreement, after which the
 * screen goes back and shows a success or failure dialog. The spinner stays visible until
 * parameters or an agreement result arrive.
 */
package ru.ralveno.ui.sparewallet1000.parameters

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R as CoreUiR
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ParametersResponse
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentParametersSpareWalletBinding
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.sparewallet1000.RootSpareWalletScreen
import ru.ralveno.ui.sparewallet1000.dialog.CustomDialogEndSpareWallet
import ru.ralveno.ui.sparewallet1000.dialog.DialogItemSpareWallet1000
import ru.ralveno.ui.sparewallet1000.parameters.adapter.DocumentPdfItem
import ru.ralveno.ui.sparewallet1000.parameters.adapter.ParameterItem
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class ParametersFragment :
    RootSpareWalletScreen<ParametersViewModel, FragmentParametersSpareWalletBinding>(FragmentParametersSpareWalletBinding::inflate) {

    private val routing by inject<Routing>()
    override val viewModel: ParametersViewModel by inject()

    /**
     * Tapping a document row opens its pdf through routing.
     */
    private val adapter: BaseRecyclerViewAdapter<DocumentPdfItem.Data> by IntellijAdapter(
        DocumentPdfItem.delegate { openDocument(it) }
    )
    private val adapterParams: BaseRecyclerViewAdapter<ParameterItem.Data> by IntellijAdapter(
        ParameterItem.delegate()
    )

    /**
     * Filled in onViewCreated before loadParameters runs and reused by onActionClick; it stays
     * empty when the arguments hold no id.
     */
    private var applicationId = ""

    // Application id taken from the fragment arguments, null when absent
    private val appId: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("APPLICATION_ID")
        // A missing key yields null, but a value of any non-String type throws ClassCastException,
        // so appId is either null or the stored string.
        if (value != null && value !is String) {
            throw ClassCastException("Property APPLICATION_ID has different class type")
        }
        value
    }

    override fun onInitData() {
        with(binding) {
            // Parameters are observed with viewLifecycleOwner, so updates stop once the view is
            // destroyed.
            viewModel.getParameters().observe(viewLifecycleOwner) {
                showParameters(it)
            }
            // Each checkbox state emitted enables or disables the action button, and this is also
            // what turns the button back on after onActionClick disabled it.
            viewModel.getChecked().observe { setActionEnabled(it) }
            viewModel.getAgreement().observe { showAgreementResult(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            requireBinding().spinnerOverlay.visible()
            // Both reads use the same key. getString gives empty text when the key is absent, and
            // appId replaces that value only when it is non-null, so the result is either the
            // stored id or empty text.
            applicationId = arguments?.getString("APPLICATION_ID", "").orEmpty()
            appId?.let {
                applicationId = it
            }
            documents.adapter = adapter
            parameters.adapter = adapterParams
            documents.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The divider drawable is inset 48 dp on the left and not at all on the other
                    // sides.
                    setDrawable(
                        InsetDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.b),
                            48.dp,
                            0,
                            0,
                            0
                        )
                    )
                }
            )
            // Loading starts only after both adapters are attached, so even a fast result has
            // lists to fill.
            viewModel.loadParameters(applicationId)
            actionButton.setDebouncedClickListener { onActionClick(this) }
            closeButton.setDebouncedClickListener { onCloseClick() }
            agreement.setOnCheckedChangeListener { _, checked ->
                onAgreementCheckedChanged(
                    checked
                )
            }
        }
    }

    private fun onAgreementCheckedChanged(checked: Boolean) {
        viewModel.setChecked(checked)
    }

    private fun onCloseClick() {
        activity?.finish()
    }

    private fun onActionClick(binding: FragmentParametersSpareWalletBinding) {
        with(binding) {
            viewModel.loadAgreement(applicationId)
            // Disabling the button right after the request blocks a second agreement request until
            // the checkbox state is emitted again.
            actionButton.isEnabled = false
        }
    }

    private fun setActionEnabled(enabled: Boolean) {
        with(binding) {
            actionButton.isEnabled = enabled
        }
    }

    private fun openDocument(data: DocumentPdfItem.Data) {
        routing.showPdfFragment(data.pdf)
    }

    private fun showParameters(parameters: ParametersResponse) {
        adapterParams.submitList(
            parameters.productParameters.map {
                ParameterItem.Data(
                    title = it.label,
                    subtitle = it.sublabel,
                    imageName = it.icon,
                    notification = it.notification
                )
            }
        )
        adapter.submitList(
            parameters.documents.map {
                DocumentPdfItem.Data(
                    id = it.id,
                    title = it.title,
                    pdf = it.pdf
                )
            }
        )
        // Both lists are submitted before the spinner shown in onViewCreated is hidden.
        requireBinding().spinnerOverlay.invisible()
    }

    private fun showAgreementResult(it: AgreementResponse) {
        requireBinding().spinnerOverlay.invisible()
        routing.back()
        // Only a screen id of successfulSign gives the ACCESS state; any other id, or a null
        // screen, gives FAILURE. Title and description fall back to a string resource and empty
        // text. For example, a null screen gives FAILURE with the default title and an empty
        // description.
        CustomDialogEndSpareWallet.show(
            parentFragmentManager,
            DialogItemSpareWallet1000(
                title = it.screen?.title ?: getString(R.string.h),
                description = it.screen?.label ?: "",
                button = R.string.o,
                state = if (it.screen?.id == "successfulSign") DialogItem.State.ACCESS else DialogItem.State.FAILURE,
                returnIdRes = CoreUiR.id.q,
                returnToMain = false,
                agreementId = it.agreementId
            )
        )
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): ParametersFragment = ParametersFragment().also { it.arguments = bundle }
        /**
         * Stores the id under APPLICATION_ID, the key that both onViewCreated and appId read back.
         */
        fun createArguments(applicationIdFromDeeplink: String): Bundle {
            return Bundle().apply {
                putString("APPLICATION_ID", applicationIdFromDeeplink)
            }
        }
    }

}
