/*
 * Defines the closed set of states the security view model emits: screen content, single-switch
 * updates, an error with an optional retry action, and three dialog requests.
 */
package ru.ralveno.profile.ui.profilesecurity

import ru.ralveno.ui.recyclerview.AdapterType

sealed interface ProfileSecurityViewState {

    /**
     * Holds both RowItem and SwitchItem entries.
     */
    data class ShowData(val list: List<AdapterType>) : ProfileSecurityViewState

    data class UpdateSwitch(
        val isChecked: Boolean,
        val type: SwitchType
    ) : ProfileSecurityViewState

    /**
     * The callback defaults to a no-op; the push toggle passes a retry here.
     */
    data class ShowError(
        val callback: () -> Unit = {}
    ) : ProfileSecurityViewState

    data object ShowChatHeadsDialogIfNeed : ProfileSecurityViewState

    data object ShowBiometryDialog : ProfileSecurityViewState

    data object ShowProtectionCodeDialog : ProfileSecurityViewState
}
