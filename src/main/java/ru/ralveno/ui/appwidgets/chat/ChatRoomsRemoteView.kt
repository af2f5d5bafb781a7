/*
 * Lays out the widget's outer frame: a room list, a progress bar, refresh controls and a button
 * that opens the chats screen. The constructor wires both refresh icons to a REFRESH broadcast for
 * this widget id, and wires the chat button to NotificationActivity with the chats reference. The
 * three show methods set one consistent visibility state each: loading, error or content.
 */
package ru.ralveno.ui.appwidgets.chat

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import ru.ralveno.R
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.push.notification.NotificationActivity

class ChatRoomsRemoteView(private val context: Context, private val widgetId: Int) : RemoteViews(
    context.packageName,
    R.layout.widget_chat_list_view
) {
    /**
     * Every PendingIntent is built as immutable, so the system cannot alter its intent later.
     */
    private val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE

    init {
        val clickListener = Intent(context, ChatAppWidget::class.java).apply {
            action = "REFRESH"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        }

        // Using the widget id as the request code keeps one refresh PendingIntent per widget.
        // PendingIntent matching ignores extras, so a shared code would reuse a single intent
        // carrying the first widget's id.
        val pendingIntent = PendingIntent.getBroadcast(context, widgetId, clickListener, pendingIntentFlags)
        setOnClickPendingIntent(R.id.ivRefresh, pendingIntent)
        setOnClickPendingIntent(R.id.ivRefreshLoading, pendingIntent)

        val widgetProductButton = WidgetProductButton(
            ReferenceType.CHATS.toString(),
            "",
            listOf(Parameter("isFromWidget", "true"))
        )
        val intent = NotificationActivity.createWidgetIntent(context, widgetProductButton)
        // request code depends on the widget and the button
        val pendingDetail =
            PendingIntent.getActivity(
                context,
                widgetId + widgetProductButton.hashCode(),
                intent,
                pendingIntentFlags
            )
        setOnClickPendingIntent(R.id.llChatButton, pendingDetail)

    }

    /**
     * During loading the room list and the chat button are hidden, while the refresh icon stays
     * visible.
     */
    fun showLoadingState() {
        setViewVisibility(R.id.pbChatWidgetProgress, View.VISIBLE)
        setViewVisibility(R.id.lvChatRooms, View.GONE)
        setViewVisibility(R.id.llRefresh, View.GONE)
        setViewVisibility(R.id.ivRefresh, View.VISIBLE)
        setViewVisibility(R.id.llChatButton, View.GONE)
    }

    /**
     * Only the error state shows llRefresh; it hides the refresh icon and the list.
     */
    fun showErrorState() {
        setViewVisibility(R.id.pbChatWidgetProgress, View.GONE)
        setViewVisibility(R.id.lvChatRooms, View.GONE)
        setViewVisibility(R.id.llRefresh, View.VISIBLE)
        setViewVisibility(R.id.ivRefresh, View.GONE)
        setViewVisibility(R.id.llChatButton, View.GONE)
    }

    fun showContentState() {
        setViewVisibility(R.id.pbChatWidgetProgress, View.GONE)
        setViewVisibility(R.id.lvChatRooms, View.VISIBLE)
        setViewVisibility(R.id.llRefresh, View.GONE)
        setViewVisibility(R.id.ivRefresh, View.VISIBLE)
        setViewVisibility(R.id.llChatButton, View.VISIBLE)
    }
}
