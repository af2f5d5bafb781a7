/*
 * Shows a client's name, phone, passport and SNILS details, with a button that opens the personal
 * data change screen. A caller builds the arguments with createArguments and passes them to
 * createFragment. onViewCreated reads the ClientInfo back and posts it to the view model, and the
 * LiveData observer fills the views through bindClientInfo.
 */
package ru.ralveno.ui.sparewallet1000.personal_data

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ClientInfo
import ru.ralveno.sparewallet1000.databinding.FragmentPersonalInfoSpareWalletBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PersonalDataFragment : BaseMvvmFragment<FragmentPersonalInfoSpareWalletBinding>(FragmentPersonalInfoSpareWalletBinding::inflate) {

    companion object {
        /**
         * Bundle key shared by createArguments and onViewCreated; both must use it or the
         * ClientInfo never arrives.
         */
        private const val TAG_CLIENT_INFO = "CLIENT_INFO"

        @JvmStatic
        fun createFragment(bundle: Bundle) = PersonalDataFragment().apply { arguments = bundle }

        fun createArguments(clientInfo: ClientInfo) = Bundle().apply {
            putParcelable(TAG_CLIENT_INFO, clientInfo)
        }

        private fun FragmentPersonalInfoSpareWalletBinding.bindClientInfo(clientInfo: ClientInfo) {
            // Joins last, first and second name with single spaces, in that order.
            fio.text = "${clientInfo.contact?.lastName} ${clientInfo.contact?.firstName} ${clientInfo.contact?.secondName}"
            phone.text = clientInfo.contact?.phoneNumber

            clientInfo.documents?.forEach {
                // Only the two docType strings below are handled and other documents are skipped;
                // a later document of the same type overwrites an earlier one's text.
                when (it.docType) {
                    "Passport" -> {
                        passportNumber.text = "${it.docSeries} ${it.docNumber}"
                        passportIssuer.text = it.docSubdivision
                        passportGroup.gone()
                    }
                    "Snils" -> {
                        snilsNumber.text = it.docNumber
                        snilsGroup.gone()
                    }
                }
            }
        }

        private fun PersonalDataFragment.openChangeScreen() {
            routing.openPersonalData()
        }
    }

    private val routing by inject<Routing>()

    override val viewModel: PersonalDataViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            changePersonalData.setDebouncedClickListener {
                openChangeScreen()
            }

            // Registered before the arguments are posted, so the first value reaches this
            // observer; on a recreated view the retained value is delivered again.
            viewModel.clientInfo.observe(viewLifecycleOwner) {
                bindClientInfo(it)
            }

            arguments?.getParcelable<ClientInfo>(TAG_CLIENT_INFO)?.let { viewModel.postClientInfo(it) }
        }
    }
}
