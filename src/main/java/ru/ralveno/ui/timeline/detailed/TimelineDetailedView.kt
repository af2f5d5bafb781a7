/*
 * Callbacks the presenter drives: the row list, errors by string resource id, progress, the logo,
 * and opening downloaded links and files.
 */
package ru.ralveno.ui.timeline.detailed

import android.net.Uri
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.ui.base.mvp.IView

interface TimelineDetailedView: IView {
	fun showItems(data: List<TimelineDetailedListItem>)
	fun showError(titleId: Int)
	fun showInaccessibilityMessage(message: String)
	fun close()
	fun setProgressVisible(isVisible: Boolean)
	fun openLink(uri: Uri)
	fun showLogo(res: Int)
	fun openFile(path: String)
}
