/*
 * Hosts a document list with an agreement checkbox and an action button for a birth-certificate
 * binding flow, acting as the passive view for BirthCertDocumentsPresenter. The presenter reads
 * the phone number and certificate data that the caller put in the arguments bundle (getInput,
 * getEditData), then pushes documents, texts, progress and button state back through the view
 * methods. Item clicks reach the presenter only while the fragment is resumed, because the adapter
 * listener is attached in onResume and removed in onPause. Outcomes open a modal final screen in a
 * LeafHolderActivity, and this fragment consumes that screen's request code.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.get
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDocumentListBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents.adapter.DocumentAdapter
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.finalscreen.ChildBindingFinalScreenFragmentView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BindState
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BirthCertEditData
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentItem
import ru.ralveno.recognition.dialog.MessageDialogFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.dialog.ProgressDialogFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class BirthCertDocumentsFragmentView :
    BaseAuthorizedFragmentView<BirthCertDocumentsView, BirthCertDocumentsPresenter, FragmentDocumentListBinding>(
        FragmentDocumentListBinding::inflate
    ),
    BirthCertDocumentsView,
    DocumentAdapter.OnDocumentItemClickListener {

    companion object {
        private const val LOG_PREFIX_SCENE_ID = "show"
        private const val LOG_BUTTON_ADD_CHILD = "btnAddChild"
        private const val LOG_VIEW_CHB_AGREE = "chbAgree"
        private const val SCREEN_NAME = "SchedulePayment"
        private const val ARGUMENT_PHONE_NUMBER = "argument-phone-number"
        private const val ARGUMENT_CERTIFICATE_DATA = "argument-certificate-data"
        /**
         * Request code for the final screen; onActivityResult matches it and stops the result
         * there, so it never reaches the base class.
         */
        private const val REQUEST_FINAL_SCREEN = 456

        /**
         * Static entry point for Java callers; the bundle must hold ARGUMENT_CERTIFICATE_DATA or
         * getEditData will throw later.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle): Fragment {
            val f: Fragment = BirthCertDocumentsFragmentView()
            f.arguments = extras
            return f
        }
    }

    private var adapter: DocumentAdapter? = null

    private var documentId = 0

    /**
     * Resolved from Koin on first access, which happens in openUri.
     */
    private val fileUtil: IRequestFileUtil by lazy {
        get<IRequestFileUtil>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        // The adapter is created here, while its click listener is attached in onResume. Until
        // then, presenter calls that fill or clear the list are dropped by the null-safe calls.
        adapter = DocumentAdapter(requireActivity())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // The divider is inset by the same margin on the left and right. A vertical
                // DividerItemDecoration uses only the drawable's intrinsic height, so width 0 is
                // enough.
                val margin = resources.getDimensionPixelSize(R.dimen.padding_layout_validatable)
                setDrawable(InsetDrawable(GradientDrawable().apply {
                    setColor(ContextCompat.getColor(requireContext(), R.color.letobank_gray_50_27_04_96))
                    setSize(0, resources.getDimensionPixelSize(R.dimen.list_layout_divider_thickness))
                }, margin, 0, margin, 0))
            }
        )
        // Runs after the adapter exists, so documents the presenter shows during setup land in the
        // list.
        presenter?.initViews()

        // Лог отображения экрана
        val logModel: OldLoggerModel = AppLogMessageBuilder(
            SCREEN_NAME, null
        )
            .setNamePrefixScreenId(LOG_PREFIX_SCENE_ID)
            .setErrorCode(0)
            .setError(false)
            .setUserId(userRepository.getUserId())
            .build()
        // Screen-shown event, logged on every view creation with error code 0 and no error flag.
        appLogger.log(logModel)
    }

    override fun onItemClick(item: DocumentItem) {
        presenter?.onDocumentSelected(item)
    }

    private fun setupClickListeners() {
        // A tap on the agreement text does not touch the checkbox directly; it asks the presenter
        // to toggle the selection.
        binding.emptyView.setOnClickListener {
            openAgreement()
        }
        binding.actionButton.setOnClickListener {
            onAddChildClick()
        }
    }

    private fun onAddChildClick() {
        val logModel: OldLoggerModel = UserLogMessageBuilder.buildLogUserTapButton(
            SCREEN_NAME,
            LOG_BUTTON_ADD_CHILD,
            userRepository.getUserId()
        )
        appLogger.log(logModel)
        // The tap is logged before the presenter starts its loading view.
        presenter?.startLoadingView()
    }

    private fun openAgreement() {
        presenter?.toggleSelection()
    }

    override fun setAgreeChecked(checked: Boolean) {
        // Every state change is logged as a tap on the checkbox, with the new state passed as the
        // string "true" or "false".
        val logModel: OldLoggerModel = UserLogMessageBuilder.buildLogUserAction(
            SCREEN_NAME,
            userRepository.getUserId(),
            LOG_VIEW_CHB_AGREE,
            ElementType.CHECKBOX,
            Action.TAP,
            if (checked) "true" else "false"
        )
        appLogger.log(logModel)
        binding.checkBox.isChecked = checked
    }

    override fun isAgreementChecked(): Boolean {
        // The checkbox widget itself is the only record of agreement state; no copy is kept in a
        // field.
        return binding.checkBox.isChecked
    }

    /**
     * Returns an empty string when the caller put no phone number in the arguments.
     */
    override fun getInput(): String {
        return requireArguments().getString(ARGUMENT_PHONE_NUMBER).orEmpty()
    }

    /**
     * The host must be an AppCompatActivity for this cast to succeed; the title is set only if
     * that activity has a support action bar.
     */
    override fun setTitle(text: String) {
        (activity as AppCompatActivity).supportActionBar?.title = text
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    override fun setAgreementText(spannableText: SpannableStringBuilder) {
        // The placeholder layout that holds the agreement text is made visible when the text
        // arrives.
        binding.placeholderLayout.visibility = View.VISIBLE
        binding.emptyView.text = spannableText
    }

    override fun showDocuments(list: List<DocumentItem>) {
        adapter?.addItems(list)
    }

    override fun clearDocuments() {
        adapter?.clearItems()
    }

    override fun setDocumentId(id: Int) {
        documentId = id
    }

    override fun showSuccess() {
        // The final screen opens in the ISSUED state with no description or title.
        showBindState(BindState.ISSUED, null, null)
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun showMessage(message: String?, closeScreen: Boolean) {
        // The message is shown first; then, if closeScreen is true, the whole host activity
        // finishes, not just this fragment.
        dialogManager?.showTextMessage(message)
        if (closeScreen) closeScreen()
    }

    /**
     * Only sets the result; closeScreen finishes, so the result is delivered to the calling activity.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        requireActivity().setResult(resultCode, data)
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun showBindState(state: BindState, description: String?, title: String?) {
        // If the fragment is detached there is no activity to start from, so the call returns
        // without doing anything.
        val activity = activity ?: return
        val intent = LeafHolderActivity.IntentBuilder(activity)
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .hideActionBar(false)
            .build(
                ChildBindingFinalScreenFragmentView::class.java,
                ChildBindingFinalScreenFragmentView.createArguments(
                    state,
                    description,
                    title
                )
            )
        // The request code is passed so the result can later be recognised as coming from the
        // final screen.
        ActivityUtils.startActivityForResultSafely(
            activity,
            intent,
            REQUEST_FINAL_SCREEN
        )
    }

    override fun createPresenter(): BirthCertDocumentsPresenter {
        return BirthCertDocumentsPresenter()
    }

    override fun getContext(): Context {
        // Narrows the nullable platform getter: callers get a non-null Context or an
        // IllegalStateException when detached.
        return super.getContext() ?: throw IllegalStateException("Fragment $this not attached to a context.")
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener stops item clicks from reaching the presenter while the fragment
        // is paused.
        adapter?.setOnDocumentItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        adapter?.setOnDocumentItemClickListener(this)
    }

    override fun showProgress() {
        // showIfAbsent means repeated showProgress calls leave a single dialog on screen.
        ProgressDialogFragment.showIfAbsent(activityFragmentManager, getString(R.string.loading_default))
    }

    override fun hideProgress() {
        ProgressDialogFragment.dismissIfShown(activityFragmentManager)
    }

    override fun getEditData(): BirthCertEditData {
        // Throws IllegalArgumentException if the key is missing or the stored value is not a
        // BirthCertEditData. On API 33 and above the typed getter checks the class; older versions
        // read the value untyped and a safe cast turns a wrong type into null.
        return requireNotNull(requireArguments().takeIf { it.containsKey(ARGUMENT_CERTIFICATE_DATA) }?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGUMENT_CERTIFICATE_DATA, BirthCertEditData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARGUMENT_CERTIFICATE_DATA) as? BirthCertEditData
            }
        })
    }

    /**
     * A public hook that asks the presenter to send the bind request again.
     */
    fun onRetry() {
        presenter?.submitBindRequest()
    }

    override fun showDialog(id: Int, message: String, positive: String) {
        // The dialog is shown with no title, only the message and a positive-button label.
        MessageDialogFragment.show(activityFragmentManager, id, null, message, positive)
    }

    private fun showDialog(id: Int) {
        // Shows a message by resource id through the base dialog manager; openUri is its only
        // shown caller.
        dialogManager?.showMessage(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The final screen's result is consumed here; any other request code falls through to
            // the base implementation.
            REQUEST_FINAL_SCREEN -> return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun openUri(uri: Uri) {
        try {
            // ActivityNotFoundException is caught before the general Exception, so a missing
            // viewer app shows a different dialog id from any other failure.
            fileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            showDialog(2132018307)
        } catch (e: Exception) {
            showDialog(2132018300)
        }
    }
}
