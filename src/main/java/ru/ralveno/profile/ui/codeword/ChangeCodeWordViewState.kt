/*
 * Immutable screen snapshot: entered text, dialog flag, optional error string resource.
 */
package ru.ralveno.profile.ui.codeword

data class ChangeCodeWordViewState(
    val codeWordText: String = "",
    val isShowErrorDialog: Boolean = false,
    val errorRes: Int? = null
)
