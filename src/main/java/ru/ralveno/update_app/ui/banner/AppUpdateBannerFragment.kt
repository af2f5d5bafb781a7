/*
 * Shows an app-update banner driven by the view model's states, and installs a downloaded APK
 * through PackageInstaller. onViewCreated registers the download-complete receiver, subscribes to
 * view data and progress, then asks the view model to refresh the banner. renderState either
 * changes visibility for the event type, opens a link or error screen, or starts installApk.
 * installApk works on the IO dispatcher, abandons this app's earlier install sessions, streams the
 * file into a new session and commits it. The install receiver is registered just before that
 * commit and unregistered in onDestroy; the download receiver is unregistered in onDestroyView.
 */
package ru.ralveno.update_app.ui.banner

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.IOException
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.update_app.R
import ru.ralveno.update_app.broadcast.AppInstallBroadcast
import ru.ralveno.update_app.broadcast.AppUpdateBroadcast
import ru.ralveno.update_app.databinding.FragmentAppUpdateBannerBinding
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.AppUpdateProgressViewState
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class AppUpdateBannerFragment : BaseMvvmFragment<FragmentAppUpdateBannerBinding>(
  FragmentAppUpdateBannerBinding::inflate
) {

  override val viewModel: AppUpdateBannerViewModel by inject()
  private val routing: Routing by inject()

  private val downloadReceiver = AppUpdateBroadcast()
  private val installReceiver = AppInstallBroadcast()

  private fun installApk(requestId: Long, fileUri: Uri) {
    // When the fragment is detached, the install is skipped.
    val context = context ?: return
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // Launched in the view model's scope, so the work is tied to the view model's lifetime rather
    // than the view's.
    viewModel.viewModelScope.launch(Dispatchers.Main) {
      withContext(Dispatchers.IO) {
        val packageInstaller = context.packageManager.packageInstaller
        val resolver = context.contentResolver

        // Unregistering first keeps registerInstallReceiver below from registering the same
        // receiver twice; if it was never registered, the failure is swallowed.
        unregisterInstallReceiver()

        // cleanup old sessions
        val mySessions = packageInstaller.mySessions
        // Each abandon is wrapped on its own, so one failing session does not stop the others from
        // being cleaned up.
        mySessions.forEach {
          try {
            packageInstaller.abandonSession(it.sessionId)
          } catch (ignore: Exception) {
          }
        }
        try {
        val input = resolver.openInputStream(fileUri)
        input.use {
          val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
          )
          val sessionId = packageInstaller.createSession(params)
          val session = packageInstaller.openSession(sessionId)
          session.use {
            // Offset 0 and length -1 open a write stream of unknown length inside the session.
            val out = session.openWrite("package", 0, -1)
            out.use { output ->
              input?.copyTo(output)
              // Flushes the written bytes to storage before the stream is closed and the session
              // committed.
              session.fsync(out)
            }
            // Registered before commit so the install-status broadcast has a listener when it
            // arrives.
            registerInstallReceiver()
            // Using sessionId as the request code gives each session its own PendingIntent. The
            // mutable flag lets the installer add status extras, and setPackage limits delivery to
            // this app.
            session.commit(PendingIntent.getBroadcast(
              context, sessionId,
              Intent("PACKAGE_INSTALLED_ACTION").setPackage(context.packageName),
              PendingIntent.FLAG_MUTABLE
            ).intentSender)
          }
        }
        } catch (e: IOException) {
          // Only IOException is logged here; any other exception leaves the coroutine.
          appLogger.log(
            AppLogMessageBuilder("AppUpdateBanner_Install", null)
              .setError(true)
              .build()
          )
        }
      }
    }
  }

  private fun observeViewModel() {
    viewModel.getViewData().observe({ viewState -> renderState(viewState) })
    viewModel.getProgressLiveData().observe({ progressResponse -> setDownloadProgress(progressResponse.progress) })
  }

  private fun registerInstallReceiver() {
    val intentFilter = IntentFilter("PACKAGE_INSTALLED_ACTION")
    context?.let { context ->
      ContextCompat.registerReceiver(context, installReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
  }

  private fun registerDownloadReceiver() {
    val intentFilter = IntentFilter().apply {
      addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    }
    // Exported so the DownloadManager system broadcast can reach it. requireContext is reached
    // only from onViewCreated, while the fragment is attached.
    ContextCompat
      .registerReceiver(requireContext(), downloadReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
  }

  private fun setDownloadProgress(progress: Int) {
    // The second argument animates the bar to the new value.
    binding.progressBar.setProgress(progress, true)
  }

  private fun unregisterInstallReceiver() {
    // unregisterReceiver throws when the receiver is not registered; swallowing that makes
    // repeated calls harmless.
    try {
      context?.unregisterReceiver(installReceiver)
    } catch (ignore: Exception) {
    }
  }

  private fun unregisterDownloadReceiver() {
    try {
      context?.unregisterReceiver(downloadReceiver)
    } catch (ignore: Exception) {
    }
  }

  private fun renderState(viewState: AppUpdateViewState) {
    when (viewState) {
      is ShowData -> {
        binding.run {
          titleText.text = viewState.title
          subtitleText.text = viewState.subtitle
          button.text = viewState.buttonName
          IconUtils.loadRedesignImage(
            imageView,
            viewState.backgroundImageUrl.orEmpty(),
            AppCompatResources.getDrawable(requireContext(), R.drawable.notification_background_placeholder)
          )

          when (viewState.eventType) {
            AppUpdateEventType.APP_AVAILABLE_UPDATE, AppUpdateEventType.APP_INSTALL_UPDATE -> {
              root.visibility = View.VISIBLE
              progressBar.visibility = View.GONE
              this.button.visibility = View.VISIBLE
              // A click sends the same event type back to the view model, which decides the next
              // state.
              this.button.setDebouncedClickListener {
                viewModel.handleEvent(viewState.eventType)
              }
            }
            // While downloading, the button is hidden and the progress bar shown; its value comes
            // from the progress LiveData.
            AppUpdateEventType.APP_DOWNLOADING_UPDATE -> {
              root.visibility = View.VISIBLE
              progressBar.visibility = View.VISIBLE
              this.button.visibility = View.GONE
            }
          }
        }
      }
      is OpenExternalLink -> {
        routing.openBrowser(viewState.url)
      }
      is ShowInstallUpdate -> {
        installApk(viewState.requestId, viewState.fileUri)
      }
      is Error -> {
        routing.genericError(message = viewState.message)
      }
      HideFragment -> {
        // Only the root view is hidden; the fragment stays attached and its receivers stay
        // registered.
        binding.root.visibility = View.GONE
      }
    }
  }

  override fun onDestroyView() {
    unregisterDownloadReceiver()
    super.onDestroyView()
  }

  override fun onDestroy() {
    unregisterInstallReceiver()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    registerDownloadReceiver()
    observeViewModel()
    // Called after the observers are attached, so the state it produces is rendered.
    viewModel.refreshBanner()
  }
}
