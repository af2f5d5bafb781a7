/*
 * Shows three notification toggles (push, email, banners and stories) and keeps their values in
 * one mutable SettingsState that is passed to the view model. Checkbox changes update that object
 * and report it through onSettingsEdited, and the save button sends it to saveSettings. A single
 * observer reacts to three LiveData streams: it switches the email rows, the settings group and
 * the error banner, and enables or disables the save button. onViewCreated wires the listeners
 * before it starts observing.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentInvoicesNotificationsBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetDialogWithVerticalButtons
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
class InvoicesNotificationsFragment :
    BaseMvvmFragment<FragmentInvoicesNotificationsBinding>(FragmentInvoicesNotificationsBinding::inflate) {

    /**
     * createFragment only delegates to newFragment, and createArguments returns an empty Bundle,
     * so the fragment needs no arguments.
     */
    companion object {
        fun newFragment(bundle: Bundle): InvoicesNotificationsFragment {
            return InvoicesNotificationsFragment().apply { arguments = bundle }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): InvoicesNotificationsFragment {
            return newFragment(bundle)
        }

        fun createArguments() = Bundle()
    }

    override val viewModel: InvoicesNotificationsViewModel by viewModel()
    private val routing: Routing by inject()

    /**
     * All three flags start as true until showSettings overwrites them. The same instance is
     * changed in place and passed on every edit and save.
     */
    private val settings = SettingsState(true, true, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
        observeViewModel()
    }

    private fun setUpScreen() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        setClickListeners()
        bindCheckboxes()
    }

    /**
     * These listeners also fire when showSettings sets isChecked in code, if the value actually
     * changes, so loading settings can trigger onSettingsEdited as well.
     */
    private fun bindCheckboxes() {
        binding.pushItem.checkBox.setOnCheckedChangeListener { _, isChecked ->
            settings.push = isChecked
            viewModel.onSettingsEdited(settings)
        }
        binding.emailItem.checkBox.setOnCheckedChangeListener { _, isChecked ->
            settings.email = isChecked
            viewModel.onSettingsEdited(settings)
        }
        binding.bannerAndStoriesItem.checkBox.setOnCheckedChangeListener { _, isChecked ->
            settings.story = isChecked
            viewModel.onSettingsEdited(settings)
        }
    }

    private fun setClickListeners() {
        with(binding) {
            val pushCheckbox = pushItem.checkBox
            val emailCheckbox = emailItem.checkBox
            val storyCheckbox = bannerAndStoriesItem.checkBox
            buttonView.setDebouncedClickListener { viewModel.saveSettings(settings) }
            imageButton.setDebouncedClickListener { finishActivity() }
            emptyEmailItem.root.setDebouncedClickListener { showConfirmationDialog() }
            // Tapping a row flips its checkbox, which runs the checked-change listener from
            // bindCheckboxes, so row taps and checkbox taps update settings the same way.
            pushItem.root.setDebouncedClickListener { pushCheckbox.isChecked = pushCheckbox.isChecked.not() }
            emailItem.root.setDebouncedClickListener { emailCheckbox.isChecked = emailCheckbox.isChecked.not() }
            bannerAndStoriesItem.root.setDebouncedClickListener { storyCheckbox.isChecked = storyCheckbox.isChecked.not() }
            // Retry hides the banner at once, but the settings group stays hidden until a new
            // SettingsState reaches showSettings.
            bannerSomethingWentWrong.root.setDebouncedClickListener {
                viewModel.loadSettings()
                setErrorVisible(false)
            }
        }
    }

    private fun showConfirmationDialog() {
        // getString needs the fragment attached to a context, so the dialog is built only while
        // context is present.
        if (context != null) {
            BottomSheetDialogWithVerticalButtons.create(
                getString(R.string.profile_invoices_notifications_dialog_title),
                getString(R.string.profile_invoices_notifications_dialog_message),
                getString(R.string.profile_invoices_notifications_dialog_add_email),
                getString(R.string.profile_invoices_notifications_dialog_cancel),
                { routing.openEmailSettings() }
            )
                .show(childFragmentManager, BottomSheetDialogWithVerticalButtons::class.java.simpleName)
        }
    }

    private fun observeViewModel() {
        // One observer serves all three streams and dispatches by type. A state that matches no
        // branch is ignored.
        val observer = Observer<Any> { state ->
            when (state) {
                is HasEmailState -> showEmailState(state.hasEmail)
                is EmailErrorState -> hideAllEmailBlocks()
                is SettingsState -> showSettings(state)
                is SettingsErrorState -> setErrorVisible(true)
                is SettingsChanged -> binding.buttonView.isEnabled = state.isSettingsChanged
                is HasEmailError -> hideEmailBlocks()
            }
        }
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed and resends the
        // latest values when a new view is created.
        viewModel.emailState.observe(viewLifecycleOwner, observer)
        viewModel.uiState.observe(viewLifecycleOwner, observer)
        viewModel.changedState.observe(viewLifecycleOwner, observer)
    }

    private fun hideAllEmailBlocks() {
        with(binding) {
            emailItem.root.isVisible = false
            emptyEmailItem.root.isVisible = false
        }
    }

    /**
     * This has the same effect as hideAllEmailBlocks, so EmailErrorState and HasEmailError look
     * the same on screen.
     */
    private fun hideEmailBlocks() {
        with(binding) {
            emailItem.root.isVisible = false
            emptyEmailItem.root.isVisible = false
        }
    }

    /**
     * Exactly one email row is shown: hasEmail = true shows emailItem and hides emptyEmailItem.
     */
    private fun showEmailState(hasEmail: Boolean) = with(binding) {
        emailItem.root.isVisible = hasEmail
        emptyEmailItem.root.isVisible = hasEmail.not()
    }

    /**
     * Passing false only hides the banner. The group stays hidden until showSettings shows it
     * again.
     */
    private fun setErrorVisible(isError: Boolean) {
        with(binding) {
            bannerSomethingWentWrong.root.isVisible = isError
            if (isError) {
                group.isVisible = false
                hideAllEmailBlocks()
            }
        }
    }

    /**
     * The shared settings are filled before the checkboxes change. For example, with push loaded
     * as false while the box is checked, settings.push becomes false first, then the listener
     * reports push = false together with the already-updated email and story values.
     */
    private fun showSettings(newSettings: SettingsState) = with(binding) {
        group.isVisible = true
        settings.push = newSettings.push
        settings.email = newSettings.email
        settings.story = newSettings.story
        pushItem.checkBox.isChecked = newSettings.push
        emailItem.checkBox.isChecked = newSettings.email
        bannerAndStoriesItem.checkBox.isChecked = newSettings.story
        bannerAndStoriesItem.root.isVisible = true
        pushItem.root.isVisible = true
        buttonView.isVisible = true
        bannerSomethingWentWrong.root.isVisible = false
    }
}
