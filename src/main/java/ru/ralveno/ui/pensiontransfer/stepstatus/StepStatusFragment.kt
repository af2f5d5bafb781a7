/*
 * Shows one status screen in a multi-step pension transfer flow. It picks the title, texts, image
 * and buttons from a StepStatusViewState and, for APPLICATION_STATUS, from a
 * PensionTransferStatus, both read back from the Bundle that createArguments builds. The presenter
 * gets the same view state and supplies the ESIA token, redirect URL and the sendApplication call.
 * onResume does nearly all the binding on every resume, while onViewCreated only sets a default
 * image. Depending on state, the buttons open the POI map, a landing page, the first-info step or
 * ESIA account creation, or they close the host activity.
 */
package ru.ralveno.ui.pensiontransfer.stepstatus

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPensionTransferStatusBinding
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepActivity
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.esia.createesiaaccount.CreateEsiaAccountStandaloneFragment
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import ru.ralveno.ui.pensiontransfer.landingpage.PensionTransferLandingPageFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class StepStatusFragment :
    BaseMultiStepFragment<StepStatusView, StepStatusPresenter, FragmentPensionTransferStatusBinding>(FragmentPensionTransferStatusBinding::inflate),
    StepStatusView,
    KoinComponent {

    /**
     * Decoded once, on first access, and cached for the fragment's lifetime. A missing key, or a
     * value of another type, ends in IllegalArgumentException. requireArguments also throws if no
     * Bundle was set, so create instances through createArguments and newInstance.
     */
    private val viewState: StepStatusViewState by lazy {
        with(requireArguments()) {
            // API 33 and above use the typed getter. Older versions fall back to the deprecated
            // untyped one with a safe cast, so a wrong type becomes null instead of a
            // ClassCastException.
            @Suppress("DEPRECATION")
            when {
                // A missing key maps to null, which the elvis below turns into the exception.
                !containsKey(VIEW_STATE_KEY) -> null

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
                    VIEW_STATE_KEY,
                    StepStatusViewState::class.java
                )

                else -> getSerializable(VIEW_STATE_KEY) as? StepStatusViewState
            } ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    /**
     * Resolved through Koin the first time openUri uses it.
     */
    private val fileUtil: IRequestFileUtil by inject()

    private val routing: Routing by inject()

    /**
     * Assigned only in the APPLICATION_STATUS branch of onResume, and refreshed on each resume;
     * stays null in every other state.
     */
    private var pensionStatus: PensionTransferStatus? = null

    companion object {

        /**
         * Keys shared by createArguments, which writes them, and by viewState and onResume, which
         * read them back.
         */
        private const val VIEW_STATE_KEY = "VIEW_STATE"
        private const val PENSION_STATUS = "PENSION_STATUS"

        /**
         * pensionStatus may be null. The key is still written, and onResume then reads null and
         * closes the activity for APPLICATION_STATUS.
         */
        fun createArguments(
            viewState: StepStatusViewState,
            pensionStatus: PensionTransferStatus?
        ): Bundle =
            Bundle().apply {
                putSerializable(VIEW_STATE_KEY, viewState)
                putSerializable(PENSION_STATUS, pensionStatus)
            }

        fun newInstance(bundle: Bundle): StepStatusFragment =
            StepStatusFragment().apply { arguments = bundle }

        @JvmStatic
        fun createFragment(bundle: Bundle): StepStatusFragment {
            return newInstance(bundle)
        }
    }

    override fun showError() {
        Toast.makeText(context, getString(R.string.pension_transfer_open_file_error), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Only NO_MIR_CARD shows the multi-step next button; every other view state hides it.
     */
    override fun isNextButtonVisible(): Boolean {
        return viewState == StepStatusViewState.NO_MIR_CARD
    }

    /**
     * Called from onResume. The empty title clears any toolbar title left by an earlier step. The
     * "later" button opens the POI map, and that closes this activity.
     */
    fun showNoMirCardState() {
        setToolbarTitle("")
        binding.thirdTextView.text = getString(R.string.pension_transfer_no_mir_card_status)
        binding.secondTextView.text = getString(R.string.pension_transfer_no_client_info)
        binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.img_no_mir
            )
        )
        binding.visaDescriptionTextGroup.gone()
        binding.buttonAction.setText(R.string.hint_later)
        binding.buttonAction.setEnabled(true)
        setupPoiButton()
    }

    /**
     * Replaces any listener already set on buttonAction. A click opens the POI map and then
     * finishes the activity.
     */
    private fun setupPoiButton() {
        binding.buttonAction.setDebouncedClickListener { openPoiSearch() }
    }

    /**
     * Passes the decoded view state, so a Bundle without one fails here, when the presenter is
     * created.
     */
    override fun createPresenter(): StepStatusPresenter = StepStatusPresenter(viewState)

    /**
     * The specific ActivityNotFoundException handler must stay above the generic one. Otherwise a
     * missing viewer app would show the generic file-error toast instead of the dedicated message.
     */
    override fun openUri(uri: Uri) {
        try {
            fileUtil.viewFile(uri)
        } catch (activityNotFound: ActivityNotFoundException) {
            showActivityNotFound()
        } catch (e: Exception) {
            showError()
        }
    }

    fun showActivityNotFound() {
        Toast.makeText(
            context,
            getString(R.string.pension_transfer_activity_not_found),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Dismisses whatever dialog dialogManager is showing. Does nothing when dialogManager is null.
     */
    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    /**
     * Returning true reports the back press as handled. CHANGE_PERSONAL_DATA, VISA_CARD and
     * NO_MIR_CARD defer to the base multi-step navigation. Any other state, such as
     * APPLICATION_STATUS or LITE_CLIENT, closes the whole host activity instead.
     */
    override fun onBackPressed(): Boolean {
        return when (viewState) {
            StepStatusViewState.CHANGE_PERSONAL_DATA,
            StepStatusViewState.VISA_CARD -> super.onBackPressed()

            StepStatusViewState.NO_MIR_CARD -> super.onBackPressed()

            else -> {
                activity?.finish()
                true
            }
        }
    }

    /**
     * Runs on every resume, so the layout is rebound each time the user returns. The states are
     * checked in sequence. NO_MIR_CARD, CHANGE_PERSONAL_DATA and VISA_CARD return early, and
     * APPLICATION_STATUS falls through the later checks, which do not match it.
     */
    override fun onResume() {
        super.onResume()
        if (viewState == StepStatusViewState.NO_MIR_CARD) {
            showNoMirCardState()
            return
        }
        if (viewState == StepStatusViewState.CHANGE_PERSONAL_DATA) {
            setTitleRes(R.string.pension_transfer_change_client_info_status_title)
            binding.thirdTextView.setText(R.string.pension_transfer_change_client_info_status_description)
            binding.secondTextView.visibility = View.GONE
            // INVISIBLE keeps the image's space in the layout, unlike GONE used for the second
            // text, so the remaining views do not shift.
            binding.imageView.visibility = View.INVISIBLE
            binding.buttonAction.setText(R.string.pension_transfer_detail)
            binding.buttonAction.setEnabled(true)
            setupPoiButton()
            return
        }
        if (viewState == StepStatusViewState.APPLICATION_STATUS) {
            // The cast throws ClassCastException if a value of another type sits under this key. A
            // missing key or a stored null yields null.
            pensionStatus = arguments?.getSerializable(PENSION_STATUS) as PensionTransferStatus?
            if (pensionStatus == null) {
                activity?.finish()
            }
            // Default button for every status: "OK", which closes the activity. Branches below may
            // change only the text, only the listener, or both. For example, DECLINED keeps both
            // defaults, and CREATED keeps the closing listener under new text.
            binding.buttonAction.setEnabled(true)
            binding.buttonAction.setText(R.string.ok)
            binding.buttonAction.setDebouncedClickListener { activity?.finish() }
            (activity as BaseMultiStepActivity).setBackButtonVisible(false)

            when (pensionStatus) {
                // The "edit" label keeps the default closing listener. The second button appears
                // only if the presenter has a non-empty ESIA token.
                PensionTransferStatus.ACCEPTANCE_REQUIRED -> {
                    setTitleRes(R.string.pension_transfer_application_required)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_waiting_client
                            )
                        )
                    }
                    binding.buttonAction.setText(R.string.edit)
                    binding.thirdTextView.setText(R.string.pension_transfer_application_required)
                    binding.secondTextView.setText(R.string.pension_transfer_application_info_ekb_required)
                    bindApplicationButton()
                }

                // bindFirstInfoButton runs after setText, so its cancel-application label replaces
                // "edit". The click now opens the first-info step.
                PensionTransferStatus.ERROR_EXISTING_APP -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.buttonAction.setText(R.string.edit)
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_application_failure_existing_app_title)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_failure_error_existing_app)
                    bindFirstInfoButton()
                }

                // Same binding as ERROR_EXISTING_APP, with the generic failure texts.
                PensionTransferStatus.ERROR -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.buttonAction.setText(R.string.edit)
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_failure)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_failure_error)
                    bindFirstInfoButton()
                }

                // Same buttons as ACCEPTANCE_REQUIRED, with a different image and second text.
                PensionTransferStatus.NEW -> {
                    setTitleRes(R.string.pension_transfer_application_required)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_role
                            )
                        )
                    }
                    binding.buttonAction.setText(R.string.edit)
                    binding.thirdTextView.setText(R.string.pension_transfer_application_required)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_info_required)
                    bindApplicationButton()
                }

                PensionTransferStatus.CREATED -> {
                    setTitleRes(R.string.pension_transfer_application_sent)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_documents_accepted
                            )
                        )
                    }
                    // The resource is a format string. It receives the presenter's ESIA redirect
                    // URL, or the literal fallback when the presenter or the URL is null.
                    binding.thirdTextView.text = String.format(
                        resources.getString(R.string.pension_transfer_application_info_sent),
                        presenter?.getEsiaRedirectUrl() ?: "СФР"
                    )
                    binding.secondTextView.setText(R.string.pension_transfer_term)
                    binding.buttonAction.setText(R.string.hint_err_yes)
                    // Only CREATED shows the privileges link, which opens the landing page inside
                    // this flow.
                    binding.privilegiesText.visibility = View.VISIBLE
                    binding.privilegiesText.setDebouncedClickListener { openPrivilegesPage() }
                }

                // Only this status replaces the listener without bindFirstInfoButton. The click
                // starts a separate activity for ESIA account creation, so this screen stays
                // underneath.
                PensionTransferStatus.CONFIRMATION_REQUIRED -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_failure)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_require_create_esia_account_error)
                    binding.buttonAction.text =
                        getString(R.string.pension_tranfer_previous_accounts_delete)
                    binding.buttonAction.setDebouncedClickListener { openEsiaAccountCreation() }
                }

                PensionTransferStatus.ERROR_BLOCKED -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_failure)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_failure_blocked_error)
                    bindFirstInfoButton()
                }

                // Gets both buttons: the action button opens first-info, and the second button,
                // when a token exists, resends the application.
                PensionTransferStatus.ERROR_USER_DATA -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_failure)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_failure_user_error)
                    bindFirstInfoButton()
                    bindApplicationButton()
                }

                // No button call, so the default "OK" label and closing listener stay.
                PensionTransferStatus.DECLINED -> {
                    setTitleRes(R.string.pension_transfer_application_failure)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_error
                            )
                        )
                    }
                    binding.thirdTextView.text =
                        getString(R.string.pension_transfer_failure)
                    binding.secondTextView.text =
                        getString(R.string.pension_transfer_application_failure_decline_error)
                }

                // The action label changes, but the listener still closes the activity. The
                // application button shows only with a token.
                PensionTransferStatus.COMPLETED -> {
                    setTitleRes(R.string.pension_transfer_completed)
                    context?.let {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.img_mir
                            )
                        )
                    }
                    binding.thirdTextView.setText(R.string.pension_transfer_completed_info)
                    binding.secondTextView.setText(R.string.pension_transfer_finnish)
                    binding.buttonAction.setText(R.string.pension_transfer_create_mir_card)
                    bindApplicationButton()
                }

                // NOT_FOUND and null keep the defaults above, plus the layout's texts and the
                // default image set in onViewCreated.
                PensionTransferStatus.NOT_FOUND -> {}
                null -> {}
            }
        }

        // Mirrors the NO_MIR_CARD binding, but it sets a title and image and keeps the second text
        // visible.
        if (viewState == StepStatusViewState.VISA_CARD) {
            setTitleRes(R.string.pension_transfer_title)
            binding.thirdTextView.text = getString(R.string.pension_transfer_status_foreign_card)
            binding.secondTextView.text = getString(R.string.pension_transfer_info_foreign_card)
            context?.let {
                binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.img_visa
                    )
                )
            }

            binding.visaDescriptionTextGroup.gone()
            binding.buttonAction.setText(R.string.pension_transfer_detail)
            binding.buttonAction.setEnabled(true)
            setupPoiButton()
            return
        }

        // Last check, so no early return is needed. The second text keeps whatever the layout
        // gives it.
        if (viewState == StepStatusViewState.LITE_CLIENT) {
            setTitleRes(R.string.pension_transfer_title)
            binding.thirdTextView.text = getString(R.string.pension_transfer_status_info)
            binding.buttonAction.setText(R.string.pension_transfer_detail)
            context?.let {
                binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.img_stamp
                    )
                )
            }

            binding.buttonAction.setEnabled(true)
            setupPoiButton()
        }
    }

    /**
     * Replaces this step inside the current activity instead of starting a new one.
     */
    private fun openPrivilegesPage() {
        val landingFragment =
            PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(true))
        replaceFragmentIfResumed(landingFragment)
    }

    /**
     * Starts a separate host activity with its action bar hidden. This fragment is not finished.
     */
    private fun openEsiaAccountCreation() {
        startActivity(
            LeafHolderActivity.IntentBuilder(requireActivity())
                .hideActionBar(true)
                .build(CreateEsiaAccountStandaloneFragment::class.java, CreateEsiaAccountStandaloneFragment.createArgs(""))
        )
    }

    /**
     * Returns without showing the button when the presenter is null or the token is null or empty.
     * The token is captured now, so a click sends the value read at bind time, even if the
     * presenter's token changes later.
     */
    private fun bindApplicationButton() {
        val esiaToken = presenter?.getEsiaAccessToken() ?: return
        if (esiaToken.isEmpty()) return
        binding.buttonApplication.visibility = View.VISIBLE
        binding.buttonApplication.setDebouncedClickListener {
            sendApplication(esiaToken)
        }
    }

    private fun sendApplication(esiaToken: String) {
        presenter?.sendApplication(esiaToken)
    }

    /**
     * Overwrites both the label and the listener of buttonAction. Call it after any setText on
     * that button, or the later text would win.
     */
    private fun bindFirstInfoButton() {
        binding.buttonAction.setText(R.string.pension_transfer_cancel_application_button)
        binding.buttonAction.setDebouncedClickListener {
            openFirstInfo()
        }
    }

    private fun openFirstInfo() {
        replaceFragmentIfResumed(FirstInfoFragment.newInstance())
    }

    /**
     * The POI types are passed as varargs. After handing the filter to routing, the activity
     * finishes, so leaving the map does not return to this screen.
     */
    private fun openPoiSearch() {
        POIFiltersData()
            .setEnabledPOITypes(
                POIType.kBankEmployeeInPostOffice,
                POIType.kBankEmployeeInPostOffice,
                POIType.kBusinessPartner,
                POIType.kClientCenter,
                POIType.kMiniOffice,
                POIType.kPostEmployeeInPostOffice
            ).let { routing.poiMap(it) }
        activity?.finish()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Default image shown before onResume picks a state-specific one. NOT_FOUND and a null
        // status keep it.
        binding.imageView.setImageResource(R.drawable.img_role)
    }

    /**
     * Any open dialog is dismissed first, so only one progress dialog is shown at a time.
     */
    override fun showProgress() {
        dialogManager?.dismissDialog()
        dialogManager?.showProgressDialog(false)
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun statusBarColor(): Int = R.color.ui_white_used_dark
}
