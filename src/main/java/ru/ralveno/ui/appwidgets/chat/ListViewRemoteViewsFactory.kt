/*
 * Feeds rows to the widget's room list. onDataSetChanged copies the repository's chat items into
 * chatRooms, and getCount and getViewAt read that snapshot. Each row is built as a
 * ChatRoomItemRemoteView with a fill-in intent that opens that room in NotificationActivity.
 */
package ru.ralveno.ui.appwidgets.chat

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.push.notification.NotificationActivity

class ListViewRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory, KoinComponent {

    private var chatRooms: List<ChatRoomModel> = emptyList()
    private val chatRepository: ChatRepository by inject()

    override fun onCreate() {}

    override fun getViewAt(position: Int): RemoteViews {
        // This falls back to 0 when the intent has no widget id.
        val widgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        val chatRoomItemRemoteView = ChatRoomItemRemoteView(context, widgetId)
        val chatRoomModel = chatRooms[position]
        // The CHAT room is addressed with externalId "0"; every other room uses its own
        // externalId.
        val widgetProductButton = WidgetProductButton(
            ReferenceType.CHAT_ROOM.toString(),
            "",
            listOf(
                Parameter(
                    "externalId",
                    if (chatRoomModel.type == ChatRoomType.CHAT) "0" else chatRoomModel.externalId
                )
            )
        )
        val intent = NotificationActivity.createWidgetIntent(chatRoomItemRemoteView.context, widgetProductButton)
        chatRoomItemRemoteView.bindChatRoom(chatRoomModel)
        // With three rooms, rows 0 and 1 show the separator and row 2 does not.
        chatRoomItemRemoteView.setLoadingVisible(position != chatRooms.size - 1)

        // The fill-in intent only takes effect when it merges with the pending-intent template set
        // on the list view.
        chatRoomItemRemoteView.setOnClickFillInIntent(R.id.viewRoomContainer, intent)
        return chatRoomItemRemoteView
    }

    override fun onDataSetChanged() {
        // The framework calls this before reading rows after a data change, so the snapshot is
        // replaced here and nowhere else.
        chatRooms = chatRepository.getChatItems() as List<ChatRoomModel>
    }

    override fun getCount(): Int {
        return chatRooms.size
    }

    override fun onDestroy() {}

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are plain positions and are not stable, so a row's id changes when the order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Returning null makes the framework use its default loading row.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }
}
