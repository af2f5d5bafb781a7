/*
 * Maps a card provider string to a drawable id. getCardIcon loads a card icon that falls back to
 * the Visa icon, while getCardIconResId returns a logo id or null. Matching is exact and
 * case-sensitive.
 */
package ru.ralveno.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object IconResourcesUtils {

	private fun getCardIconRes(provider: String?): Int {
		return when (provider) {
			"mastercard" -> ru.ralveno.coreui.R.drawable.ic_mastercard
			"visa"       -> ru.ralveno.coreui.R.drawable.ic_visa
			"mir"        -> ru.ralveno.coreui.R.drawable.ic_mir
			"unionPay"   -> ru.ralveno.coreui.R.drawable.ic_union_pay
			else         -> ru.ralveno.coreui.R.drawable.ic_visa
		}
	}

	/**
	 * Unknown or null providers give null here, so "Visa" with a capital V has no logo.
	 */
	fun getCardIconResId(provider: String?): Int? {
		return when (provider) {
			"mastercard" -> ru.ralveno.coreui.R.drawable.ic_mastercard_logo
			"visa"       -> ru.ralveno.coreui.R.drawable.ic_visa_logo
			"mir"        -> ru.ralveno.coreui.R.drawable.ic_mir_logo
			"unionPay"   -> ru.ralveno.coreui.R.drawable.ic_union_pay_logo
			else         -> null
		}
	}

	fun getCardIcon(context: Context, provider: String?): Drawable? {
		return ContextCompat.getDrawable(context, getCardIconRes(provider))
	}
}
