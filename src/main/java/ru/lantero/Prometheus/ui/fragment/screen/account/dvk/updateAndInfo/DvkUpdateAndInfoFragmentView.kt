/*
 * Shows a service info or update screen. The presenter built from the fragment arguments drives
 * the screen through the view methods, and user taps go back to it through the listener given to
 * setListener. The update-mode flag, the check model and the optional service mapping model travel
 * from createArguments to createPresenter in the argument bundle. On large screens, moving to the
 * terms screen or the next screen starts a separate activity. On other screens the intent is
 * posted to MainActivity with back stack, and close undoes it the same way.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.updateAndInfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonParser

import kotlin.jvm.JvmStatic

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDvkUpdateAndInfoBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.dvk.finalScreen.DvkFinalScreenFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.dvk.noCardIssued.NoCardIssuedFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen.DvkTermsScreenFragmentView
import ru.lantero.Prometheus.ui.widget.ExtWebView
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.text.HintLinkHtmlTagHandler

class DvkUpdateAndInfoFragmentView :
    BaseAuthorizedFragmentView<IDvkUpdateAndInfoView, IDvkUpdateAndInfoPresenter, FragmentDvkUpdateAndInfoBinding>(
        FragmentDvkUpdateAndInfoBinding::inflate
    ), IDvkUpdateAndInfoView,
    FragmentBackPressed, BackStackFragment.GoBackListener {

    /**
     * Null until setListener is called; every click handler calls it with ?., so taps that come
     * earlier are dropped silently.
     */
    private var listener: IDvkUpdateAndInfoView.Listener? = null
    /**
     * Starts false (collapsed) and is flipped only by toggleInfoVisibility.
     */
    private var infoExpanded: Boolean = false
    /**
     * Filled from the arguments in createPresenter and read in onResume to show its
     * inaccessibility message.
     */
    private var checkModel: CheckAssignDvkModel? = null

    private fun setUpClickListeners() {
        binding.actionButton.setOnClickListener { onContinueClicked() }
        binding.checkBox.setOnClickListener { onAgreementToggled() }
        binding.imageButton.setOnClickListener { toggleInfoVisibility() }
        binding.button.setOnClickListener { scrollToTop() }
    }

    /**
     * Each tap flips infoExpanded. From the initial false, the first tap sets it true, swaps in
     * the up arrow and hides buttonsLayout. The second tap restores the down arrow and shows
     * buttonsLayout again.
     */
    private fun toggleInfoVisibility() {
        infoExpanded = !infoExpanded
        if (infoExpanded) {
            binding.imageButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.up_arrow)
            binding.buttonsLayout.visibility = View.GONE
        } else {
            binding.imageButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.down_arrow)
            binding.buttonsLayout.visibility = View.VISIBLE
        }
    }

    private fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    private fun onContinueClicked() {
        listener?.onActionClick()
    }

    private fun onAgreementToggled() {
        // Reports the checkbox state after the click has already toggled it; the action button
        // changes only when setTariffChecked is called.
        listener?.onTariffChecked(binding.checkBox.isChecked)
    }

    private fun setUpTermsText() {
        // The JSON constant is parsed on each call and the resulting object is handed to
        // applyLinks for amountView; a tap on the link reaches onTariffLinkClick on the listener.
        val termsText = JsonParser().parse(TERMS_LINK_TEXT).asJsonObject
        HintLinkHtmlTagHandler.applyLinks(
            termsText,
            binding.amountView,
            false) { this.onTermsLinkClicked() }
    }

   private fun setUpToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        val actionBar = activity.supportActionBar
        // Skipped when the activity has no support action bar; otherwise the title is emptied so
        // only the back arrow shows.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            actionBar.setTitle("")
        }
    }

    private fun onTermsLinkClicked() {
        listener?.onTariffLinkClick()
    }

    override fun setListener(listener: IDvkUpdateAndInfoView.Listener) {
        this.listener = listener
    }

    /**
     * true shows the footer and hides the details, and false does the reverse. Each call sets both
     * layouts, so exactly one of them is visible afterwards.
     */
    override fun setUpdateMode(isEnable: Boolean) {
        if (isEnable) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.detailsLayout.visibility = View.GONE
        } else {
            binding.footerLayout.visibility = View.GONE
            binding.detailsLayout.visibility = View.VISIBLE
        }
    }

    override fun setDescription(description: String) {
        binding.descriptionView.text = description
    }

    /**
     * Only enables or disables the action button; the checkbox keeps whatever state the user left
     * it in.
     */
    override fun setTariffChecked(isEnable: Boolean) {
        binding.actionButton.isEnabled = isEnable
    }

    override fun setTitle(title: String) {
        // The title goes into feeView, while the toolbar title stays empty.
        binding.feeView.text = title
    }

    override fun createPresenter(): IDvkUpdateAndInfoPresenter {
        // requireArguments throws if no bundle was set, but createFragment always sets one. With
        // an empty bundle the flag defaults to false and both models come back null.
        val isUpdateMode = requireArguments().getBoolean(EXTRA_IS_UPDATE_ACTION, false)
        this.checkModel = requireArguments().getParcelable(EXTRA_CONTAINER)
        val dvkApplicationContainer = requireArguments().getParcelable<ServiceMappingModel>(
            EXTRA_DVK_APPLICATION)

        return DvkUpdateAndInfoPresenter(
            isUpdateMode,
            checkModel,
            dvkApplicationContainer
        )
    }

    /**
     * Expects a non-null termsList because of the !!. On large screens the terms screen starts as
     * its own activity; otherwise the intent is posted to MainActivity to be shown with back
     * stack.
     */
    override fun openTariff(termsList: CheckAssignDvkModel?, isUpdateMode: Boolean) {
        val context = requireContext()
        val intent: Intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                DvkTermsScreenFragmentView::class.java,
                DvkTermsScreenFragmentView.createArguments(termsList!!, isUpdateMode))

        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(this.context, intent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(intent).withBackStack(true).post()
        }
    }

    /**
     * Mirrors the navigation split in openTariff and openDvkScreen: large screens finish the
     * hosting activity, and other screens go back as a back press does.
     */
    override fun close() {
        if (ActivityUtils.isLargeScreen(requireContext())) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Routes by the flag: update mode asks the presenter for service info, otherwise for the
     * service update. Both pass the container through unchanged, null included.
     */
    override fun showInfo(isUpdateMode: Boolean, container: ServiceMappingModel?) {
        if (isUpdateMode) {
            presenter?.showServiceInfo(container)
        } else {
            presenter?.updateService(container)
        }
    }

    override fun showError(message: String) {
        // Errors are shown in titleView, and nothing in this class hides it again.
        binding.titleView.text = message
        binding.titleView.visibility = View.VISIBLE
    }

    override fun setButtonText(title: String) {
        binding.actionButton.text = title
    }

    /**
     * Does nothing when no dialog manager is available.
     */
    override fun hideProgress() {
        dialogManager?.let { dialogManager ->
            dialogManager.dismissDialog()
        }
    }

    /**
     * Notifies the listener of the close request and returns false.
     */
    override fun onHomePressed(): Boolean {
        listener?.onCloseClick()
        return false
    }

    override fun onBackPressed(): Boolean = false

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the check model's message is written again each time the screen
        // comes back.
        checkModel?.inaccessibilityMessage?.let { showError(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the action button's enabled flag is saved here.
        outState.putBoolean(EXTRA_BUTTON_STATE, binding.actionButton.isEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setUpClickListeners()
        // The presenter is called before the toolbar, terms text and web views are set up. The
        // saved button state is applied last, so it overrides any enabled state set earlier in
        // this method.
        presenter?.onInfoClicked()
        setUpToolbar(activity as AppCompatActivity)
        setUpTermsText()

        // Настройка WebView
        val updateWebview = binding.termsWebView
        // Both web views get the same settings and load the same page.
        configureWebView(updateWebview)

        val webview = binding.webView
        configureWebView(webview)

        // Восстановление состояния
        savedInstanceState?.let {
            setTariffChecked(it.getBoolean(EXTRA_BUTTON_STATE))
        }
    }

    /**
     * Enables JavaScript and file access, makes UTF-8 the default encoding and turns off wide
     * viewport and overview mode. On small screens " Mobile" is appended to that view's user
     * agent, once per call.
     */
    private fun configureWebView(webView: ExtWebView) {
        val webSettings = webView.settings
        webSettings.apply {
            loadWithOverviewMode = false
            useWideViewPort = false
            javaScriptEnabled = true
            allowFileAccess = true
            defaultTextEncodingName = "utf-8"

            if (ActivityUtils.isSmallScreen(webView.context)) {
                userAgentString += " Mobile"
            }
        }

        webView.setBackgroundColor(0x00000000)  // Color.TRANSPARENT
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        })
        webView.loadUrl("https://www.youtube.com/embed/GFgGW1CEmoo?autoplay=0")
    }

    override fun openDvkScreen(
        container: AssignDvkModel?,
        isUpdateMode: Boolean,
        requisitesContainer: ServiceMappingModel
    ) {
        val activity: FragmentActivity? = getActivity()
        // With no attached activity no next screen is built, but the presenter is still notified
        // and close is called.
        if (activity == null) {
            presenter?.onUpdateClicked()
            close()
            return
        }

        val intent = LeafHolderActivity.IntentBuilder(activity)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)

        // No container in update mode gives the final screen with update arguments. Any container
        // gives the final screen built from that container, whatever the flag. No container
        // outside update mode gives the no-card screen, passed a null container.
        val newIntent: Intent = when {
            container == null && isUpdateMode ->
                intent.build(DvkFinalScreenFragmentView::class.java,
                    DvkFinalScreenFragmentView.buildUpdateArguments(true))

            container != null ->
                intent.build(DvkFinalScreenFragmentView::class.java,
                    DvkFinalScreenFragmentView.buildModelArguments(container))

            else ->
                intent.build(NoCardIssuedFragmentView::class.java,
                    NoCardIssuedFragmentView.buildArguments(container, isUpdateMode, requisitesContainer))
        }

        // Same large-screen split as openTariff.
        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(context, newIntent)
        } else {
            MainActivity.ManageWorkFragmentEvent
                .create(newIntent)
                .withBackStack(true)
                .post()
        }

        // Runs only after the next screen has been started or posted, and then this screen closes.
        presenter?.onUpdateClicked()
        close()
    }

    companion object {
        private const val EXTRA_IS_UPDATE_ACTION = "EXTRA_IS_UPDATE_ACTION"
        private const val EXTRA_CONTAINER = "EXTRA_CONTAINER"
        private const val EXTRA_DVK_APPLICATION = "EXTRA_DVK_APPLICATION"
        private const val EXTRA_BUTTON_STATE = "EXTRA_BUTTON_STATE"

        /**
         * Read by setUpTermsText: the link key holds the HTML text, and link1 gives the target of
         * the matching link1 tag.
         */
        private val TERMS_LINK_TEXT: String = """
        {
          "link": "Я ознакомлен и согласен с<br><link1>условиями и тарифами</link1>",
          "link1": "http://www.bank.example/p2p/1"
        }
        """.trimIndent()

        /**
         * termsList is stored even when null, while dvkApplicationContainer is added only when
         * present; when it is absent, createPresenter reads null for it.
         */
        fun createArguments(isUpdateMode: Boolean, termsList: CheckAssignDvkModel?,
            dvkApplicationContainer: ServiceMappingModel?): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_UPDATE_ACTION, isUpdateMode)
            bundle.putParcelable(EXTRA_CONTAINER, termsList)
            dvkApplicationContainer?.let {
                bundle.putParcelable(EXTRA_DVK_APPLICATION, dvkApplicationContainer)
            }

            return bundle
        }


        @JvmStatic
        fun createFragment(extras: Bundle?) = DvkUpdateAndInfoFragmentView().apply {
            arguments = extras ?: Bundle()
        }
    }
}
