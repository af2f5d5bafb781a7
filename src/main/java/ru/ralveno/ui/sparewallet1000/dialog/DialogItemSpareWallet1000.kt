/*
 * Parcelable payload for the end dialog: texts, a state for the icon, optional action buttons and
 * flags that choose what the continue button does. With the defaults, continue simply dismisses.
 */
package ru.ralveno.ui.sparewallet1000.dialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.ui.dialogs.DialogItem

@Parcelize
data class DialogItemSpareWallet1000(
	val title: String,
	val description: String,
	val button: Int,
	val state: DialogItem.State,
	val items: List<DialogAction> = emptyList(),
	val returnIdRes: Int = 0,
	val popBack: Boolean = false,
	val returnToMain: Boolean = false,
	val agreementId: String = "",
) : Parcelable {

	@Parcelize
	enum class State : Parcelable {
		ACCESS,
		FAILURE,
		WAITING
	}

	/**
	 * Implementations must themselves be Parcelable to travel in the arguments.
	 */
	interface DialogAction : Parcelable {
		fun icon(): Int
		fun string(): Int
		val onClick: () -> Unit
	}

}
