/*
 * Hosts the deposit calculator web page in a WebView and bridges it to native code. onViewCreated
 * asks the presenter for the page, and loadDepositPage records the page's host, enables JavaScript
 * and registers the bridge as "__mobileMethods". It then has the presenter copy session cookies
 * before loading. The bridge opens the deposit order screen for a deposit chosen on the page, and
 * it returns the last login as a key id or signs data. The last two answer only while the WebView
 * still shows the originally loaded host.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.calc

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import java.util.concurrent.FutureTask
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDepositCalcBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.DepositOrderFragment
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class DepositCalcFragment :
    BaseAuthorizedFragmentView<DepositCalcView, DepositCalcPresenter, FragmentDepositCalcBinding>(
        FragmentDepositCalcBinding::inflate
    ), DepositCalcView {

    @Volatile
    private var depositHost: String? = null

    override fun createPresenter() = DepositCalcPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        ViewUtils.setLightStatusBarWithColor(binding.root, requireActivity(), R.color.white10)
        presenter?.showDeposit()
    }

    private fun setupListeners() {
        binding.imageView.setOnClickListener { close() }
    }

    override fun loadDepositPage(depositUrl: String) {
        depositHost = Uri.parse(depositUrl).host
        with(binding.webView) {
            settings.javaScriptEnabled = true
            // Swallow long presses so the page shows no selection or context menu
            setOnLongClickListener { true }
            addJavascriptInterface(JSInterface(), "__mobileMethods")
            // Cookies are set before loadUrl so the very first request carries the session.
            presenter?.setSessionCookies()
            loadUrl(depositUrl)
        }
    }

    private fun close() {
        requireActivity().onBackPressed()
    }

    /**
     * WebView.url must be read on the UI thread, so the read is posted as a FutureTask and the
     * bridge thread blocks in get() until it has run. The result is false when no host was
     * recorded, the fragment is detached, the task failed or the URL has no host. Hosts differing
     * only in letter case count as equal.
     */
    private fun isDepositPageShown(): Boolean {
        val expectedHost = depositHost ?: return false
        val task = FutureTask { binding.webView.url?.let { Uri.parse(it).host } }
        activity?.runOnUiThread(task) ?: return false
        val currentHost = runCatching { task.get() }.getOrNull()
        return currentHost != null && currentHost.equals(expectedHost, ignoreCase = true)
    }

    private inner class JSInterface {
        @JavascriptInterface
        fun openDeposit(depositObj: String) {
            // Expects a JSON object string. The resulting model becomes DepositOrderFragment's
            // arguments in a new LeafHolderActivity with the keyboard hidden.
            val jo = JsonParser().parse(depositObj).asJsonObject
            val deposit = DepositCalcModel(jo)
            // Nothing opens if the fragment is no longer attached.
            activity?.run {
                ActivityUtils.startActivitySafely(
                    this,
                    LeafHolderActivity.IntentBuilder(this)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        .build(DepositOrderFragment::class.java, DepositOrderFragment.argumentsFrom(deposit)))
            }
        }

        @JavascriptInterface
        fun getPublicCryptoKeyId(): String? =
            if (isDepositPageShown()) userRepository.getLastLogin() else null

        /**
         * Returns null instead of signing when another host is showing.
         */
        @JavascriptInterface
        fun signData(data: String): String? {
            if (!isDepositPageShown()) return null
            return userRepository.getSignedData(data)
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(extra: Bundle?): Fragment = DepositCalcFragment().apply {
            arguments = extra ?: Bundle()
        }

        /**
         * Returns an empty bundle for a null model; createFragment likewise substitutes an empty
         * bundle for null extras.
         */
        fun createArguments(depositApplicationModel: DepositApplicationModel?): Bundle {
            val bundle = Bundle()
            if (depositApplicationModel != null) {
                bundle.putParcelable("EXTRA_CONTRACT_MODEL", depositApplicationModel)
            }
            return bundle
        }
    }
}
