/*
 * Runs the app update screen: it shows states from the view model, sends button taps back to it,
 * and writes a downloaded package file into a PackageInstaller session when the view model asks
 * for an install. State goes from the view model through renderState either to the views, to
 * routing, or to startInstall, while progress goes straight to the loading bar. Two receiver
 * fields have different lifetimes: the download-complete receiver lives from onViewCreated to
 * onDestroyView, and the install-result receiver is registered just before each commit and removed
 * before the next install and in onDestroy. From onAttach on, the back button opens an exit
 * confirmation instead of leaving.
 */
package ru.ralveno.update_app.ui.screen

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.IOException
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.update_app.R
import ru.ralveno.update_app.broadcast.AppInstallBroadcast
import ru.ralveno.update_app.broadcast.AppUpdateBroadcast
import ru.ralveno.update_app.databinding.FragmentAppUpdateScreenBinding
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setFragmentStatusBar

internal class AppUpdateScreenFragment : BaseMvvmFragment<FragmentAppUpdateScreenBinding>(
    FragmentAppUpdateScreenBinding::inflate
) {

    override val viewModel: AppUpdateScreenViewModel by inject()

    private val routing: Routing by inject()
    private val userRepository: UserRepository by inject()
    /**
     * Receivers are kept as fields because unregisterReceiver must get the same instance that was
     * registered.
     */
    private val appUpdateBroadcast: AppUpdateBroadcast = AppUpdateBroadcast()
    private val appInstallBroadcast = AppInstallBroadcast()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        observeViewModel()
        // The readiness check runs after the observers are attached, so the states it produces
        // reach renderState.
        viewModel.checkUpdateReadiness()
        // Paired with unregisterDownloadReceiver in onDestroyView, so each view has one
        // registration.
        registerDownloadReceiver()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start, so every back press opens the exit dialog;
        // passing the fragment as owner ties its removal to the fragment lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun onDestroyView() {
        unregisterDownloadReceiver()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This receiver is removed in onDestroy, not onDestroyView, so it stays registered if only
        // the view is rebuilt.
        unregisterInstallReceiver()
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.getViewData().observe(::renderState)
        viewModel.getProgressData().observe({
            showProgress(it.progress)
        })
    }

    private fun renderState(viewState: AppUpdateScreenViewState) {
        when (viewState) {
            is ShowData -> {
                binding.statusImage.setImageResource(viewState.icon)
                binding.secondaryText.text = viewState.title
                binding.primaryText.text = viewState.subtitle
                binding.actionButton.text = viewState.buttonName
                // The two groups are exclusive: for APP_DOWNLOADING_UPDATE only the footer with
                // the loading bar shows, and for any other event type only the content shows.
                binding.contentGroup.isVisible = viewState.eventType != AppUpdateEventType.APP_DOWNLOADING_UPDATE
                binding.footerGroup.isVisible = viewState.eventType == AppUpdateEventType.APP_DOWNLOADING_UPDATE

                ViewUtil.setOnSingleClickListener(binding.faqButton) { routing.openFaq() }
                // The listener is set again on every ShowData, so a tap sends the event type of
                // the latest state.
                ViewUtil.setOnSingleClickListener(binding.actionButton) { viewModel.handleEvent(viewState.eventType) }
            }
            is Error -> {
                routing.genericError(message = viewState.showMessage)
            }
            is OpenExternalLink -> {
                routing.openBrowser(viewState.url)
            }
            is ShowInstallUpdate -> {
                startInstall(viewState.requestId, viewState.fileUri)
            }
        }
    }

    private fun showProgress(percent: Int) {
        binding.loadingBar.setProgress(percent, true)
    }

    /*
    * Показать диалог выхода из приложения
    * */
    private fun showExitDialog() {
        appLogger.log(
            AppLogMessageBuilder("LoginByUserpass_ExitDialog", null)
                .setNamePrefixScreenId("show")
                .setErrorCode(0)
                .setError(false)
                .build()
        )

        // The name is read once when the dialog opens and is reused in the log for either button.
        val userName = userRepository.getUserName()
        dialogManager.askYesNoResources(
            R.string.exit_dialog_title, R.string.exit_dialog_message,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog",
                            "OK",
                            userName
                        )
                    )
                    super.onPositive(dialog)
                    // Only the positive answer closes the hosting activity; a negative answer just
                    // closes the dialog.
                    activity?.finish()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog",
                            "Cancel",
                            userName
                        )
                    )
                    super.onNegative(dialog)
                }
            },
        )
    }

    private fun startInstall(requestId: Long, fileUri: Uri) {

        // If the fragment is detached there is no context, and the install is skipped with no
        // message.
        val context = context ?: return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // The work runs in the view model's scope and captures the context, so it can outlive the
        // fragment's view.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val packageInstaller = context.packageManager.packageInstaller
                val contentResolver = context.contentResolver
                // The old result receiver is removed first, so registerInstallReceiver below does
                // not register it twice.
                unregisterInstallReceiver()
                // Every session this app still owns is abandoned, so unfinished earlier installs
                // are cleared. Errors on single sessions are ignored so the loop goes on.
                packageInstaller.mySessions.forEach {
                    try {
                        packageInstaller.abandonSession(it.sessionId)
                    } catch (e: Exception) {
                        // Do nothing
                    }
                }

                try {
                val fileInputStream = contentResolver.openInputStream(fileUri)
                fileInputStream.use {
                    val params =
                        PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                    // The session is a full install, so the written file must be a complete
                    // package.
                    val sessionId = packageInstaller.createSession(params)
                    // openWrite uses offset 0 and length -1, which means the size is not known
                    // ahead.
                    packageInstaller.openSession(sessionId).use { session ->
                        session.openWrite(
                            "package",
                            0,
                            -1
                        ).use { os ->
                            fileInputStream?.copyTo(os)
                            // fsync makes sure the copied bytes are on disk before the stream
                            // closes and the session is committed.
                            session.fsync(os)
                        }

                        // Registered before commit, so the result broadcast cannot come before the
                        // receiver exists.
                        registerInstallReceiver()

                        // The session id is the request code, so each session gets its own
                        // PendingIntent. The explicit package keeps the broadcast inside the app,
                        // and FLAG_MUTABLE lets the installer add its status extras.
                        val newSessionId = PendingIntent.getBroadcast(
                            context, sessionId, Intent("PACKAGE_INSTALLED_ACTION").setPackage(context.packageName),
                            PendingIntent.FLAG_MUTABLE
                        ).intentSender
                        // Commit returns at once; the result comes later to appInstallBroadcast as
                        // PACKAGE_INSTALLED_ACTION.
                        session.commit(newSessionId)
                    }
                }
                } catch (e: IOException) {
                    // Only an IOException from reading or writing is logged here, as an error
                    // entry with no details.
                    appLogger.log(
                        AppLogMessageBuilder("AppUpdateScreen_Install", null)
                            .setError(true)
                            .build()
                    )
                }
            }
        }
    }

    private fun registerInstallReceiver() {
        // This action string must match the Intent built in startInstall.
        val intentFilter = IntentFilter("PACKAGE_INSTALLED_ACTION")
        context?.let { context ->
            ContextCompat.registerReceiver(context, appInstallBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun unregisterInstallReceiver() {
        try {
            // Removing a receiver that is not registered throws, and that is ignored, so this can
            // be called whether or not it was registered.
            context?.unregisterReceiver(appInstallBroadcast)
        } catch (e: Exception) {
            // Do nothing
        }
    }

    private fun registerDownloadReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        }
        context?.let { context ->
            ContextCompat.registerReceiver(context, appUpdateBroadcast, intentFilter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    private fun unregisterDownloadReceiver() {
        try {
            context?.unregisterReceiver(appUpdateBroadcast)
        } catch (e: Exception) {
            // Do nothing
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): AppUpdateScreenFragment = AppUpdateScreenFragment().apply {
                arguments = args
            }
    }
}
