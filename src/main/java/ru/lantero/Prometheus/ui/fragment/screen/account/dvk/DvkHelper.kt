/*
 * Fetches DVK assignment info from the repository and, depending on the reply's reason, opens the
 * DVK update screen, opens the DVK info screen or shows an error dialog. In showDvkDialog, a
 * progress dialog appears on subscribe and is dismissed on success or on error. On success the
 * model goes on to handleAssignResult for routing. On large screens the target opens as its own
 * activity; otherwise it is posted to MainActivity as a fragment event with back stack. The
 * subscription is disposed when the calling activity is destroyed.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.dvk.updateAndInfo.DvkUpdateAndInfoFragmentView
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.containers.contracts.dvk.Reason
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.data.repositories.DvkRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.ActivityUtils

/**
 * Holds no state except the lazily injected repository, so every call shares one DvkRepository
 * resolved from Koin on first use.
 */
object DvkHelper : KoinComponent {
    private val repositoryLazy = inject<DvkRepository>()

    @JvmStatic
    fun showDvkDialog(context: Context, dvkApplicationContainer: ServiceMappingModel?) {
        // The cast throws ClassCastException unless context is a FragmentActivity. A
        // FragmentActivity is also the LifecycleOwner needed for the observer below.
        val dialogManager = DialogFragmentManager.of(context as FragmentActivity)

        // Results are observed on the main thread because every outcome touches dialogs. The
        // Disposable is disposed when the activity is destroyed.
        val disposable = getRepository()
            .getDvkInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingDialog(dialogManager, it) }
            .subscribe(
                { assignDvkModel -> onAssignSuccess(dialogManager, context, assignDvkModel, dvkApplicationContainer) },
                { onAssignError(dialogManager, context, it) }
            )
        // Disposing on ON_DESTROY keeps results from reaching the dialogs of a destroyed activity.
        // If the request already finished, disposing has no effect.
        context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }

    /**
     * Runs from doOnSubscribe, so the progress dialog is showing before any result can arrive and
     * dismiss it.
     */
    private fun showLoadingDialog(dialogManager: DialogFragmentManager, disposable: Disposable) {
        dialogManager.showProgress()
    }

    private fun onAssignSuccess(
        dialogManager: DialogFragmentManager,
        context: Context,
        assignDvkModel: CheckAssignDvkModel?,
        dvkApplicationContainer: ServiceMappingModel?
    ) {
        // Progress is dismissed before routing, and each routing branch calls dismissDialog again
        // through the same manager.
        dialogManager.dismissDialog()
        handleAssignResult(assignDvkModel, context, dialogManager, dvkApplicationContainer)
    }

    /**
     * Every error type ends in the same generic error dialog; the Throwable is not inspected.
     */
    private fun onAssignError(dialogManager: DialogFragmentManager, context: Context, ignoredError: Throwable) {
        dialogManager.dismissDialog()
        showErrorDialog(context)
    }

    private fun getRepository(): DvkRepository = repositoryLazy.value

    private fun handleAssignResult(
        assignDvkModel: CheckAssignDvkModel?,
        context: Context,
        dialogManager: DialogFragmentManager?,
        dvkApplicationContainer: ServiceMappingModel?
    ) {
        // A null model or a false result goes straight to the error dialog without looking at the
        // reason.
        if (assignDvkModel == null || !assignDvkModel.result!!) {
            dialogManager?.dismissDialog()
            showErrorDialog(context)
            return
        }

        // Example: UPGRADE_AVAILABLE opens the info screen, which passes true to createArguments.
        // FIRST_DVK and NEXT_DVK open the update screen, which passes false. INVALID_CLIENT shows
        // the error dialog.
        when (assignDvkModel.reason) {
            Reason.FIRST_DVK -> routeFirstDvk(assignDvkModel, context, dialogManager,
                dvkApplicationContainer)

            Reason.UPGRADE_AVAILABLE -> openDvkInfoScreen(assignDvkModel, context, dialogManager,
                dvkApplicationContainer = dvkApplicationContainer)

            Reason.NEXT_DVK -> openDvkUpdateScreen(assignDvkModel, context, dialogManager,
                dvkApplicationContainer = dvkApplicationContainer)

            Reason.INVALID_CLIENT -> {
                dialogManager?.dismissDialog()
                showErrorDialog(context)
            }

            else -> {
                // Other reasons need no action
            }
        }
    }

    /**
     * FIRST_DVK goes to the same update screen as NEXT_DVK, with the same arguments.
     */
    private fun routeFirstDvk(
        assignDvkModel: CheckAssignDvkModel,
        context: Context,
        dialogManager: DialogFragmentManager?,
        dvkApplicationContainer: ServiceMappingModel?,
    ) {
        openDvkUpdateScreen(assignDvkModel, context, dialogManager, dvkApplicationContainer)
    }

    /**
     * Matches openDvkInfoScreen except that it passes false as the first argument of
     * createArguments.
     */
    private fun openDvkUpdateScreen(
        assignDvkModel: CheckAssignDvkModel,
        context: Context,
        dialogManager: DialogFragmentManager?,
        dvkApplicationContainer: ServiceMappingModel?
    ) {
        dialogManager?.dismissDialog()

        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(DvkUpdateAndInfoFragmentView::class.java, DvkUpdateAndInfoFragmentView.createArguments(false, assignDvkModel, dvkApplicationContainer))

        // Large screens start LeafHolderActivity directly. Otherwise the intent is posted as a
        // MainActivity event with withBackStack(true).
        if (ActivityUtils.isLargeScreen(context)) {
            ActivityUtils.startActivitySafely(context, intent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(intent!!)
                .withBackStack(true)
                .post()
        }
    }

    private fun openDvkInfoScreen(
        assignDvkModel: CheckAssignDvkModel,
        context: Context,
        dialogManager: DialogFragmentManager?,
        dvkApplicationContainer: ServiceMappingModel?
    ) {
        dialogManager?.dismissDialog()

        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(DvkUpdateAndInfoFragmentView::class.java, DvkUpdateAndInfoFragmentView.createArguments(true, assignDvkModel, dvkApplicationContainer))

        if (ActivityUtils.isLargeScreen(context)) {
            ActivityUtils.startActivitySafely(context, intent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(intent!!)
                .withBackStack(true)
                .post()
        }
    }

    /**
     * A null context returns without showing anything. The positive button is a literal "OK" with
     * no handler, so tapping it only dismisses the dialog, and the dialog is also cancelable.
     */
    private fun showErrorDialog(context: Context?) {
        if (context == null) return
        val dialog = AlertDialog.Builder(context)
            .setCancelable(true)
            .setTitle(R.string.common_error_happened)
            .setMessage(R.string.error_failed_to_get_data_desc)
            .setPositiveButton("OK", null)
            .create()
        dialog.show()
    }
}
