/*
 * Screen states of a poll: loading, loaded step items with action button settings, or a load error
 * that offers cancel and an optional retry.
 */
package ru.ralveno.poll.presentation.ui.poll.models

internal sealed class PollViewState {

	object Loading : PollViewState()

	data class Data(
		val stepItems: List<PollUiItem>,
		val actionButtonTextId: Int,
		val actionButtonIsVisible: Boolean
	) : PollViewState()

	data class LoadingError(
		val retryAction: Function0<Unit>?,
		val cancelAction: Function0<Unit>,
	) : PollViewState()
}
