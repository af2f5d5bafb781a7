/*
 * Holds a tapped switch's SwitchType and the checked state it requests.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import ru.ralveno.profile.ui.profilesecurity.SwitchType

data class SwitchClickModel(
    val actionType: SwitchType,
    val isChecked: Boolean
)
