package ru.ralveno.ezp.presentation.detail.models

/** Screen state of the EZP detail (view model, fragment). */
data class EzpDetailUiState(
    val title: String?,
    val content: List<EzpUiItem>,
    val primaryButtonState: ButtonState?,
    val secondButtonState: ButtonState? = null
) {
    data class ButtonState(val text: String, val tag: Any?)
}
