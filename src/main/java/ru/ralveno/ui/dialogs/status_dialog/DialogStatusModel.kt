/*
 * Groups a status type, its action rows and the bottom button's settings.
 */
package ru.ralveno.ui.dialogs.status_dialog

data class DialogStatusModel(
    val statusType: StatusType,
    val actions: List<StatusActionModel>,
    val buttonModel: StatusButtonModel
)
