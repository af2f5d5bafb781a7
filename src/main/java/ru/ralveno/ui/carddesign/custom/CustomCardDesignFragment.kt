/*
 * Shows a card design web page in a WebView and connects it to native screens. The view model's
 * liveEvents drive everything: LoadWebView sets up the WebView, copies session cookies and loads
 * the link; OpenAddressSelect starts an address screen; Close finishes the activity. The page
 * calls into the app through ICardInterface. Back presses are sent to the page's __webMethods
 * object only after a page has finished loading with no recorded failure. The pageLoaded and
 * loadFailed flags are written by the WebViewClient callbacks and read in onBackPressed, while
 * filePathCallback carries a file chooser request through to onActivityResult.
 */
package ru.ralveno.ui.carddesign.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import java.net.HttpCookie

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.databinding.FragmentCardDesignCustomBinding
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.address.CardDesignAddressFragment
import ru.ralveno.ui.carddesign.address.alt.CardDesignAddressAltFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.data.api.models.HttpContants
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.view.ViewUtils

class CustomCardDesignFragment : BaseMvvmFragment<FragmentCardDesignCustomBinding>(
    FragmentCardDesignCustomBinding::inflate
), FragmentBackPressed {

    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Holds the callback from the latest onShowFileChooser until onActivityResult delivers the
     * picked image or null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set to true in onPageFinished and never reset in this class, so it stays true after the
     * first finished page.
     */
    private var pageLoaded: Boolean = false
    /**
     * Set by both onReceivedError overloads for any request, and by HTTP errors only on the main
     * frame. It is cleared when shouldOverrideUrlLoading lets a same-host navigation proceed.
     */
    private var loadFailed: Boolean = false
    /**
     * Read from the arguments under the same key that createArguments writes; it is null when open
     * was given no model.
     */
    private val cardDesignModel: IndividualCardDesign? by argument("card_design_model")

    override val viewModel by viewModel<CustomCardDesignViewModel>()

    /**
     * Home presses are never handled here; only back presses can be passed to the page.
     */
    override fun onHomePressed(): Boolean = false

    /**
     * Example: after a main-frame HTTP error, loadFailed is true, so this returns false and the
     * host handles back itself instead of calling __webMethods.back().
     */
    override fun onBackPressed(): Boolean {
        return if (pageLoaded && !loadFailed) {
            callWebMethod("back")
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from an address screen this
        // fragment started.
        viewModel.resetOrderRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load request runs on every view creation. Events are observed with
        // viewLifecycleOwner, so delivery stops when the view is destroyed.
        viewModel.loadCardDesignWeb(cardDesignModel)
        observeViewState()
    }

    private fun observeViewState() {
        viewModel.liveEvents.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    private fun handleViewState(viewState: CustomCardDesignViewState) {
        when (viewState) {
            is LoadWebView -> {
                // The progress dialog stays up until onPageFinished or one of the error callbacks
                // dismisses it.
                dialogManager.showProgress()
                binding.webView.apply {
                    with(settings) {
                        // JavaScript must be on for the __mobileMethods bridge and for
                        // evaluateJavascript in callWebMethod to work.
                        javaScriptEnabled = true
                        userAgentString = HttpContants.userAgent
                        saveFormData = false
                        savePassword = false
                        allowFileAccess = true
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        allowContentAccess = true
                    }
                    // The page sees ICardInterface as the global __mobileMethods. WebView calls
                    // its methods on a background thread, so the methods that touch the UI post
                    // their work with runOnUiThread.
                    addJavascriptInterface(ICardInterface(), "__mobileMethods")
                    webChromeClient = object : WebChromeClient() {

                        override fun onPermissionRequest(request: PermissionRequest) {
                            // The request is handled on the UI thread; if the fragment has no
                            // activity, nothing is posted.
                            activity?.runOnUiThread { grantOrDenyPermission(request) }
                        }

                        override fun onShowFileChooser(
                            webView: WebView,
                            filePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams
                        ): Boolean {
                            // Returning true tells the WebView that this code will answer the
                            // stored callback later, which onActivityResult does.
                            this@CustomCardDesignFragment.filePathCallback = filePathCallback
                            openFileChooser()
                            return true
                        }

                        // Only pages loaded from local files get the requested resources.
                        private fun grantOrDenyPermission(request: PermissionRequest) {
                            if (request.origin.toString() == "file:///") {
                                request.grant(request.resources)
                            } else {
                                request.deny()
                            }
                        }

                        private fun openFileChooser() {
                            // Limits the chooser to openable images. Request code 122 is the same
                            // value that onActivityResult checks.
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            i.type = "image/*"
                            startActivityForResult(
                                Intent.createChooser(i, "File Chooser"),
                                122
                            )
                        }
                    }

                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            dialogManager.dismissDialog()
                            pageLoaded = true
                        }

                        override fun onReceivedError(
                            view: WebView,
                            errorCode: Int,
                            description: String,
                            failingUrl: String
                        ) {
                            super.onReceivedError(view, errorCode, description, failingUrl)
                            dialogManager.dismissDialog()
                            Log.e("WebViewError", "Error: $description $failingUrl")
                            loadFailed = true
                        }

                        override fun onReceivedHttpError(
                            view: WebView,
                            request: WebResourceRequest,
                            errorResponse: WebResourceResponse
                        ) {
                            super.onReceivedHttpError(view, request, errorResponse)
                            dialogManager.dismissDialog()
                            Log.e("WebViewError", "Http Error: ${errorResponse.statusCode}")
                            // HTTP errors for subresources such as images are only logged; just
                            // main-frame errors disable back forwarding.
                            if (request.isForMainFrame) loadFailed = true
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ): Boolean {
                            // Returning true cancels the navigation. A link to any host other than
                            // the host of the initial link is dropped. A same-host link loads
                            // normally and clears loadFailed.
                            if (request.url.host != Uri.parse(viewState.link).host) return true
                            loadFailed = false
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        // Unlike the HTTP error handler, this overload sets loadFailed whether or
                        // not the failing request is for the main frame.
                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                        ) {
                            super.onReceivedError(view, request, error)
                            dialogManager.dismissDialog()
                            Log.e("WebViewError", "Error: ${error.description}")
                            loadFailed = true
                        }
                    }
                }

                // Cookies are copied into the WebView for the link before loadUrl, so the first
                // request can carry them. A cookie that is not found is skipped. JSESSIONID is
                // looked up by endpoint using isProd.
                App.appCookieManager.findCookieByName("cabinet_session")?.let {
                    syncCookie(viewState.link, it)
                }

                App.appCookieManager.findCookieByNameAndEndpoint("JSESSIONID", viewState.isProd)?.let {
                    syncCookie(viewState.link, it)
                }
                binding.webView.loadUrl(viewState.link)
            }
            is OpenAddressSelect -> {
                // If the fragment is detached, the event is ignored.
                val activity = activity ?: return
                // The alternative screen opens through its own helper. Otherwise
                // CardDesignAddressFragment is launched in a LeafHolderActivity with no action bar
                // and the leaf animation.
                if (viewState.useAlternative) {
                    CardDesignAddressAltFragment.open(activity, viewState.model)
                } else {
                    val addressIntent =
                        LeafHolderActivity.IntentBuilder(activity)
                            .hideActionBar(true)
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .build(
                                CardDesignAddressFragment::class.java, CardDesignAddressFragment.createArguments(
                                    viewState.model
                                )
                            )
                    ActivityUtils.startActivitySafely(activity, addressIntent)
                }
            }
            is Close -> {
                // Finishes the whole host activity, not only this fragment.
                activity?.finish()
            }
        }
    }

    /**
     * Passes the WebView so the view model can set the cookie for that link in the WebView's
     * cookie store.
     */
    private fun syncCookie(
        link: String,
        cookie: HttpCookie
    ) = viewModel.setWebCookies(link, cookie, binding.webView)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 122) {
            // A cancelled pick or a missing intent gives null; a successful pick gives
            // intent.data.
            val value: Uri? = if (intent == null || resultCode != Activity.RESULT_OK)
                null
            else
                intent.data
            // The WebView expects either an array of URIs or null, and null reports that nothing
            // was chosen.
            filePathCallback?.run {
                if (value != null)
                    onReceiveValue(arrayOf(value))
                else
                    onReceiveValue(null)
            }
            uploadMessage?.onReceiveValue(value)
        }
    }

    /**
     * Inner class, so its methods can reach the fragment's viewModel, arguments, view and
     * activity.
     */
    private inner class ICardInterface {

        /**
         * Whatever normalizeData returns is passed straight back to the calling script.
         */
        @JavascriptInterface
        fun signData(data: String) = viewModel.normalizeData(data)

        @JavascriptInterface
        fun setDesignID(ids: String, imageUrl: String) {
            // The order is passed only when the "order" key exists in the arguments. Otherwise
            // getInt would quietly return 0 for a missing key; here null is passed instead.
            viewModel.selectCardDesign(cardDesignModel, ids, imageUrl, arguments?.takeIf { it.containsKey("order") }?.getInt("order"))
        }

        @JavascriptInterface
        fun getPublicCryptoKeyId() = viewModel.userName

        @JavascriptInterface
        fun setClose() {
            activity?.runOnUiThread { closeFragment() }
        }

        private fun closeFragment() {
            viewModel.close()
        }

        @JavascriptInterface
        fun setStatusBarColor(color: String) {
            activity?.runOnUiThread { setStatusBar(color) }
        }

        private fun setStatusBar(color: String) {
            // The page sends a hex color without '#'. For example, "FF0000" becomes "#FF0000",
            // which is red. Color.parseColor throws IllegalArgumentException for text it cannot
            // parse.
            ViewUtils.applyStatusBarColor(view, activity, Color.parseColor("#$color"))
        }
    }

    // Builds a call like __webMethods.name('a','b'); and runs it in the page.
    private fun callWebMethod(functionName: String, vararg paramsStr: String) {
        // Each parameter is quoted and followed by a comma, and deleteCharAt removes the last
        // comma. For example, ("x","y") gives name('x','y'); with no parameters the parentheses
        // stay empty.
        val methodData = StringBuilder("__webMethods.")
        methodData.append(functionName)
        methodData.append("(")
        if (paramsStr.isNotEmpty()) methodData.apply {
            paramsStr.forEach { append("'$it'").append(",") }
            deleteCharAt(this.length - 1)
        }
        // No result callback is given, so any value the script returns is discarded.
        binding.webView.evaluateJavascript(methodData.append(");").toString(), null)
    }

    companion object {

        private const val KEY_INDIVIDUAL_CARD_DESIGN = "card_design_model"
        private const val KEY_ORDER_NUMBER = "order"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newInstance(bundle)

        /**
         * Launches this fragment in a LeafHolderActivity with no action bar. withAnimation chooses
         * between the LEAF and NONE animations.
         */
        fun open(
            context: Context,
            cardDesignModel: IndividualCardDesign?,
            withAnimation: Boolean,
            orderNumber: Int? = null
        ) {
            val intent = LeafHolderActivity.IntentBuilder(context)
                .hideActionBar(true)
                .animationType(
                    if (withAnimation) LeafHolderActivity.AnimationType.LEAF
                    else LeafHolderActivity.AnimationType.NONE
                )
                .build(CustomCardDesignFragment::class.java, createArguments(cardDesignModel, orderNumber))
            ActivityUtils.startActivitySafely(context, intent)
        }

        /**
         * Each key is written only when its value is non-null. setDesignID depends on this when it
         * checks whether "order" is present.
         */
        fun createArguments(cardDesignModel: IndividualCardDesign?, orderNumber: Int?) =
            Bundle().also { bundle ->
                cardDesignModel?.run {
                    bundle.putParcelable(KEY_INDIVIDUAL_CARD_DESIGN, cardDesignModel)
                }
                orderNumber?.run {
                    bundle.putInt(KEY_ORDER_NUMBER, this)
                }
            }

        fun newInstance(extras: Bundle?): Fragment = CustomCardDesignFragment().apply {
            // A null bundle is replaced with an empty one, so argument reads and containsKey
            // checks still work.
            arguments = extras ?: Bundle()
        }
    }

}
