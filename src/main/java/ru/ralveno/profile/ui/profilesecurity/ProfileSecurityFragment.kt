/*
 * Shows a profile security screen as a RecyclerView list of headers, rows and switches, and turns
 * user actions on it into calls to the view model or navigation. After onViewCreated attaches the
 * adapter, each state from viewModel.state goes through render, which submits lists, shows dialogs
 * or flips single switches. Switch toggles go through handleSwitchClick to a view model method
 * chosen by SwitchType. Row taps become navController.openReference calls. The adapter's current
 * items are the shared state: switch updates change an item's isChecked in place and then ask the
 * adapter to redraw that position.
 */
package ru.ralveno.profile.ui.profilesecurity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.navcontroller.NavController
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.FragmentProfileSecurityBinding
import ru.ralveno.profile.ui.profile.adapter.ProfileRedesignItemDecorator
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileHeaderViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileSwitchViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.profile.ui.profile.adapter.viewholder.SwitchClickModel
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.ShowBiometryDialog
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.ShowChatHeadsDialogIfNeed
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.ShowData
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.ShowError
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.ShowProtectionCodeDialog
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewState.UpdateSwitch
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

/**
 * The base class inflates FragmentProfileSecurityBinding through the passed inflate reference, and
 * Koin supplies the view model.
 */
