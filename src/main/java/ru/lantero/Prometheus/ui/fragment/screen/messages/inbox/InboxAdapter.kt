/*
 * Feeds a swipeable list of inbox messages interleaved with date header cells. Count and cell
 * lookup go through the private MessagesAdapter, whose flat list of MessageCellContainer holds
 * header cells (carrying a MessagesGroup) and message cells in display order. View type 0 builds a
 * group holder, and type 1 builds a text holder wired to cellListener. CellListener forwards each
 * cell event to the outer Listener and keeps the selectedMessages set that the holders query. Only
 * message cells are registered with the base class's swipe item manager.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

import android.view.ViewGroup
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import java.util.Calendar
import java.util.Date
import ru.lantero.Prometheus.databinding.CellInboxGroupBinding
import ru.lantero.Prometheus.databinding.CellInboxMessageBinding
import ru.ralveno.data.models.postbankdbo.model.message.MessageModel
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.DateUtils

/**
 * Inbox adapter
 */
class InboxAdapter : RecyclerSwipeAdapter<MessageViewHolder>() {

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder, so it must be assigned before
     * the list first queries the adapter, or the lateinit access throws.
     */
    private lateinit var messagesAdapter: MessagesAdapter

    /**
     * When null, CellListener drops every forwarded event without reporting it.
     */
    private var listener: Listener? = null

