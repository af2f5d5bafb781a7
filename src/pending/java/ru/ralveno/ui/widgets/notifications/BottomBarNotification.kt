package ru.ralveno.ui.widgets.notifications

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The class is final and its constructor is protected, so only this class and its companion can
 * create instances.
 */
class BottomBarNotification protected constructor() :
    BaseTransientBottomBar<BottomBarNotification>(null, null, null) {

    companion object
}
