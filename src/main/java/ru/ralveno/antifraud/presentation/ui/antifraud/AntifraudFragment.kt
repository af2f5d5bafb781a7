/*
 * Shows a full-screen transparent dialog that leads the user through confirming an operation by
 * one of several verification methods. Callers build arguments with the companion factories, and
 * onViewCreated reads them back and passes them to AntifraudPresenter.setupVerification. From then
 * on the presenter drives the screen through the AntifraudView show* methods, each of which
 * reconfigures the shared title, description, icon and button rows and rebuilds the method
 * buttons; a button click goes back to onMethodSelected. Biometry results come back through
 * AntiFraudBiometryScanner into handleResult, and finish() reports activityResultCode to the
 * parent fragment, dismisses the dialog and posts AntiFraudFinishEvent on EventBus.
 */
package ru.ralveno.antifraud.presentation.ui.antifraud

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import de.greenrobot.event.EventBus

import java.util.Locale

import kotlin.math.roundToInt

import org.koin.android.ext.android.inject

import ru.ralveno.antifraud.R
import ru.ralveno.antifraud.databinding.FragmentAntifraudBinding
import ru.ralveno.antifraud.databinding.IncludeAntifraudButtonBinding
import ru.ralveno.antifraud.utils.AntiFraudBiometryScanner
import ru.ralveno.antifraud.utils.routing.AntiFraudRouting
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.ui.base.fragment.BaseDialogFragmentView
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.text.FontUtils

/**
 * Serves both as the dialog fragment and as the AntifraudView that its own presenter, made by
 * createPresenter, renders into.
 */
class AntifraudFragment : BaseDialogFragmentView<AntifraudView, AntifraudPresenter>(), AntifraudView {

    /**
     * Holds the operation type strings that showResult and showMethods compare against the
     * OPERATION_TYPE argument; the annotation is kept in source only.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperationType {
        companion object {
            const val payment = "payment"
            const val closeDeposit = "close_deposit"
        }
    }

    private val routing: AntiFraudRouting by inject()
    private var _binding: FragmentAntifraudBinding? = null
    /**
     * _binding is assigned in onCreateView, so reading binding before that throws through the !!
     * operator.
     */
    val binding: FragmentAntifraudBinding get() = _binding!!

    /**
     * Starts at 0, the value of Activity.RESULT_CANCELED, until setInProgress replaces it;
     * sendActivityResult delivers whatever value it holds when finish runs.
     */
    private var activityResultCode = 0

    /**
     * Created in onCreate, so showPhotoVerification can only work once onCreate has run.
     */
    private lateinit var biometryScanner: AntiFraudBiometryScanner

    override fun createPresenter() = AntifraudPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity's result registry; a null scan result is dropped, otherwise its result
        // code and photo URL go to the presenter's handleResult.
        val registry = requireActivity().activityResultRegistry
        biometryScanner = AntiFraudBiometryScanner(this, registry) result@{ result ->
            if (result == null) return@result
            (presenter as? AntifraudPresenter)?.handleResult(result.resultCode, result.photoUrl)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Placeholder content only; DialogFragment later puts the view returned by onCreateView
        // into this dialog.
        val content = RelativeLayout(activity)
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
        // A transparent background plus MATCH_PARENT layout lets the dialog fill the screen
        // without the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back runs finish, so the parent still gets a result and the finish event is posted;
        // returning true consumes the key so the default cancel does not run as well.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAntifraudBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()

        val operationType: String
        val confirmationTypes: List<VerifyMethodModel>
        val displayName: String
        val id: String?
        val choiceRequired: Boolean
        // A local copy lets the compiler smart-cast the nullable arguments inside the branch.
        val arguments = arguments
        if (arguments != null) {
            // toString turns a missing value into the text "null" rather than leaving it null.
            operationType = arguments.getString(OPERATION_TYPE).toString()
            // The bundle must hold CONFIRMATIONS_TYPES, because a missing list makes this cast
            // throw; both companion factories store it.
            confirmationTypes = arguments.getParcelableArrayList<VerifyMethodModel>(CONFIRMATIONS_TYPES) as ArrayList<VerifyMethodModel>
            // createArguments omits blank display names, so this default covers that case.
            displayName = arguments.getString(DISPLAY_NAME, "")
            id = arguments.getString(ID)
            choiceRequired = arguments.getBoolean(CHOICE_REQUIRED)
        } else {
            // Without arguments the presenter gets empty values, with choiceRequired set to true.
            choiceRequired = true
            operationType = ""
            confirmationTypes = ArrayList()
            displayName = ""
            id = ""
        }

        (presenter as? AntifraudPresenter)?.setupVerification(operationType, confirmationTypes.toMutableList(), displayName, id, choiceRequired)
        binding.title.typeface = FontUtils.titleTypeface
    }

