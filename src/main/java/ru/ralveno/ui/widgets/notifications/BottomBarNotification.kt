package ru.ralveno.ui.widgets.notifications

import com.google.android.material.snackbar.ContentViewCallback
import android.view.ViewGroup
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A bottom bar shown in [parent] with [content]; the callback animates the content in and out.
 */
class BottomBarNotification(parent: ViewGroup, content: View, callback: ContentViewCallback) :
    BaseTransientBottomBar<BottomBarNotification>(parent, content, callback) {

    companion object
}
