/*
 * Base for authentication screens built on a view binding, tying routing, the hard-update check
 * and session handling into the fragment lifecycle. On resume it starts the initial activity if a
 * sticky restart event is pending or the session has expired, and on pause it calls
 * ContextManager.extendSession. Subclasses call checkAppUpdateAndRoute to either open the update
 * screen once or fall through to onNoUpdateRequired, and call showExitDialogIfSessionActive to ask
 * before leaving. Whether the exit dialog is open is written to the saved state, so it is asked
 * for again after recreation.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication.base

import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import de.greenrobot.event.EventBus

import io.reactivex.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.BaseNetworkFragment
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent
import ru.ralveno.utils.view.ViewUtils

abstract class BaseAuthenticationFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseNetworkFragment<VB>(inflate), FragmentBackPressed, BaseFragment.ActivityTitleProvider {

    protected val routing: Routing by inject()
    private val appUpdateInteractor: AppUpdateInteractor by inject()
    private val retrofitHolder: IAppPochtaRetrofitHolder by inject()

    private var container: ViewGroup? = null

    private var backgroundView: ImageView? = null

    /**
     * Set on the first hard-update route so that repeated checks on this instance do not open the
     * update screen again.
     */
    private var routingStarted = false
    /**
     * True from the moment the exit dialog is requested until it is dismissed; onSaveInstanceState
     * persists it.
     */
    private var exitDialogShown = false

    /**
     * Cleared in onDestroyView, so subscriptions added by subclasses live only as long as the
     * view; clear, unlike dispose, leaves the composite usable for a recreated view.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Both lookups return null when the layout lacks these ids; the background stretch in
     * onViewCreated then does nothing.
     */
    private fun bindViews() {
        container = binding.root.findViewById(R.id.container)
        backgroundView = binding.root.findViewById(R.id.background)
    }

    // Logs the expired session and restarts the app from the initial screen
    private fun logLogoutByTimer() {
        if (ContextManager.isExpired()) {
            // The logged value is elapsedRealtime minus getRemainingTime as a decimal integer,
            // e.g. 100000 and 40000 give "60000".
            appLogger.log(
                AppLogMessageBuilder("LogoutByTimer", null)
                    .setUserId(userRepository.getUserId())
                    .setName("LogoutByTimer")
                    .setValue(String.format("%d", SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()))
                    .build()
            )
            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    private fun clearContext() {
        ContextManager.extendSession()
    }

    open fun isSessionCheckEnabled(): Boolean {
        return false
    }

    protected open fun onNoUpdateRequired() {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    protected fun checkAppUpdateAndRoute() {
        // A hard update takes priority: onNoUpdateRequired is then never called, even after the
        // route has already started.
        if (appUpdateInteractor.isHardUpdate()) {
            if (!routingStarted) {
                routingStarted = true
                routing.openAppUpdateScreen()
            }
        } else {
            onNoUpdateRequired()
        }
    }

    protected fun showExitDialogIfSessionActive(): Boolean {
        // With no stored cookies there is no session to leave, so nothing is logged or shown and
        // false is returned.
        if (App.appCookieManager.cookieStore.cookies.isEmpty()) {
            return false
        }

        appLogger.log(
            AppLogMessageBuilder("LoginByUserpass_ExitDialog", null)
                .setNamePrefixScreenId("show")
                .setErrorCode(0)
                .setError(false)
                .build()
        )

        // Set before the dialog is requested and reset only in onDismiss, covering both buttons
        // and cancelling.
        exitDialogShown = true
        dialogManager?.askYesNoResources(
            R.string.confirm_exit_title,
            R.string.confirm_exit_text,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog",
                            "OK",
                            userId
                        )
                    )

                    super.onPositive(dialog)
                    // The session is cleared before the activity finishes, so nothing after finish
                    // still sees it.
                    ContextManager.getInstance().clearSession()
                    requireActivity().finish()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog",
                            "Cancel",
                            userId
                        )
                    )

                    super.onNegative(dialog)
                }

                override fun onDismiss(dialog: DialogInterface) {
                    super.onDismiss(dialog)
                    exitDialogShown = false
                }
            }
        )

        return true
    }

    protected open val userId: String
        get() = userRepository.getUserId()

    protected open val shouldInitOnViewCreated: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrofitHolder.getRetrofit()
        // Restoring goes back through the cookie check, so the dialog is not re-shown if the
        // session ended meanwhile.
        if (savedInstanceState != null && savedInstanceState.getBoolean(SAVED_IS_EXIT_DIALOG_SHOWN)) {
            showExitDialogIfSessionActive()
        }
    }

    override fun onDestroyView() {
        // Subscriptions are dropped before the parent tears down the view, so none can reach a
        // destroyed binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        clearContext()
    }

    override fun onResume() {
        super.onResume()
        // A sticky event stays posted until removed; it is removed after the restart so later
        // resumes do not restart again.
        if (EventBus.getDefault().getStickyEvent(ApplicationRestartRequiredEvent::class.java) != null) {
            InitialActivity.startInitialActivity(requireActivity())
            EventBus.getDefault().removeStickyEvent(ApplicationRestartRequiredEvent::class.java)
        }

        // Runs after the restart check, so a pending event and an expired session can each start
        // the initial activity in one resume.
        logLogoutByTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_IS_EXIT_DIALOG_SHOWN, exitDialogShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // getSize fills the Point with the display width and height in pixels, e.g. 1080 by 2340.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // Stretch the background image to the full display size
        backgroundView?.layoutParams.apply {
            this?.width = size.x
            this?.height = size.y
            // Assigning layoutParams back makes the view request a new layout with the changed
            // size.
            backgroundView?.layoutParams = this
        }

        ViewUtils.setLightStatusBar(requireView(), requireActivity())

        // Subclasses that return false from shouldInitOnViewCreated get no keyboard hider attached
        // to the view.
        if (shouldInitOnViewCreated) {
            ViewUtils.attachKeyboardHider(activity, view, null)
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val SAVED_IS_EXIT_DIALOG_SHOWN = "SAVED_IS_EXIT_DIALOG_SHOWN"
    }
}
