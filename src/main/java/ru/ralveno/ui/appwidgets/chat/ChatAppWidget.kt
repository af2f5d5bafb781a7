/*
 * Drives the chat app widget. Enabling it schedules periodic updates through ChatAppWidgetWorker
 * and logs an ON event, and disabling it cancels them and logs OFF. Each system update becomes a
 * SHOW_MESSAGES intent passed straight into onReceive. For every widget id in the intent,
 * onReceive builds a ChatRoomsRemoteView and, by action, shows content or loading or reschedules
 * work. The list is filled through MessagesWidgetService, and taps open NotificationActivity.
 */
package ru.ralveno.ui.appwidgets.chat

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.push.notification.NotificationActivity
import ru.ralveno.ui.appwidgets.utils.SendWidgetLogsWorker

/**
 * Implementation of App Widget functionality.
 */
class ChatAppWidget : AppWidgetProvider(), KoinComponent {

    override fun onEnabled(context: Context) {
        ChatAppWidgetWorker.schedulePeriodicUpdates(context)
        SendWidgetLogsWorker.enqueue(context, EventSubType.ON.key, EventCategory.CHAT_WIDGET.key)
        super.onEnabled(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Calls onReceive directly instead of broadcasting, so the views are rebuilt at once for
        // exactly these ids.
        showMessages(context, appWidgetIds)
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        ChatAppWidgetWorker.cancelUpdates(context)
        SendWidgetLogsWorker.enqueue(context, EventSubType.OFF.key, EventCategory.CHAT_WIDGET.key)
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val remoteIds: IntArray? = intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        val action: String? = intent?.action

        // Intents without EXTRA_APPWIDGET_IDS skip widget handling and go only to the superclass.
        // A system update broadcast carries ids but an action no branch matches, so it changes
        // nothing here and reaches onUpdate through super.
        if (remoteIds != null) {
            // Getting the necessary dependencies or objects
            val chatRepository: ChatRepository by inject()

            // Iterate through all widget IDs and update the widget data using the RemoteViews and AppWidgetManager.
            remoteIds.forEach { remoteId ->
                val remoteViews = ChatRoomsRemoteView(context, remoteId)
                val appWidgetManager = AppWidgetManager.getInstance(context)

                action?.let {
                    when(it) {
                        "SHOW_MESSAGES" -> {
                            // An empty chat list keeps the loading state instead of binding an
                            // empty adapter. The repository, injected lazily by Koin, is first
                            // resolved here.
                            if(chatRepository.getChatItems().isNotEmpty()) {
                                remoteViews.showContentState()
                                val serviceIntent = Intent(context, MessagesWidgetService::class.java)
                                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, remoteId)
                                remoteViews.setRemoteAdapter(R.id.messages_list, serviceIntent)
                                // Using remoteId as the request code keeps one PendingIntent per
                                // widget. FLAG_MUTABLE lets each list row's fill-in intent be
                                // merged into this template.
                                remoteViews.setPendingIntentTemplate(R.id.messages_list, PendingIntent.getActivity(
                                    context,
                                    remoteId,
                                    Intent(context, NotificationActivity::class.java),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
                                appWidgetManager.apply {
                                    // Prompts the service's list factory to reload its data, then
                                    // pushes the new views. It runs for each id in the loop,
                                    // always with the whole array.
                                    notifyAppWidgetViewDataChanged(remoteIds, R.id.messages_list)
                                    updateAppWidget(remoteId, remoteViews)
                                }
                            } else {
                                remoteViews.showLoadingState()
                                appWidgetManager.updateAppWidget(remoteId, remoteViews)
                            }
                        }
                        "SHOW_EMPTY" -> {
                            remoteViews.showLoadingState()
                            appWidgetManager.updateAppWidget(remoteId, remoteViews)
                        }
                        "SHOW_LOADING" -> {
                            remoteViews.showLoadingState()
                            appWidgetManager.updateAppWidget(remoteId, remoteViews)
                        }
                        "REFRESH" -> {
                            // Reschedules the worker once per id in the extra; no views are
                            // changed.
                            ChatAppWidgetWorker.schedulePeriodicUpdates(context)
                        }
                    }
                }
            }
        }
        // AppWidgetProvider ignores custom actions here, so the SHOW_MESSAGES call from
        // showMessages does not loop back into onUpdate.
        super.onReceive(context, intent)
    }

    private fun showMessages(context: Context, appWidgetIds : IntArray) {
        val intent = Intent(context, ChatAppWidget::class.java)
        intent.action = "SHOW_MESSAGES"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        onReceive(context, intent)
    }

    companion object
}
