/*
 * Shows the form that creates a bill for a sale, in one of two modes read from the arguments: a
 * single service with its name and sum, or a list of services added through OperationInputDialog.
 * Text listeners and view-model LiveData both feed updateContinueButton, which enables continue
 * only when the fields needed for the chosen customer type are filled. The customer type comes
 * back from SingleChooserDialog as a back-stack result. A created bill opens a result dialog whose
 * chosen action returns the same way and ends in sharing or saving the receipt file.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.PayByCashFragmentBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserDialog
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getCurrentBackStackLiveData
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getPreviousBackStackLiveData
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.parseAmount
import ru.ralveno.utils.FileMimeType
import ru.ralveno.utils.FileOperationUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.showKeyboard
import unnamed.FileSaver

internal class PayByCashFragment : RootSelfEmployedScreen<PayByCashViewModel, PayByCashFragmentBinding>(
    {layoutInflater, viewGroup, attachToParent ->
        PayByCashFragmentBinding.inflate(layoutInflater, viewGroup, attachToParent)
    },
    R.string.s
) {
    companion object {
        /**
         * Always selects single-service mode; multi-service mode is reached only with arguments
         * that omit IS_SINGLE_SERVICE or set it false.
         */
        fun createArguments(name: String, sum: String, inn: String, senderName: String) = Bundle().apply {
            putString("NAME", name)
            putString("SUM", sum)
            putBoolean("IS_SINGLE_SERVICE", true)
            putString("INN", inn)
            putString("SENDER_NAME", senderName)
        }
    }
    // Null when there are no arguments and false when the key is missing; the checks below compare
    // with true or false explicitly, so a null value runs neither mode's setup nor the services
    // observer.
    private val isSingleService get() = arguments?.getBoolean("IS_SINGLE_SERVICE", false)

    private val routing by inject<Routing>()
    override val viewModel: PayByCashViewModel by inject()
    private var disposable: Disposable? = null
    // Lazy so requireActivity is called only on the first save, after the fragment is attached.
    private val fileSaver by lazy {
        createFileSaver()
    }

    private val servicesAdapter = PayByCashServicesAdapter()

    private fun createFileSaver(): FileSaver {
        return FileSaver(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adds this screen's binding root into rootBinding's second frame; a null base view skips
        // that.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        rootBinding.secondFrame.addView(binding.root)

        return view
    }


    override fun setupContent() {
        // Disabled by default; only single-service mode enables editing the service name.
        binding.inputText2.isEnabled = false
        // Watchers are attached before setupMode and fillFromArguments, so the text those steps
        // set also refreshes the continue button.
        listOf(
            binding.inputText2,
            binding.yearValue,
            binding.inputText,
            binding.inputText3
        ).forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateContinueButton()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.clickVid.setDebouncedClickListener {
            viewModel.emitPreference()
        }
        // Added before setupMode so a SUM argument is formatted when it is set.
        binding.yearValue.addTextChangedListener(NumberTextWatcher(binding.yearValue))
        // Tapping the sum area focuses the amount field with the cursor at the end and opens the
        // keyboard.
        binding.sumVal.setDebouncedClickListener {
            binding.yearValue.setSelection(binding.yearValue.text.length)
            binding.yearValue.requestFocus()
            binding.yearValue.showKeyboard()
        }

        setupMode()
        observeAnnulledDialog()
        observeResultDialog()
        setupInfoButtons()
        fillFromArguments()
    }

    private fun fillFromArguments() {
        val senderName = arguments?.getString("SENDER_NAME")
        // Prefill happens only when both sender name and INN are non-blank; if either is missing,
        // the fields and the preference are left untouched.
        if (senderName.isNullOrBlank()) return

        val inn = arguments?.getString("INN")
        if (inn.isNullOrBlank()) return

        arguments?.getString("SENDER_NAME")?.let(binding.inputText3::setText)
        arguments?.getString("INN")?.let(binding.inputText::setText)
        // Called only after both fields are set.
        viewModel.selectLegalEntity()
    }

    private fun setupInfoButtons() {
        binding.innInfo.isVisible = true
        binding.innInfo.setOnClickListener {
            showInnInfo(it)
        }
        binding.icon3.setOnClickListener {
            showSumInfo(it)
        }
        binding.additionalInfo.isVisible = true
        binding.additionalInfo.setOnClickListener {
            showAdditionalInfo(it)
        }
        binding.orgNameInfo.isVisible = true
        binding.orgNameInfo.setOnClickListener {
            showLegalEntityInfo(it)
        }
    }

    private fun setupMode() {
        // Without arguments neither mode's setup runs, so no continue click listener is set.
        arguments ?: return
        if (isSingleService == true) {
            setupSingleServiceMode()
        } else {
            setupMultiServiceMode()
        }
    }

    private fun setupMultiServiceMode() {
        binding.inputText2.isEnabled = false
        binding.text2.visibility = View.GONE
        binding.icon3.visibility = View.GONE
        binding.sumVal.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE
        binding.addServiceButton.visibility = View.VISIBLE
        binding.clearServicesButton.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        // The clear button ends hidden; showServices shows it once the list is non-empty.
        binding.clearServicesButton.visibility = View.GONE
        binding.recyclerView.adapter = servicesAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.addServiceButton.setDebouncedClickListener {
            // A list already holding six services blocks another one; a null list counts as zero.
            if ((viewModel.services.value?.size ?: 0) >= 6) {
                routing.showMessage("Максимальное количество услуг: 6")
            } else {
                OperationInputDialog.show(parentFragmentManager, object : OperationInputDialog.Callback {
                    // The dialog's entry goes to addService, which drops a null and passes the
                    // rest to the view model.
                    override fun onServiceAdded(serviceData: BillBodyRequest.ServiceData) = addService(serviceData)
                })
            }
        }

        binding.clearServicesButton.setDebouncedClickListener {
            viewModel.clearServices()
        }

        // The INN field text fills both the second and third arguments, and no sum or name is
        // passed in this mode.
        binding.continueButton.setDebouncedClickListener {
            viewModel.createBill(
                null,
                binding.inputText.text?.toString(),
                binding.inputText.text?.toString(),
                binding.inputText3.text?.toString(),
                isSingleService
            )
        }

    }

    private fun setupSingleServiceMode() {
        // Mirrors setupMultiServiceMode with the opposite visibilities and prefills name and sum
        // from NAME and SUM.
        binding.inputText2.isEnabled = true
        binding.text2.visibility = View.VISIBLE
        binding.icon3.visibility = View.VISIBLE
        binding.sumVal.visibility = View.VISIBLE
        binding.frameLayout.visibility = View.VISIBLE
        binding.addServiceButton.visibility = View.GONE
        binding.clearServicesButton.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        arguments?.getString("NAME")?.let {
            binding.inputText2.setText(it)
        }
        arguments?.getString("SUM")?.let {
            binding.yearValue.setText(it)
        }

        binding.continueButton.setDebouncedClickListener {
            // Unlike multi mode, this also passes the parsed amount and the service name.
            viewModel.createBillForService(
                null,
                binding.inputText.text?.toString(),
                binding.inputText.text?.toString(),
                binding.inputText3.text?.toString(),
                binding.yearValue.text.toString().parseAmount(),
                binding.inputText2.text.toString(),
                isSingleService
            )
        }
    }

    private fun addService(data: BillBodyRequest.ServiceData?) {
        data ?: return

        viewModel.addService(data)
    }

    override fun loadContent() {
        viewModel.run {
            // Only ToUrl is handled here; other states are ignored.
            this@PayByCashFragment.viewModel.routingStateLive.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is PayByCashRoutingState.ToUrl -> {
                        routing.webViewWithTitleRes(state.url, state.title, state.needCloseAfterRedirect)
                    }
                }
            }

            preferenceLive.observe {
                binding.inputText4.setText(it.title)

                // The INN field shows only for a legal entity, and the organisation name shows for
                // every type but an individual; the button is refreshed afterwards because its
                // rules read these visibilities.
                binding.innFieldContainer.isVisible = (it == Preference.FROM_LEGAL_ENTITY)
                binding.orgNameFieldContainer.isVisible = (it != Preference.FROM_INDIVIDUAL)

                updateContinueButton()
            }

            // Opens the chooser with every Preference value and the previous selection; the pick
            // returns through observeAnnulledDialog.
            preferenceEventLive.observe { previousSelection ->
                navigate(
                    R.id.C,
                    SingleChooserDialog.createArguments(
                        R.string.R,
                        R.string.u,
                        Preference.values().toList(),
                        previousSelection
                    )
                )
            }

            billCreated.observe {
                navigate(
                    R.id.D,
                    CustomDialogEnd.createArguments(
                        dialogItem = DialogItem(
                            title = "Чек сформирован",
                            description = "",
                            button = R.string.n0,
                            state = DialogItem.State.ACCESS,
                            items = DialogActions.values().filter {
                                // The result dialog offers only download and share.
                                it != DialogActions.SEE_ACTION
                            },
                            returnIdRes = R.id.V
                        )
                    )
                )
            }

            // ShowSharedCheck shares the receipt as PNG; ShowCheckDownloaded saves it through
            // FileSaver and reports success or the error message in a toast.
            this@PayByCashFragment.viewModel.uiActionStateLive.observe(viewLifecycleOwner) {
                when (it) {
                    is PayByCashActionState.ShowSharedCheck -> {
                        val fileOperationUtils = FileOperationUtils(requireContext())
                        fileOperationUtils.shareFile(it.filePath, FileMimeType.PNG, R.string.d0)
                    }
                    is PayByCashActionState.ShowCheckDownloaded -> {
                        // Any earlier save still running is disposed before a new one starts, and
                        // results are delivered on the main thread so the toasts can be shown.
                        disposable?.dispose()
                        disposable = fileSaver
                            .saveFile(it.filePath)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::showCheckSavedToast, ::showError)
                    }
                }
            }
            // Services are observed only in multi-service mode; each change refreshes the button
            // and the list.
            if (isSingleService == false) {
                services.observe { servicesList ->
                    updateContinueButton()
                    showServices(servicesList)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending save so its callbacks do not run on a destroyed fragment.
        disposable?.dispose()
    }

    private fun showServices(services: List<BillBodyRequest.ServiceData>?) {
        if (isSingleService == true) return
        // The clear button is visible only while there is at least one service.
        if (!services.isNullOrEmpty()) {
            binding.clearServicesButton.visibility = View.VISIBLE
        } else {
            binding.clearServicesButton.visibility = View.GONE
        }
        servicesAdapter.setItems(services)
    }

    private fun showCheckSavedToast() {
        Toast.makeText(requireContext(), R.string.E, Toast.LENGTH_SHORT).show()
    }

    private fun showError(throwable: Throwable) {
        Toast.makeText(requireContext(), throwable.message, Toast.LENGTH_SHORT).show()
    }

    private fun observeAnnulledDialog() {
        // The chooser result under key result on the current back-stack entry sets the customer
        // type.
        getCurrentBackStackLiveData<Preference>("result").observe(viewModel::setPreference)
    }

    private fun observeResultDialog() {
        // The result dialog's choice under key RESULT, read from the previous back-stack entry,
        // goes to onDialogAction.
        getPreviousBackStackLiveData<DialogActions>("RESULT").observe(viewModel::onDialogAction)
    }

    private fun showInnInfo(anchor: View) {
        BottomSheetInfo.Builder(requireContext())
            .setTitle("ИНН")
            .setContentText("Заполняется в случае осуществления реализации услуги юридическому лицу или индивидуальному предпринимателю. Для физических лиц поле не заполняется.")
            .build()
            .show(childFragmentManager, "INN_INFO")
    }

    private fun showSumInfo(anchor: View) {
        BottomSheetInfo.Builder(requireContext())
            .setTitle("Сумма операции")
            .setContentText("Укажите стоимость реализованного товара или оказанной услуги")
            .build()
            .show(childFragmentManager, "SUM_INFO")
    }

    private fun showAdditionalInfo(anchor: View) {
        BottomSheetInfo.Builder(requireContext())
            .setTitle("Дополнительно")
            .setContentText("Если продажа сделана физическому лицу, выберите «доход от физического лица» Если продажа сделана юридическому лицу, выберите «доход от юридического лица» Если продажа сделана иностранной организации, выберите «иностранная организация».")
            .build()
            .show(childFragmentManager, "ADDITIONAL_INFO")
    }

    private fun showLegalEntityInfo(anchor: View) {
        BottomSheetInfo.Builder(requireContext())
            .setTitle("Наименование организации")
            .setContentText("Укажите наименование организации и ее правовую форму (например, ООО, ЗАО, ИП)")
            .build()
            .show(childFragmentManager, "LEGAL_ENTITY_INFO")
    }

    private fun updateContinueButton() {
        binding.run {
            var enabled: Boolean

            // multiServiceOrSingleWithData is true when the view model holds any service, or when
            // single mode has both a sum and a service name.
            val isSingleServiceMode = isSingleService == true
            val filledEditText = !yearValue.text?.toString()?.trim().isNullOrEmpty()
            val filledInputText = !inputText.text?.toString()?.trim().isNullOrEmpty()
            val filledInputText2 = !inputText2.text?.toString()?.trim().isNullOrEmpty()
            val filledInputText3 = !inputText3.text?.toString()?.trim().isNullOrEmpty()
            val singleServiceFilled = isSingleServiceMode && filledEditText && filledInputText2
            val multiServiceOrSingleWithData = !viewModel.services.value.isNullOrEmpty() || singleServiceFilled

            // Example: a legal entity in single mode with sum 1,000, a service name, INN and
            // organisation name all filled gives enabled; leaving INN empty disables it while its
            // container is visible. A foreign agency needs only the organisation name, an
            // individual needs neither, and with no preference yet the button stays off.
            when (viewModel.preferenceLive.value) {
                Preference.FROM_INDIVIDUAL -> {
                    enabled = multiServiceOrSingleWithData
                }
                Preference.FROM_LEGAL_ENTITY -> {
                    val isFil = if (innFieldContainer.isVisible) filledInputText else true
                    val isFil2 = if (orgNameFieldContainer.isVisible) filledInputText3 else true
                    enabled = isFil && isFil2 && multiServiceOrSingleWithData
                }
                Preference.FROM_FOREIGN_AGENCY -> {
                    val isFil2 = if (orgNameFieldContainer.isVisible) filledInputText3 else true
                    enabled = isFil2 && multiServiceOrSingleWithData
                }
                else -> {
                    enabled = false
                }
            }

            continueButton.isEnabled = enabled
        }
    }
}
