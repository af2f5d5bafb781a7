/*
 * Shows a blurred full-screen prompt asking for location permission, with its view reporting
 * close, action and later taps back here. The action tap either requests the permission or, after
 * a denial, opens the app's system settings, both using request code 7. A grant reported to
 * onRequestPermissionsResult notifies the IGeoLocatePermissionListener and dismisses the dialog.
 * Returning from settings with the permission present switches the button back to requesting.
 * Close and later both just dismiss, and creating the view logs a screen event.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.permission_geo_screen

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.databinding.FragmentPermissionLocationLayoutBinding
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.PermissionUtils

class PermissionLocationFragment : BaseBlurDialogFragment<FragmentPermissionLocationLayoutBinding>(
    FragmentPermissionLocationLayoutBinding::inflate
), IPermissionLocationClickListener {

    /**
     * Set in onCreateView. The action and result handlers use it with !!, so they expect the view
     * to exist.
     */
    private var view: PermissionLocationFragmentView? = null
    private var permissionListener: IGeoLocatePermissionListener? = null

    /**
     * Resolved through Koin on first access, with synchronized lazy initialisation.
     */
    private val appLogger: IAppLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Starts as RequestPermission. A denial in onRequestPermissionsResult switches it to
     * OpenSettings, and onActivityResult switches it back once the permission is present.
     */
    private var buttonMode: PermissionLocationButtonMode = PermissionLocationButtonMode.RequestPermission

    override val blurRadius: Int = 12
    override val downScaleFactor: Float = 6.0f
    override val isRenderScriptEnabled: Boolean = true
    override val keepsDimBehind: Boolean = true
    override val isActionBarBlurred: Boolean = false

    // Request code 7 is shared by the permission request and the app settings screen
    override fun onActionClick() {
        // The branch depends on the last result: after one denial, a tap opens settings instead of
        // asking again.
        when (buttonMode) {
            PermissionLocationButtonMode.RequestPermission -> PermissionUtils.requestLocationPermission(this, 7)
            PermissionLocationButtonMode.OpenSettings -> view!!.openAppSettings(this, 7)
        }
    }

    /**
     * Returns this so it can be chained after createFragment. Without a listener, a grant neither
     * notifies anyone nor dismisses the dialog.
     */
    fun setPermissionListener(listener: IGeoLocatePermissionListener): PermissionLocationFragment {
        permissionListener = listener
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only the permission's presence is checked, not resultCode. When it is present, the
            // button returns to the request label and the dialog stays open.
            7 -> if (PermissionUtils.hasLocationPermission(requireContext())) {
                buttonMode = PermissionLocationButtonMode.RequestPermission
                view!!.setButtonText("РАЗРЕШИТЬ ДОСТУП")
            }
        }
    }

    override fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    override fun onLaterClick() {
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mask = RelativeLayout(activity)
        mask.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(mask)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        view = PermissionLocationFragmentView(inflater, container)
        view?.setListener(this)

        return view!!.getView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            7 -> {
                // The listener is notified and the dialog dismissed only when a listener was set.
                // Any result PermissionUtils does not count as positive turns the button into the
                // settings opener.
                if (PermissionUtils.isGrantResultPositive(grantResults)) {
                    permissionListener?.let {
                        it.onPermissionGranted()
                        dismissAllowingStateLoss()
                    }
                } else {
                    buttonMode = PermissionLocationButtonMode.OpenSettings
                    view!!.setButtonText("ОТКРЫТЬ НАСТРОЙКИ")
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs one GetLocationPermission event built with the ShowScreen_ prefix, error code 0 and
        // no error, each time the view is created.
        AppLogMessageBuilder("GetLocationPermission", null)
            .setNamePrefixScreenId("ShowScreen_")
            .setErrorCode(0).setError(false).build().let {
                appLogger.log(it)
            }
    }

    enum class PermissionLocationButtonMode {
        RequestPermission,
        OpenSettings,
    }

    interface IGeoLocatePermissionListener {
        fun onPermissionGranted()
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?) = PermissionLocationFragment().apply {
            arguments = extras ?: Bundle()
        }
    }
}
