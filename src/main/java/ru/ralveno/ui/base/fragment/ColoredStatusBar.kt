/*
 * Implemented by fragments that want their own status bar colour.
 */
package ru.ralveno.ui.base.fragment

import androidx.annotation.ColorRes

interface ColoredStatusBar {

	@ColorRes
	fun statusBarColor(): Int
}
