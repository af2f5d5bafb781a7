/*
 * Sorts chat tags by ascending sortOrder; tags with equal order compare as equal.
 */
package ru.ralveno.ui.chat.main

import java.util.Comparator
import ru.ralveno.data.models.chat.ChatTag

class ChatViewModelTagSortOrderComparator<T> : Comparator<ChatTag> {

    override fun compare(first: ChatTag, second: ChatTag): Int =
        compareValues(first.sortOrder, second.sortOrder)
}
