/*
 * Hosts the terms screen: it lists the presenter's printed forms, builds that presenter from the
 * fragment arguments and opens downloaded files in an external viewer. createArguments writes the
 * arguments and createPresenter reads them back under the same keys, so the two must change
 * together. A row tap goes to the presenter's openDocument and is logged, and the presenter
 * answers through openUri or showMessageRes. Close, back and home taps are logged with the user
 * id, and the close button also leaves the screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDvkTermsBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class DvkTermsScreenFragmentView : BaseAuthorizedFragmentView<IDvkTermsScreenView, IDvkTermsScreenPresenter, FragmentDvkTermsBinding>(
    FragmentDvkTermsBinding::inflate
), IDvkTermsScreenView, FragmentBackPressed, BackStackFragment.GoBackListener {

    /**
     * The file utility is resolved from Koin on first access through fileUtil, not when the
     * fragment is built.
     */
    private val fileUtilLazy = inject<IRequestFileUtil>()

    private val fileUtil get() = fileUtilLazy.value

    /**
     * Every tap log from this screen uses this same fixed id.
     */
    private val screenId: String
        get() = "unknown"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        setupToolbar(activity as AppCompatActivity)
        // The presenter must already exist here; if it is null, the !! throws before the list is
        // built.
        setupList(presenter?.printedForms!!)
    }

    override fun openUri(uri: Uri) {
        try {
            fileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            showMessageRes(R.string.error_no_document_viewer)
        } catch (e: Exception) {
            showMessageRes(R.string.error_common)
        }
    }

    override fun createPresenter(): IDvkTermsScreenPresenter {
        // The key must match createArguments. If the flag is missing it defaults to false, which
        // gives the presenter the new-tariff label.
        val isUpdateAction = requireArguments().getBoolean(
            "EXTRA_IS_UPDATE_ACTION",
            false
        )
        val saveDataContainer =
            requireArguments().getParcelable<CheckAssignDvkModel>("EXTRA_CONTAINER")
        // The container argument is required; if it is absent, the !! throws while the presenter
        // is being created.
        return DvkTermsScreenPresenter(saveDataContainer!!, isUpdateAction)
    }

    override fun showMessageRes(resId: Int) {
        dialogManager?.showMessage(resId)
    }

    override fun onBackPressed(): Boolean {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                screenId,
                "leftBackClose",
                presenter?.userId
            )
        )
        // Only logs the tap and returns false without consuming the event; onHomePressed does the
        // same under the same element id.
        return false
    }

    override fun onHomePressed(): Boolean {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                screenId,
                "leftBackClose",
                presenter?.userId
            )
        )
        return false
    }

    private fun setupCloseButton() {
        binding.button.setOnClickListener { onCloseButtonClicked(this, it) }
    }

    private fun setupToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        val supportActionBar =
            activity.supportActionBar
        // Home-as-up and the title are applied only when the activity reports a support action
        // bar.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setTitle(R.string.dvk_terms_screen_title)
        }
    }

    private fun setupList(printedForms: List<PrintedFormModel>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter =
            DvkTermsAdapter(printedForms) { url, name, position ->
                onDocumentSelected(this, url, name, position)
            }
    }

    /**
     * Depends on the presenter's tariffType. The interface declares it nullable, so a null value
     * or a missing presenter throws here.
     */
    private fun logDocumentTap(elementId: String) {
        appLogger.log(
            UserLogMessageBuilder(
                presenter?.tariffType!!, null
            )
                .setUserId(presenter?.userId)
                .setAction(Action.TAP)
                .setElementId(elementId)
                .setElementType(ElementType.LIST_ITEM)
                .build()
        )
    }

    private fun closeScreen() {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                screenId,
                "bottomBackClose",
                presenter?.userId
            )
        )
        // On a large screen the whole activity is finished; otherwise a single back press is
        // dispatched.
        if (ActivityUtils.isLargeScreen(requireContext())) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): DvkTermsScreenFragmentView {
            return createView(args)
        }

        fun createArguments(
            checkAssignModel: CheckAssignDvkModel,
            isUpdateAction: Boolean
        ): Bundle {
            // These keys are the ones createPresenter reads, so renaming one side breaks the
            // other.
            val args = Bundle()
            args.putBoolean("EXTRA_IS_UPDATE_ACTION", isUpdateAction)
            args.putParcelable("EXTRA_CONTAINER", checkAssignModel)
            return args
        }

        fun createView(args: Bundle?): DvkTermsScreenFragmentView {
            val view =
                DvkTermsScreenFragmentView()
            // A null args becomes an empty Bundle, so requireArguments still succeeds.
            // createPresenter still needs the container key to be present.
            view.arguments = args ?: Bundle()
            return view
        }

        private fun onCloseButtonClicked(view: DvkTermsScreenFragmentView, view1: View) {
            view.closeScreen()
        }

        private fun onDocumentSelected(
            view: DvkTermsScreenFragmentView,
            url: String,
            name: String,
            position: Int
        ) {
            view.presenter?.openDocument(url, name)
            // The element id carries the row index; a tap on the third row logs "Document[2]".
            view.logDocumentTap("Document[$position]")
        }
    }

}
