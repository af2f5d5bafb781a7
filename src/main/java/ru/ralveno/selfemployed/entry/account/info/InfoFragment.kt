/*
 * Shows the self-employed client's profile and acts on the results of its bottom-sheet dialogs.
 * setupContent wires two buttons to dialogs and maps result codes to actions: opening the main
 * screen, showing a delayed follow-up dialog, going to registration, or submitting an activity and
 * region change. loadContent binds the profile and the change result to the views. The host
 * activity is shared state in both directions: binding the profile writes the current activities
 * and region into it, and the change branch reads and clears the edited ones.
 */
package ru.ralveno.selfemployed.entry.account.info

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.ralveno.model.request.ChangingActivityResponse
import ru.ralveno.model.response.ActivityResponse
import ru.ralveno.model.response.SelfEmployedClientInfoFromFNSResponse
import ru.ralveno.selfemployed.EntryActivity
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.InfoFragmentBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.dialogResult
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.selfemployed.entry.registration.dialog.SelfEmployedBottomSheetDialog
import ru.ralveno.selfemployed.entry.registration.dialog.SelfEmployedChangeBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

internal class InfoFragment : RootSelfEmployedScreen<InfoViewModel, InfoFragmentBinding>(
    InfoFragmentBinding::inflate,
    R.string.info_title
) {

    private val routing by inject<Routing>()

    /**
     * Main-thread handler for the delayed dialog; onDestroyView drops its pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override val viewModel by inject<InfoViewModel>()


    override fun setupContent() {
        binding.changePersonalData.setDebouncedClickListener { showChangeDialog() }
        binding.sberSchetHelper.setDebouncedClickListener { showInfoDialog() }

        dialogResult().observe {
            when (it) {
                1 -> routing.openMain()
                2 -> {
                    // Posted with a 250 ms delay; onDestroyView removes it if the view goes first,
                    // so it never navigates from a destroyed view.
                    mainHandler.postDelayed({
                        showSelfEmployedDialog()
                    }, 250)
                }
                3 -> {
                    val args = Bundle()
                    args.putBoolean("REGISTER", false)
                    navigate(R.id.registration_destination, args)
                }
                4 -> {
                    // Both lookups cast the host to EntryActivity, so this screen must run inside
                    // it or the cast throws.
                    val parsedOktmo = (activity as EntryActivity).savedList?.map { it.id.toString() }
                    val oktmo = (activity as EntryActivity).selectedRegion?.oktmo
                    // A change is sent if either the edited activity list or the selected region
                    // is present, and the missing one falls back to the current value. For
                    // example, with no saved list and a region whose oktmo is X, the ids stay at
                    // currentActivityIds and only the oktmo changes from viewModel.oktmo to X.
                    if (parsedOktmo != null || oktmo != null)
                        viewModel.changeActivities(
                            viewModel.currentActivityIds,
                            viewModel.oktmo,
                            parsedOktmo ?: viewModel.currentActivityIds,
                            oktmo ?: viewModel.oktmo
                        )
                    (activity as EntryActivity).savedList = null
                    (activity as EntryActivity).selectedRegion = null
                }
            }
        }
    }

    override fun loadContent() {
        viewModel.info.observe { bindClientInfo(it) }
        // Each update is cast to ActivityResponse; an item of any other type makes the cast throw.
        viewModel.updates.observe {  logActivityResponse(it as ActivityResponse) }
        viewModel.changeResult.observe { showChangingNotification(it) }
    }

    private fun showSelfEmployedDialog() {
        // Result code 1 matches the setupContent branch that opens the main screen.
        navigate(
            R.id.self_employed_bottom_sheet_dialog,
            SelfEmployedBottomSheetDialog.buildArgs(
                title = getString(R.string.self_employed_dialog_title),
                description = getString(R.string.self_employed_dialog_description),
                button = getString(R.string.self_employed_dialog_button),
                resultCode = 1,
                closeOnButton = false
            )
        )
    }

    private fun showChangeDialog() {
        // Result code 2 matches the setupContent branch that opens the self-employed dialog after
        // the delay.
        navigate(
            R.id.self_employed_change_bottom_sheet_dialog,
            SelfEmployedChangeBottomSheetDialog.buildArgs(
                title = getString(R.string.self_employed_dialog_title),
                description = getString(R.string.self_employed_dialog_description),
                button = getString(R.string.self_employed_dialog_button),
                resultCode = 2,
                closeOnButton = false
            )
        )
    }

    private fun showInfoDialog() {
        navigate(
            R.id.self_employed_bottom_sheet_dialog,
            SelfEmployedBottomSheetDialog.buildArgs(
                title = getString(R.string.sber_schet_helper_title),
                description = getString(R.string.sber_schet_helper_description),
                closeOnButton = true
            )
        )
    }

    private fun bindClientInfo(it: SelfEmployedClientInfoFromFNSResponse) {
        // Besides filling the text fields, this stores the current activities and region on the
        // host activity.
        binding.run {
            textView4.text = it.data.personalInformation.inn
            textView7.text = it.data.personalInformation.phone
            textView14.text = it.data.personalInformation.account
            textView9.text = it.data.personalInformation.agreeId
            (activity as EntryActivity).selectedList = it.data.selfEmployedActivity.activities
            (activity as EntryActivity).pendingRegion = it.data.selfEmployedActivity.region
            val array = it.data.selfEmployedActivity.activities.map { it.name }.toTypedArray()
            // Names are joined with a comma and a space, so A and B show as "A, B"; an empty list
            // gives an empty string.
            textView17.text = array.joinToString(separator = ", ")
            textView12.text = it.data.selfEmployedActivity.region?.name
            // A null list leaves the banner as it was, an empty one hides it, and otherwise only
            // the first label is shown.
            it.notifications?.let { notifications ->
                if (notifications.isEmpty()) {
                    changingNotificationText.gone()
                } else {
                    changingNotificationText.text = notifications[0].label
                }
            }
            // The content is scrolled to the top before it is made visible, so each profile is
            // shown from the top.
            mainContent.scrollTo(0, 0)
            mainContent.isVisible = true
        }
    }

    private fun logActivityResponse(it: ActivityResponse) {
        System.out.println()
    }

    private fun showChangingNotification(it: ChangingActivityResponse) {
        binding.notificationText.visible()
        binding.notificationText.text = it.finalNotification?.label
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the base class creates a view, this screen's binding is added to its second frame
        // and that view is returned; otherwise null is returned.
        super.onCreateView(inflater, container, savedInstanceState)?.run {
            rootBinding.secondFrame.addView(binding.root)
            return this
        }
        return null
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object
}
