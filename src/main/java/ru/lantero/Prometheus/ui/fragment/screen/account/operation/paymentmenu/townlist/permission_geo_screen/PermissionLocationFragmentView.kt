/*
 * Inflates the location permission layout and maps its three clickable views to the listener: the
 * image to cancel, the first text to action and the second text to later. The first text also acts
 * as the action button whose label setButtonText changes. openAppSettings launches the system
 * details screen for this app and expects a result.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.permission_geo_screen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.databinding.FragmentPermissionLocationLayoutBinding

class PermissionLocationFragmentView(inflater: LayoutInflater, container: ViewGroup?) {

    private var listener: IPermissionLocationClickListener? = null
    /**
     * Inflated against the container without attaching. The fragment returns root from
     * onCreateView.
     */
    private val binding = FragmentPermissionLocationLayoutBinding.inflate(inflater, container, false)

    private var root: View

    init {
        root = binding.root

        bindClickListeners()
    }

    /**
     * The listener starts null, so taps before setListener are dropped.
     */
    private fun notifyCancelClicked() {
        listener?.onCancelClick()
    }

    private fun notifyActionClicked() {
        listener?.onActionClick()
    }

    private fun notifyLaterClicked() {
        listener?.onLaterClick()
    }

    private fun bindClickListeners() {
        with(binding) {
            imageView.setOnClickListener { notifyCancelClicked() }
            firstTextView.setOnClickListener { notifyActionClicked() }
            secondTextView.setOnClickListener { notifyLaterClicked() }
        }
    }

    fun setButtonText(text: String) {
        binding.firstTextView.text = text
    }

    fun openAppSettings(fragment: Fragment, requestCode: Int) {
        val appContext = root.context

        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // The URI names the app's own package, so settings open directly on its details page.
            data = Uri.parse("package:${appContext.packageName}")
            // These flags keep the settings screen out of history and the recents list once the
            // user leaves it.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        // Started from the fragment so the result reaches that fragment's onActivityResult with
        // the same request code.
        fragment.startActivityForResult(intent, requestCode)
    }

    fun getView(): View = root

    fun setListener(listener: IPermissionLocationClickListener) {
        this.listener = listener
    }
}
