/*
 * Lets the user search contacts and pick a set of them, sending every action to
 * SelectUsersViewModel and drawing whatever state it sends back. Taps in either list, search text,
 * the confirm button and the title tap all call the view model. Its viewData LiveData is drawn by
 * renderState, which fills the two adapters or shows a dialog, a shake or a toast. Its routeState
 * LiveData opens the contacts screen, and the contact returned from there comes back through
 * onActivityResult into selectContact. Both adapters are created in onViewCreated before the
 * observers are attached, because renderState reads them.
 */
package ru.ralveno.presentation.ui.users

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FragmentSelectUsersBinding
import ru.ralveno.presentation.ui.users.adapter.UserContractBubblesAdapter
import ru.ralveno.presentation.ui.users.adapter.UserContractListAdapter
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.DeviceUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity

class SelectUsersFragment : BaseMvvmFragment<FragmentSelectUsersBinding>(FragmentSelectUsersBinding::inflate),
    ColoredStatusBar,
    FragmentBackPressed {
    /**
     * Koin supplies this view model, and its viewData and routeState feed every update on this
     * screen.
     */
    override val viewModel: SelectUsersViewModel by viewModel()
    private val routing by inject<Routing>()

    /**
     * Both adapters are set in onViewCreated. If a state arrived before that, renderState would
     * throw UninitializedPropertyAccessException, so the observers are attached last.
     */
    private lateinit var contactsListAdapter: UserContractListAdapter
    private lateinit var contactBubblesAdapter: UserContractBubblesAdapter

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newFragment(bundle)
        }

        fun createArguments(): Bundle {
            return Bundle()
        }

        /**
         * Both factory entry points end here, and each call returns a new instance.
         */
        fun newFragment(extras: Bundle?): Fragment {
            return SelectUsersFragment()
        }
    }

    override fun statusBarColor(): Int {
        return R.color.i
    }

    /**
     * The view lifecycle owner stops updates when the view is destroyed and re-subscribes when it
     * is recreated.
     */
    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { viewState -> renderState(viewState) }
    }

    private fun subscribeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelectUsersRouteState.ToAddNewCustomUser -> {
                    // 9091 is the request code of the add-custom-user screen
                    routing.openContactsForResult(this, 9091)
                }
            }
        }
    }

    /**
     * The alert callback clears the selection before it finishes the host activity, so nothing
     * stays selected.
     */
    private fun showErrorDialog() {
        dialogManager.showAlert(
            getString(R.string.R),
            getString(R.string.c),
            false
        ) {
            viewModel.clearSelection()
            finishActivity()
        }
    }

    /**
     * Positive refreshes and keeps the screen open. Negative and cancel both clear the selection
     * and finish the activity. Dismiss does nothing.
     */
    private fun showExitDialog() {
        dialogManager.showYesNoDefault(
            getString(R.string.R),
            getString(R.string.S),
            object : DialogFragmentManager.YesNoDialogListener {
                override fun onPositive(dialog: DialogInterface?) {
                    viewModel.refresh()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    viewModel.clearSelection()
                    finishActivity()
                }

                override fun onCancel(dialog: DialogInterface) {
                    viewModel.clearSelection()
                    finishActivity()
                }

                override fun onDismiss(dialog: DialogInterface) {}
            }
        )
    }

    /**
     * Both adapters are replaced in full on every state, and the list jumps back to the first
     * item.
     */
    private fun renderSelectUserData(selectUserData: SelectUserData) {
        contactsListAdapter.setItems(selectUserData.contactsList)
        contactBubblesAdapter.setItems(selectUserData.bubblesList)
        binding.selectedList.scrollToPosition(0)
        binding.confirmButton.isEnabled = selectUserData.isButtonEnabled
    }

    private fun renderState(state: SelectUsersViewState) {
        when (state) {
            is SelectUserData -> renderSelectUserData(state)
            is ShowAlarmDialog -> showExitDialog()
            is ShowErrorDialog -> showErrorDialog()
            is MaxPayersExceeded -> {
                // The contact was rejected at the payer limit: vibrate, shake its row and show the
                // limit from state.maxPayers in a toast.
                val context = requireContext()
                DeviceUtils.vibrateTwice(context)

                val deniedCardTag = state.contact
                val position = contactsListAdapter.positionOf(deniedCardTag)
                // This returns null for a row that is not laid out at that moment, and then
                // nothing shakes.
                binding.selectedList.findViewHolderForAdapterPosition(position)?.itemView?.let {
                    ViewUtil.shake(it)
                }
                Toast.makeText(
                    context,
                    getString(R.string.E, state.maxPayers),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun onHomePressed(): Boolean = false

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result is taken only when the request code matches the one sent in
        // subscribeRouteState, the result is OK and data exists. The extra is cast straight to
        // PhoneContactUser.
        if (requestCode == 9091 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            data.getSerializableExtra("custom_user_data")?.let {
                viewModel.selectContact(it as PhoneContactUser)
            }
        }
        // The superclass gets every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.searchBarLayoutBinding?.inputField?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Taps in either list go to tryAddContact, and the view model decides whether the contact
        // is added.
        contactsListAdapter = UserContractListAdapter {
            viewModel.tryAddContact(it)
        }
        contactBubblesAdapter = UserContractBubblesAdapter {
            viewModel.tryAddContact(it)
        }
        binding.selectedList.adapter = contactsListAdapter
        binding.usersList.adapter = contactBubblesAdapter

        // A null or blank query turns on the empty state. Only a null query skips the search, so
        // blank text is still sent to the view model.
        binding.searchBar.setOnSearchQueryChangedListener { query ->
            binding.searchBar.setEmptyState(query.isNullOrBlank())
            query?.let { viewModel.searchUsers(it.toString()) }
        }

        // Confirming the search hides the confirm button and the keyboard.
        binding.searchBar.setOnSearchQueryConfirmedListener {
            ViewUtil.hide(binding.confirmButton)
            ViewUtil.hideKeyboard(binding.searchBar)
        }

        // The activity closes as soon as submitSelection returns.
        ViewUtil.setDebouncedClickListener(binding.confirmButton) {
            viewModel.submitSelection()
            finishActivity()
        }

        binding.selectedList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Starting a drag in the list hides the keyboard.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.searchBar.searchBarLayoutBinding?.inputField?.let { ViewUtil.hideKeyboard(it) }
                    }
                }
            }
        )

        // This goes through routeState, which opens the contacts screen for a result.
        ViewUtil.setDebouncedClickListener(binding.titleText) {
            viewModel.navigateToAddCustomUser()
        }

        // The confirm button is hidden while the IME is visible. The change is posted to the main
        // looper so the view is not changed during insets dispatch, and the insets are returned
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view.rootView) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            Handler(Looper.getMainLooper()).post {
                ViewUtil.setVisible(binding.confirmButton, !imeVisible)
            }

            insets
        }
        observeData()
        subscribeRouteState()
    }
}
