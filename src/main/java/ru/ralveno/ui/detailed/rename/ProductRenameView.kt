/*
 * Callbacks the presenter uses to limit input, toggle confirm and report the rename outcome.
 */
package ru.ralveno.ui.detailed.rename

import ru.ralveno.ui.base.mvp.IView

interface ProductRenameView : IView {
    fun setMaxNameLength(limit: Int)
    fun onRenamed(newName: String)
    fun showRenameError()
    fun setConfirmEnabled(isEnabled: Boolean)
}