    // ================================================================================================================

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // id swipe-разметки ячейки сообщения
        return 2131366365
    }

    // ================================================================================================================

    override fun getItemCount(): Int {
        // The count includes header cells as well as messages, so each adapter position indexes
        // the combined list directly.
        return messagesAdapter.getCount()
    }

    /**
     * The returned values must match the branches of onCreateViewHolder: a header cell gives 0
     * (group holder), a message cell gives 1 (text holder), and any other value would throw there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = messagesAdapter.getMessageCell(position)
        if (item.getHeader()) {
            return 0
        } else {
            return 1
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val container = messagesAdapter.getMessageCell(position)

        // Both holder kinds receive the whole container and read the message or the group from it
        // themselves.
        holder.bind(container)

        // если не заголовок то вернет Message
        if (!container.getHeader()) {
            // mItemManger tracks the open or closed swipe state per position; header cells are
            // never registered, so they keep no swipe state.
            mItemManger.bindView(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return when (viewType) {
            0 -> MessageViewHolder.GroupMessageViewHolder(ViewUtil.createBinding(parent, CellInboxGroupBinding::inflate))

            // Every text holder shares the same cellListener, so selection and click handling are
            // centralised in one object.
            1 -> MessageViewHolder.TextMessageViewHolder(ViewUtil.createBinding(parent, CellInboxMessageBinding::inflate), cellListener)

            else -> throw IllegalStateException()
        }
    }

    // ================================================================================================================
    /**
     * Слушатель адаптера
     */
    interface Listener {
        /** Нажатие на сообщение */
        fun onMessageClick(message: MessageModel)

        /** Переход по ссылке */
        fun onUrlClick(message: MessageModel, url: String)

        /** Помечено избранным **/
        fun onMessageFavorite(message: MessageModel)

        /** Удаление сообщения **/
        fun onMessageDelete(message: MessageModel)

        /** Помечено архивным **/
        fun onMessageArchive(message: MessageModel)

        /** Переключить состояние выделения */
        fun onMessageSelectionChanged(message: MessageModel, is_selected: Boolean)

        /** Long click */
        fun onMessageLongClick(message: MessageModel)
    }

    // ================================================================================================

    private lateinit var selectedMessages: MutableSet<MessageModel>

    // ================================================================================================================

    /**
     * Контейнер для сообщения
     */
    class MessageCellContainer {
        /** data - Сообщение */
        private var message: MessageModel? = null
        /** data - Группа, если нет сообщения */
        private var group: MessagesGroup? = null
        /** Заголовок */
        private var header: Boolean = false

        /**
         * Возвращает message
         */
        fun getMessage(): MessageModel? {
            return message
        }

        /**
         * Возвращает group
         */
        fun getGroup(): MessagesGroup? {
            return group
        }

        /**
         * Возвращает header
         */
        fun getHeader(): Boolean {
            // This flag alone decides the cell kind: true selects the group header view, false a
            // swipeable message view.
            return header
        }
    }

    // ================================================================================================================

    /**
     * Класс для хранения списка сообщений с сортировкой и заголовками
     */
    private class MessagesAdapter {
        /**
         * Headers and messages are kept in the exact order they are displayed, so a RecyclerView
         * position maps one-to-one onto an index here.
         */
        private lateinit var messages: List<MessageCellContainer>

        /**
         * Возвращает content
         */
        fun getMessageCell(number: Int): MessageCellContainer {
            // List.get throws IndexOutOfBoundsException for a number outside 0 until getCount().
            return messages.get(number)
        }

        /**
         * Возвращает count
         */
        fun getCount(): Int {
            return messages.size
        }

        // ============================================================================================================
        /**
         * Компоратор для класса Message по ID, чтоб выстроить по возрастанию
         */
        private class MessageModelComparator : kotlin.Comparator<MessageModel> {
            override fun compare(o1: MessageModel?, o2: MessageModel?): Int {
                return o1?.id!!.compareTo(o2?.id!!, true)
            }
        }
    }

    // ================================================================================================================

    /**
     * Класс для хранения инфы о группе сообщения, для заголовков по датам сообщений
     */
    class MessagesGroup : Comparable<MessagesGroup> {
        /** date */
        private lateinit var date: Date

        /**
         * Возвращает заголовок группы по дате
         */
        fun getTitle(): CharSequence? {

            // получить год даты
            val dateCalendar = Calendar.getInstance()
            // date is lateinit, so calling getTitle, compareTo, equals or hashCode before it is
            // set throws.
            dateCalendar.time = date

            // текущий год
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = Date()

            // Only the calendar year is compared. A date from the current year is formatted as day
            // and month name, for example "05" plus the month, while a date from any other year
            // also gets the four-digit year. Month names follow DateUtils' locale handling.
            return if (nowCalendar.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR)) {
                DateUtils.Format.formatWithPattern("dd MMMM yyyy", date)
            } else {
                DateUtils.Format.formatWithPattern("dd MMMM", date)
            }
        }

        /**
         * Сравнение по дате
         */
        override fun compareTo(another: MessagesGroup): Int {
            // Date.compareTo orders by exact milliseconds, so two groups on the same day but with
            // different times are distinct and sort by time.
            return date.compareTo(another.date)
        }

        /**
         * Равенство по дате
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessagesGroup) return false

            // Equality and the hash both use only date, so they stay consistent with compareTo
            // when groups are used in sets or as map keys.
            if (date != other.date) return false

            return true
        }

        /**
         * Хеш по дате
         */
        override fun hashCode(): Int {
            return date.hashCode()
        }
    }

    // ================================================================================================================

    /**
     * Слушатель сообщения для отслеживания событий
     */
    private class CellListener : MessageViewHolder.TextMessageViewHolder.Listener {

        /**
         * Must be assigned before any holder fires a callback; every method here reads it.
         */
        lateinit var adapter: InboxAdapter

        override fun onItemClick(message: MessageModel?) {
            // Open swipe rows are closed before the click is reported, so no row is left with its
            // actions revealed when the message opens.
            adapter.closeAllItems()
            if (adapter.listener != null) {
                // The non-null assertions mean a holder must pass a non-null message whenever a
                // listener is set, otherwise a NullPointerException is thrown.
                adapter.listener!!.onMessageClick(message!!)
            }
        }

        override fun onLinkClick(message: MessageModel?, url: String) {
            if (adapter.listener != null) {
                adapter.listener!!.onUrlClick(message!!, url)
            }
        }

        override fun onDeleteClick(message: MessageModel?) {
            if (adapter.listener != null) {
                adapter.listener!!.onMessageDelete(message!!)
            }
        }

        override fun onShareClick(message: MessageModel?) {
            if (adapter.listener != null) {
                adapter.listener!!.onMessageDelete(message!!)
            }
        }

        override fun onArchiveClick(message: MessageModel?) {
            if (adapter.listener != null) {
                adapter.listener!!.onMessageArchive(message!!)
            }
        }

        override fun isSelected(item: MessageModel?): Boolean {
            // Holders ask this while binding; the result depends on MessageModel equality, because
            // contains is used on the set.
            return adapter.selectedMessages.contains(item)
        }

        /**
         * This only reports the toggle outward and does not change selectedMessages, unlike
         * onCheckChanged below.
         */
        override fun onSelectionToggled(item: MessageModel?, selected: Boolean) {
            if (adapter.listener != null) {
                adapter.listener!!.onMessageSelectionChanged(item!!, selected)
            }
        }

        override fun onCopyRequested(item: MessageModel?) {
            // This is treated as a long click: swipe rows are closed first, then
            // onMessageLongClick is reported.
            adapter.closeAllItems()
            if (adapter.listener != null) {
                adapter.listener!!.onMessageLongClick(item!!)
            }
        }

        /**
         * This updates only the local selection set and notifies no listener. Adding asserts that
         * the message is non-null, while removing a null message simply leaves the set unchanged.
         */
        override fun onCheckChanged(message: MessageModel?, selected: Boolean) {
            if (selected) {
                adapter.selectedMessages.add(message!!)
            } else {
                adapter.selectedMessages.remove(message)
            }
        }
    }

    /**
     * The reference is passed as-is to each text holder at creation, so it has to be set before
     * holders are created.
     */
    private var cellListener: MessageViewHolder.TextMessageViewHolder.Listener? = null

    // ================================================================================================================

    companion object
}