    private fun setupCloseButton() {
        // The accept button ends the flow through closeDialog, which calls finish.
        binding.acceptBtn.setDebouncedClickListener { closeDialog() }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; a null
     * URI does nothing.
     */
    private fun dialPhoneNumber(phoneUri: Uri?) {
        if (phoneUri == null) return
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = phoneUri
        startActivity(intent)
    }

    /**
     * Builds one button for a verification method. It returns null for a null model, a null type
     * or a type that the when below does not list, and showConfirmationMethods then skips that
     * entry.
     */
    private fun createMethodButton(confirmType: VerifyMethodModel?): View? {

        val inflater = LayoutInflater.from(activity)
        val binding = IncludeAntifraudButtonBinding.inflate(
            inflater, this.binding.content, false
        )

        var text = ""
        var textGravity = Gravity.CENTER
        var stripesColor: Int
        var imageSrc = 0
        var imageVisibility = View.GONE
        // Primary methods get drawable a and the others get b; the CLOSE branch replaces either
        // one with c.
        stripesColor = if (confirmType?.isPrimary == true) {
            R.drawable.a
        } else {
            R.drawable.b
        }
        when (confirmType?.type ?: return null) {
            VerifyMethodModel.VerifyMethod.VISIT -> {
                text = getString(R.string.D)
                imageVisibility = View.VISIBLE
                imageSrc = R.drawable.k
                textGravity = Gravity.CENTER_VERTICAL
            }
            VerifyMethodModel.VerifyMethod.PHOTO -> {
                text = getString(R.string.B)
                imageVisibility = View.VISIBLE
                imageSrc = R.drawable.j
                textGravity = Gravity.CENTER_VERTICAL
            }
            VerifyMethodModel.VerifyMethod.BACK -> {
                text = getString(R.string.b)
            }
            VerifyMethodModel.VerifyMethod.CLOSE -> {
                text = getString(R.string.j)
                stripesColor = R.drawable.c
            }
            VerifyMethodModel.VerifyMethod.BIOMETRY_RETRY -> {
                text = getString(R.string.C)
                imageVisibility = View.VISIBLE
                imageSrc = R.drawable.j
                textGravity = Gravity.CENTER_VERTICAL
            }
            VerifyMethodModel.VerifyMethod.OUTGOING_CALL,
            VerifyMethodModel.VerifyMethod.INCOMING_CALL -> {
                text = getString(R.string.E)
                imageVisibility = View.VISIBLE
                imageSrc = R.drawable.l
                textGravity = Gravity.CENTER_VERTICAL
            }
            VerifyMethodModel.VerifyMethod.FIND_POI -> {
                text = getString(R.string.p)
            }
            else -> return null
        }

        // The 1000 ms debounce blocks repeated selection, and the click hands the model back to
        // the presenter.
        binding.root.setDebouncedClickListener(1000) { (presenter as? AntifraudPresenter)?.onMethodSelected(confirmType) }
        binding.icon.setImageResource(imageSrc)
        binding.icon.visibility = imageVisibility
        binding.text.text = text
        binding.text.gravity = textGravity
        binding.root.setBackgroundResource(stripesColor)
        return binding.root
    }

    private fun closeDialog() {
        finish()
    }

    /**
     * Order: the parent gets its result first, then the dialog is dismissed with state loss
     * allowed, so dismissal also works after state is saved, and finally AntiFraudFinishEvent goes
     * to the default EventBus.
     */
    override fun finish() {
        sendActivityResult()
        dismissAllowingStateLoss()
        EventBus.getDefault().post(AntiFraudFinishEvent())
    }

    private fun sendActivityResult() {
        // Reports only when REQUEST_CODE was stored, as createArgumentsWithRequestCode does, and a
        // parent fragment exists; -1 marks an absent key. The intent carries the ID argument as
        // paymentGuid.
        val arguments = arguments ?: return
        val requestCode = arguments.getInt(REQUEST_CODE, -1)
        if (requestCode != -1 && parentFragment != null) {
            val data = Intent()
            data.putExtra("paymentGuid", arguments.getString(ID))
            requireParentFragment().onActivityResult(
                requireArguments().getInt(REQUEST_CODE),
                activityResultCode, data
            )
        }
    }

    override fun showProgress() {
        // Progress goes through the base class dialogManager and is skipped when that manager is
        // null.
        dialogManager?.showProgress(R.string.a)
    }

    override fun setInProgress(isSuccess: Boolean) {
        // Only stores the code; finish delivers it later. For example, true gives RESULT_OK and
        // false gives RESULT_FIRST_USER.
        this.activityResultCode = if (isSuccess) Activity.RESULT_OK else Activity.RESULT_FIRST_USER
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    override fun showError(error: String?) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    /**
     * onlyPoiVerify picks the title, description, icon and accept button visibility. The tint is
     * cleared for the POI icon and set for the other one, so a tint from an earlier state does not
     * carry over.
     */
    override fun showConfirmationTypes(confirmationTypes: List<VerifyMethodModel>, onlyPoiVerify: Boolean) {
        binding.title.setText(
            if (onlyPoiVerify)  R.string.w else R.string.x
        )
        binding.rejectBtn.setText(
            if (onlyPoiVerify) R.string.v else R.string.u
        )
        binding.acceptBtn.visibility = if (onlyPoiVerify)  View.VISIBLE else View.INVISIBLE

        if (onlyPoiVerify) {
            binding.icon.clearColorFilter()
            binding.icon.setImageResource(R.drawable.f)
        } else {
            binding.icon.setImageResource(R.drawable.h)
            binding.icon.setColorFilter(this.requireContext().getColorCompat(R.color.a))
        }
        binding.icon.setOnClickListener(null)
        binding.contentButton.visibility = View.INVISIBLE
        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    /**
     * All states share the same views, so each show method resets what it uses: here the phone
     * rows are hidden, the icon click is removed and contentButton is shown.
     */
    override fun showIncomingCall(operationType: String, confirmationTypes: List<VerifyMethodModel>) {
        binding.title.setText(R.string.r)
        binding.rejectBtn.setText(R.string.q)
        binding.acceptBtn.visibility = View.INVISIBLE
        binding.icon.clearColorFilter()
        binding.icon.setImageResource(R.drawable.e)
        binding.icon.setOnClickListener(null)
        binding.contentButton.visibility = View.VISIBLE
        binding.llButtons.visibility = View.GONE
        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    override fun showOutgoingCall(operationType: String, confirmationTypes: List<VerifyMethodModel>) {
        // Runs first, so the dialing icon click that showContactPhones sets stays in place, since
        // nothing below removes it.
        showContactPhones(true)
        binding.title.setText(R.string.s)
        binding.rejectBtn.text = ""
        binding.acceptBtn.visibility = View.INVISIBLE
        binding.contentButton.visibility = View.VISIBLE
        binding.icon.clearColorFilter()
        binding.icon.setImageResource(R.drawable.g)
        binding.icon.isClickable = true
        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    /**
     * Mirrors showIncomingCall, but the accept button is visible and contentButton is hidden.
     */
    override fun showBackConfirmation(operationType: String?, confirmationTypes: List<VerifyMethodModel>) {
        binding.title.setText(R.string.z)
        binding.rejectBtn.setText(R.string.y)
        binding.acceptBtn.visibility = View.VISIBLE
        binding.icon.clearColorFilter()
        binding.icon.setImageResource(R.drawable.f)
        binding.icon.setOnClickListener(null)
        binding.contentButton.visibility = View.INVISIBLE
        binding.llButtons.visibility = View.GONE
        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    override fun showVisitInfo() {
        // Opens another screen through routing and leaves this dialog unchanged.
        this.routing.openAntiFraudScreen()
    }

    /**
     * Starts from a default title and description and overrides them by resultCode; codes not
     * listed keep the defaults. For example, 204 with close_deposit formats R.string.g with
     * displayName, while 204 with an operation other than close_deposit or payment keeps
     * R.string.c.
     */
    override fun showResult(
        resultCode: Int, operation: String, displayName: String,
        confirmationTypes: List<VerifyMethodModel>, fallbackMethod: VerifyMethodModel.VerifyMethod?
    ) {
        binding.llButtons.visibility = View.GONE
        binding.contentButton.visibility = View.INVISIBLE
        var title = R.string.i
        var description = getString(R.string.c)
        // Result codes of the biometry check
        when (resultCode) {
            203 -> {
                title = R.string.n
            }
            204 -> {
                title = R.string.o
                if (OperationType.closeDeposit == operation) {
                    description = String.format(
                        Locale.getDefault(),
                        getString(R.string.g),
                        displayName
                    )
                } else if (OperationType.payment == operation) {
                    description = String.format(getString(R.string.h), displayName)
                }
            }
            208 -> {
                title = R.string.m
                description = getString(R.string.l)
            }
            209 -> {
                title = R.string.m
                // Picks the description by fallbackMethod: INCOMING_CALL also shows contentButton,
                // VISIT changes only the text, and any other value, including null, also shows the
                // phone rows and contentButton.
                when (fallbackMethod) {
                    VerifyMethodModel.VerifyMethod.INCOMING_CALL -> {
                        description = getString(R.string.e)
                        binding.contentButton.visibility = View.VISIBLE
                    }
                    VerifyMethodModel.VerifyMethod.VISIT -> {
                        description = getString(R.string.f)
                    }
                    else -> {
                        description = getString(R.string.d)
                        binding.llButtons.visibility = View.VISIBLE
                        binding.contentButton.visibility = View.VISIBLE
                        showContactPhones(true)
                    }
                }
            }
        }

        // These steps run for every code: acceptBtn becomes visible and the icon click listener is
        // cleared.
        binding.title.setText(title)
        binding.rejectBtn.text = description
        binding.acceptBtn.visibility = View.VISIBLE
        binding.icon.setImageResource(R.drawable.d)
        binding.icon.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.a))
        binding.icon.setOnClickListener(null)
        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    /**
     * Clears and rebuilds the list. Every button except the last gets a bottom margin of R.dimen.a
     * rounded to pixels. isLast comes from the input index, so for models [PHOTO, null] the PHOTO
     * button still gets the margin.
     */
    private fun showConfirmationMethods(confirmationTypes: List<VerifyMethodModel>) {
        binding.content.removeAllViews()

        confirmationTypes.forEachIndexed { index, verifyMethodModel ->
            val isLast = index == confirmationTypes.size - 1
            createMethodButton(verifyMethodModel)?.run {
                binding.content.addView(this)
                ViewUtils.setMargins(
                    this,
                    0,0,0,
                    if (isLast) 0
                    else resources.getDimension(R.dimen.a).roundToInt()
                )
            }
        }
    }

    private fun showContactPhones(clickableLogo: Boolean) {
        // Fills both phone rows with fixed numbers turned into URIs by CommonUtils.getPhoneUri.
        // Tapping a row only opens the dialer, while the clickable icon also ends the flow.
        binding.llButtons.visibility = View.VISIBLE
        binding.other.text = "80000000000"
        binding.icon2.text = "+70000000000"

        val phone1 = CommonUtils.getPhoneUri("80000000000")
        val phone2 = CommonUtils.getPhoneUri("+70000000000")
        binding.other.setOnClickListener(OnPhoneNumberClickListener(phone1))
        binding.icon2.setOnClickListener(OnPhoneNumberClickListener(phone2))
        if (clickableLogo) {
            binding.icon.setOnClickListener {
                dialPhoneNumber(phone1)
                finish()
            }
        }
    }

    /**
     * The method picker: close_deposit formats displayName into R.string.k, payment uses a fixed
     * string, and any other type leaves the description blank.
     */
    override fun showMethods(
        operationType: String,
        displayName: String,
        confirmationTypes: List<VerifyMethodModel>
    ) {
        binding.title.setText(R.string.A)
        val description = when (operationType) {
            OperationType.closeDeposit -> {
                val pattern = getString(R.string.k)
                String.format(Locale.getDefault(), pattern, displayName)
            }
            OperationType.payment -> getString(R.string.t)
            else -> ""
        }

        binding.icon.setImageResource(R.drawable.i)
        binding.icon.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.a))
        binding.icon.setOnClickListener(null)
        binding.rejectBtn.text = description
        binding.acceptBtn.visibility = View.INVISIBLE
        binding.contentButton.visibility = View.INVISIBLE
        binding.llButtons.visibility = View.GONE

        showConfirmationMethods(confirmationTypes ?: listOf())
    }

    override fun showPhotoVerification(id: String, operationType: String) {
        // Maps the operation string through AntifraudOperationType.findByValue and starts the
        // scanner built in onCreate; its result comes back through the callback registered there.
        this.biometryScanner.startScan(
            requireContext(),
            id,
            AntifraudOperationType.findByValue(operationType)
        )
    }

    /**
     * Posted by finish. Being inner, each instance holds a reference to this fragment, and
     * resultCode is fixed at 0.
     */
    inner class AntiFraudFinishEvent {
        val resultCode: Int = 0
    }

    /**
     * Holds one URI per phone row, so each row dials its own number.
     */
    inner class OnPhoneNumberClickListener(private val phoneUri: Uri) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialPhoneNumber(phoneUri)
        }
    }

    companion object {

        /**
         * Bundle keys shared by the factories, onViewCreated and sendActivityResult.
         */
        const val DISPLAY_NAME = "DISPLAY_NAME"
        const val OPERATION_TYPE = "OPERATION_TYPE"
        const val CONFIRMATIONS_TYPES = "CONFIRMATIONS_TYPES"
        const val ID = "ID"
        const val REQUEST_CODE = "REQUEST_CODE"
        const val CHOICE_REQUIRED = "CHOICE_REQUIRED"

        /**
         * A null choiceRequired is stored as false, and a null or empty displayName is left out so
         * the reader falls back to its default.
         */
        fun createArguments(
            operationType: String, confirmationTypes: List<VerifyMethodModel>,
            choiceRequired: Boolean?, id: String?, displayName: String?
        ): Bundle {

            val arguments = Bundle()
            arguments.putString(OPERATION_TYPE, operationType)
            arguments.putParcelableArrayList(CONFIRMATIONS_TYPES, ArrayList(confirmationTypes))
            arguments.putString(ID, id)
            arguments.putBoolean(CHOICE_REQUIRED, choiceRequired == true)
            if (displayName != null && displayName.isNotEmpty()) {
                arguments.putString(DISPLAY_NAME, displayName)
            }
            return arguments
        }

        /**
         * Adds REQUEST_CODE on top of createArguments, which turns on the onActivityResult report
         * to the parent in sendActivityResult.
         */
        fun createArgumentsWithRequestCode(
            operationType: String, confirmationTypes: List<VerifyMethodModel>,
            choiceRequired: Boolean, id: String?, displayName: String?,
            requestCode: Int
        ): Bundle {

            val arguments = createArguments(
                operationType,
                confirmationTypes,
                choiceRequired,
                id,
                displayName
            )
            arguments.putInt(REQUEST_CODE, requestCode)
            return arguments
        }

        /**
         * JvmStatic exposes this as a static method for Java callers; it only forwards to
         * newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): AntifraudFragment {
            return newInstance(bundle)
        }

        fun newInstance(bundle: Bundle?): AntifraudFragment {
            val fragment = AntifraudFragment()
            // Setting arguments on the instance lets the framework restore them when it recreates
            // the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }
}