class ProfileSecurityFragment :
    BaseMvvmFragment<FragmentProfileSecurityBinding>(FragmentProfileSecurityBinding::inflate) {

    override val viewModel: ProfileSecurityViewModel by viewModel()

    private val navController: NavController by inject()
    private val routing: Routing by inject()

    /**
     * Built from three view holder factories: rows report taps to onRowClicked, switches report
     * toggles to onSwitchClicked and info taps to onSwitchInfoClicked.
     */
    private val adapter by IntellijAdapter(
        ProfileHeaderViewHolder.creator(),
        ProfileRowViewHolder.creator(::onRowClicked),
        ProfileSwitchViewHolder.createTypeAndFactory(::onSwitchClicked, ::onSwitchInfoClicked)
    )

    private fun onRowClicked(model: RowClickModel) {
        openReference(model)
    }

    private fun onSwitchClicked(model: SwitchClickModel) {
        handleSwitchClick(model)
    }

    /**
     * The switchType argument is not used, so every switch's info tap opens the same info screen.
     */
    private fun onSwitchInfoClicked(switchType: SwitchType) {
        routing.openInfoScreen()
    }

    private fun handleViewState(state: ProfileSecurityViewState) {
        render(state)
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * A null actionType is parsed as an empty string. Each param is cast to the config Parameter
     * type and copied into a showcase Parameter, with a null name or value becoming "". A null
     * params list becomes emptyList(), so openReference receives a list in every case.
     */
    private fun openReference(model: RowClickModel) {
        navController.openReference(
            ReferenceType.fromString(model.actionType ?: ""),
            (model.params as List<ru.ralveno.data.models.config.profile.Parameter>?)?.map {
                Parameter(it.name ?: "", it.value ?: "")
            } ?: emptyList()
        )
    }

    /**
     * isChecked is the switch's new state, passed on to the view model method for that type, and
     * UNKNOWN switches are ignored.
     */
    private fun handleSwitchClick(switchModel: SwitchClickModel) {
        when (switchModel.actionType) {
            SwitchType.BIOMETRY -> viewModel.onBiometryToggled(switchModel.isChecked)
            SwitchType.ONE_TIME_PASSWORD -> viewModel.onOneTimePasswordToggled(switchModel.isChecked)
            SwitchType.CHAT_HEADS -> viewModel.onChatHeadsToggled(switchModel.isChecked)
            SwitchType.SWITCH_PUSH -> viewModel.onPushToggled(switchModel.isChecked)
            SwitchType.UNKNOWN -> Unit
        }
    }

    /**
     * Does the same as updateSwitch(isChecked, SwitchType.CHAT_HEADS). It finds the first
     * CHAT_HEADS switch item and returns quietly if the list has none, then changes that item in
     * place and redraws only its position.
     */
    private fun updateChatHeadsSwitch(isChecked: Boolean) {
        val switchItem = adapter.currentList.firstOrNull {
            it is ProfileSwitchViewHolder.SwitchItem && it.actionType == SwitchType.CHAT_HEADS
        } as? ProfileSwitchViewHolder.SwitchItem ?: return

        val index = adapter.currentList.indexOf(switchItem)

        switchItem.isChecked = isChecked
        adapter.notifyItemChanged(index)
    }

    /**
     * If no switch item of the given type is in the current list, nothing happens; otherwise the
     * first match is changed and only its row is rebound.
     */
    private fun updateSwitch(isChecked: Boolean, type: SwitchType) {
        val switchItem = adapter.currentList.firstOrNull {
            it is ProfileSwitchViewHolder.SwitchItem && it.actionType == type
        } as? ProfileSwitchViewHolder.SwitchItem ?: return

        val index = adapter.currentList.indexOf(switchItem)

        switchItem.isChecked = isChecked
        adapter.notifyItemChanged(index)
    }

    private fun render(viewState: ProfileSecurityViewState) {
        with(binding) {
            when (viewState) {
                is ShowError -> {
                    // The error screen gets a lambda that runs the callback carried by this
                    // ShowError state.
                    routing.genericError { invokeErrorAction(viewState) }
                }
                is ShowData -> {
                    adapter.submitList(viewState.list)
                }
                ShowChatHeadsDialogIfNeed -> {
                    // The dialog is only needed while drawing over other apps is not allowed
                    if (!Settings.canDrawOverlays(context)) {
                        // Nothing happens on the dialog's first action, and dismissing it turns
                        // chat heads off in both the view model and the visible switch.
                        routing.chatHeadsPromoDialog({ noOpAction() }, { onChatHeadsDialogDismissed() })
                    }
                }
                is UpdateSwitch -> {
                    updateSwitch(viewState.isChecked, viewState.type)
                }
                ShowBiometryDialog -> {
                    // A cancelable yes/no dialog with no title. Only the positive answer does
                    // anything: it opens the system security settings screen.
                    dialogManager.showYesNoCancelable(
                        null,
                        getString(R.string.profile_security_biometry_dialog_message),
                        true,
                        object : DialogFragmentManager.SimpleDialogListener() {
                            override fun onPositive(dialog: DialogInterface?) {
                                super.onPositive(dialog)
                                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                            }
                        }
                    )
                    // The biometry switch is set back to off as soon as the dialog is shown,
                    // without waiting for the user's answer.
                    updateSwitch(false, SwitchType.BIOMETRY)
                }
                ShowProtectionCodeDialog -> {
                    // A cancelable alert with no title and no listener, followed by the biometry
                    // switch being set to off.
                    dialogManager.showAlert(
                        null,
                        getString(R.string.profile_security_protection_code_dialog_message),
                        true,
                        null
                    )
                    updateSwitch(false, SwitchType.BIOMETRY)
                }
            }
        }
    }

    /**
     * The cast holds because render calls this only from its ShowError branch.
     */
    private fun invokeErrorAction(viewState: ProfileSecurityViewState) {
        ((viewState as ShowError).callback.invoke())
    }

    private fun noOpAction() {}

    private fun onChatHeadsDialogDismissed() {
        viewModel.onChatHeadsToggled(false)
        updateChatHeadsSwitch(false)
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so states reach render only while the fragment's view
        // exists.
        viewModel.state.observe(viewLifecycleOwner, ::handleViewState)
    }

    /**
     * Observation starts last, once the adapter, item decoration and back click are already set up
     * on the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        with(binding) {
            recyclerView.adapter = adapter
            // With no item animator, notifyItemChanged redraws a switch row without a change
            // animation.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(ProfileRedesignItemDecorator())
            icon.setDebouncedClickListener { onBackClicked() }
            observeData()
        }
    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle): ProfileSecurityFragment =
            create(bundle)

        /**
         * The bundle is set as the new fragment's arguments before the instance is returned.
         */
        fun create(bundle: Bundle): ProfileSecurityFragment {
            return ProfileSecurityFragment().also {
                it.arguments = bundle
            }
        }
    }
}
