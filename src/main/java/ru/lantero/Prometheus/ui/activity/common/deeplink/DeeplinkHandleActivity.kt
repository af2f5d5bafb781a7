/*
 * Turns an incoming intent into a launch mode for a view model, then acts on the routing that the
 * view model emits. resolveLaunchMode picks the mode when the activity is created and again in
 * onNewIntent. The view model's loading state shows or dismisses a transparent progress dialog,
 * and cancelling that dialog asks the view model to close. A HandleRoute result is stored and the
 * activity finishes, and the stored reference is opened through NavController in onDestroy. The
 * companion builds the two kinds of launch intent: a URL with ACTION_VIEW, or a serialized pair of
 * reference type and parameters.
 */
package ru.lantero.Prometheus.ui.activity.common.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.TransparentLoadingDialogFragment
import ru.ralveno.ui.routing.Routing

class DeeplinkHandleActivity : AppCompatActivity() {

    /**
     * The view model is created lazily, so its launch mode comes from the intent at first access,
     * which is the first observe call in onCreate.
     */
    private val viewModel: DeeplinkHandleViewModel by viewModel {
        parametersOf(resolveLaunchMode(intent))
    }

    private val routing: Routing by inject()
    private val navController: NavController by inject()

    private lateinit var progressDialog: TransparentLoadingDialogFragment

    private var handleRoute: DeeplinkHandleViewModel.Routing.HandleRoute? = null

    /**
     * An action plus a data string wins over any extras, so createUrlIntent's ACTION_VIEW with
     * data gives CheckAppLink. Otherwise the pair extra gives HandleDeeplinkData, and with neither
     * the mode is plain Handle.
     */
    private fun resolveLaunchMode(intentData: Intent?): DeeplinkHandleViewModel.LaunchMode {
        val action = intentData?.action
        val dataString = intentData?.dataString
        if (action != null && dataString != null) {
            return DeeplinkHandleViewModel.LaunchMode.CheckAppLink(
                action = action,
                url = dataString,
                isTaskRoot = isTaskRoot
            )
        }
        return if (intentData?.hasExtra(EXTRA_HANDLE_DEEPLINK_DATA) == true) {
            // Only a Pair whose first is a ReferenceType and whose second is null or a List
            // passes. Anything else makes the cast null, and the !! throws. The list elements are
            // not checked to be strings.
            val data = ((intentData.getSerializableExtra(EXTRA_HANDLE_DEEPLINK_DATA) as? Pair<*, *>)
                ?.takeIf { it.first is ReferenceType && (it.second == null || it.second is List<*>) }
                    as? Pair<ReferenceType, List<String>?>)!!

            val skipIntro = intentData.getBooleanExtra(EXTRA_SKIP_INTRO, false)
            // Once these extras are removed, resolving this same intent object again no longer
            // finds them and falls through to Handle.
            intentData.removeExtra(EXTRA_HANDLE_DEEPLINK_DATA)
            intentData.removeExtra(EXTRA_SKIP_INTRO)

            DeeplinkHandleViewModel.LaunchMode.HandleDeeplinkData(
                type = data.first,
                parameters = data.second.orEmpty(),
                isNeedToSkipIntro = skipIntro,
                isTaskRoot = isTaskRoot
            )
        } else {
            DeeplinkHandleViewModel.LaunchMode.Handle(
                isTaskRoot = isTaskRoot
            )
        }
    }

    private fun closeOnCancel() {
        viewModel.closeAction()
    }

    private fun observeLoadingState() = viewModel.baseLoadingViewState.observe(this) { state ->
        when (state) {
            is LoadingViewState.Loading -> {
                // The isAdded check stops a repeated Loading emission from showing the same
                // fragment twice.
                if (!progressDialog.isAdded) {
                    progressDialog.show(
                        supportFragmentManager,
                        TransparentLoadingDialogFragment::class.java.simpleName
                    )
                }
            }

            else -> progressDialog.dismiss()
        }
    }

    private fun observeRouting() = viewModel.routing.observe(this) { routing ->
        when (routing) {
            is DeeplinkHandleViewModel.Routing.Close -> finish()
            is DeeplinkHandleViewModel.Routing.HandleRoute -> {
                // The route is only stored here, and onDestroy opens it after the activity is
                // finishing.
                handleRoute = routing
                finish()
            }

            is DeeplinkHandleViewModel.Routing.OpenUrl -> {
                this.finish()
                this.routing.openUrl(routing.url)
            }

            DeeplinkHandleViewModel.Routing.RestartApplication -> {
                InitialActivity.startInitialActivity(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every SDK level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        super.onCreate(savedInstanceState)
        // The dialog is created before the observers start, because a Loading emission reaching
        // the lateinit field uninitialized would throw.
        progressDialog = TransparentLoadingDialogFragment().apply {
            setCancelAction {
                closeOnCancel()
            }
        }
        observeLoadingState()
        observeRouting()
    }

    /**
     * A destroy caused by a configuration change leaves isFinishing false, so a stored route is
     * not opened in that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            handleRoute?.let { route ->
                // The pending route is opened only once this activity is finishing
                navController.openReference(route.type, route.parameters as List<Any>)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The existing view model is reused, so the new mode is passed in directly and not through
        // the creation parameters.
        val launchMode = resolveLaunchMode(intent)
        viewModel.processLaunchMode(launchMode)
    }

    companion object {

        private const val EXTRA_HANDLE_DEEPLINK_DATA = "handleDeeplinkData"
        private const val EXTRA_SKIP_INTRO = "skipIntro"

        fun createUrlIntent(context: Context, url: String): Intent {
            val intent = Intent(context, DeeplinkHandleActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            return intent
        }

        fun createDataIntent(
            context: Context,
            handleDeeplinkData: Pair<ReferenceType, List<String>?>?
        ): Intent {
            val intent = Intent(context, DeeplinkHandleActivity::class.java)
            // With a null pair no extra is added, and the activity resolves to plain Handle.
            if (handleDeeplinkData != null) {
                intent.putExtra(EXTRA_HANDLE_DEEPLINK_DATA, handleDeeplinkData)
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }
}
