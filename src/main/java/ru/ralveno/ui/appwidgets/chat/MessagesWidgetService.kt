/*
 * Gives the widget's list a ListViewRemoteViewsFactory built from the application context and the
 * binding intent.
 */
package ru.ralveno.ui.appwidgets.chat

import android.content.Intent
import android.widget.RemoteViewsService

class MessagesWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ListViewRemoteViewsFactory(this.applicationContext, intent)
    }
}
