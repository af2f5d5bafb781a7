package ru.ralveno.profile.ui.profilesecurity

sealed interface ProfileSecurityViewState {

    /**
     * Holds both RowItem and SwitchItem entries, hence List<Any>.
     */
    data class ShowData(val list: List<Any>) : ProfileSecurityViewState

    data class UpdateSwitch(
        val isChecked: Boolean,
        val type: SwitchType
    ) : ProfileSecurityViewState

    /**
     * Defaults to a no-op; only the push toggle passes a retry.
     */
    data class ShowError(
        val callback: () -> Unit = {}
    ) : ProfileSecurityViewState

    data object ShowChatHeadsDialogIfNeed : ProfileSecurityViewState

    data object ShowBiometryDialog : ProfileSecurityViewState

    data object ShowProtectionCodeDialog : ProfileSecurityViewState
}
